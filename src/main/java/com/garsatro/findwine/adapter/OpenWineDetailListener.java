/*
 * Click handler that opens WineGoodDetailsActivity through the context of the OrderAdapter it
 * holds, passing the wine id as a string extra under the key "wineId".
 */
package com.garsatro.findwine.adapter;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.WineGoodDetailsActivity;

class OpenWineDetailListener implements View.OnClickListener {
	private final String wineId;
	final OrderAdapter adapter;

	OpenWineDetailListener(OrderAdapter adapter,String wineId) {
        this.wineId = wineId;
		this.adapter=adapter;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.context, WineGoodDetailsActivity.class);
		i.putExtra("wineId", wineId);
		adapter.context.startActivity(i);
	}

}
