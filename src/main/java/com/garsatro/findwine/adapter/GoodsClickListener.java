/*
 * Opens the wine details screen for one goods row, passing its ID as the wineId extra.
 */
package com.garsatro.findwine.adapter;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.WineGoodDetailsActivity;

class GoodsClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    private final String wineId;

    GoodsClickListener(GoodsAdapter adapter, String wineId) {
        this.adapter = adapter;
        this.wineId = wineId;
    }

    @Override
    public void onClick(View v) {
        // The broadcast goes out on every tap, before the details screen starts.
        adapter.context.sendBroadcast(new Intent("com.garsatro.findwine.main.messageorder.gone"));
        Intent intent = new Intent(adapter.context, WineGoodDetailsActivity.class);
        intent.putExtra("wineId", wineId);
        adapter.context.startActivity(intent);
    }
}
