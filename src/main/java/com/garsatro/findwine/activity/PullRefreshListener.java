/*
 * Reloads the first page of the wine list with the current searchBean when the list is pulled
 * down. Unlike the other reload paths, it does not clear the shown goods first.
 */
package com.garsatro.findwine.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements
PullToRefreshBase.OnRefreshListener<ListView> {
	final AllGoodsWineListActivity activity;
	PullRefreshListener(AllGoodsWineListActivity activity){
		this.activity=activity;
	}
@Override
public void onRefresh(PullToRefreshBase<ListView> refreshView) {
	
    activity.loadFirstPage(activity.searchBean);
	
}
}
