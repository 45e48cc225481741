/*
 * Opens the detail screen for one wine when an ad page is tapped. It first sends a broadcast with
 * a fixed action string, then starts the detail activity from the adapter's context with the wine
 * id.
 */
package com.garsatro.findwine.adapter;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.WineGoodDetailsActivity;

class AdsPagerClickListener implements View.OnClickListener{
	final AdsPagerAdapter adapter;
	private final String wineId;
	

	AdsPagerClickListener(final AdsPagerAdapter adapter, String wineId) {
		this.adapter = adapter;
		this.wineId = wineId;
	}

	@Override
	public void onClick(View v) {
		adapter.context.sendBroadcast(new Intent("com.garsatro.findwine.main.messageorder.gone"));
		Intent intent = new Intent(adapter.context, WineGoodDetailsActivity.class);
		intent.putExtra("wineId", wineId);
		adapter.context.startActivity(intent);
	}
}
