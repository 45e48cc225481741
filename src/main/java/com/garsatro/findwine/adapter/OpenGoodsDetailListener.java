/*
 * Opens the wine detail screen when one goods row inside an order is tapped, passing that row's
 * wine id as text under the key "wineId".
 */
package com.garsatro.findwine.adapter;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.WineGoodDetailsActivity;

class OpenGoodsDetailListener implements View.OnClickListener{
	final OrderListAdapter2 adapter;
	private final String wineId;
	

	OpenGoodsDetailListener(final OrderListAdapter2 adapter, String wineId) {
		this.adapter = adapter;
		this.wineId = wineId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, WineGoodDetailsActivity.class);
		intent.putExtra("wineId", wineId);
		adapter.activity.startActivity(intent);
	}
}
