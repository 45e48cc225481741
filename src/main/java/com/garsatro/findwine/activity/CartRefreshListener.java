/*
 * Each pull-to-refresh gesture on the cart list calls GouwuCarActivity.loadCart. The listener
 * keeps no state and ignores which view was pulled.
 */
package com.garsatro.findwine.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CartRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final GouwuCarActivity activity;

	CartRefreshListener(GouwuCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
		activity.loadCart();
	}
}
