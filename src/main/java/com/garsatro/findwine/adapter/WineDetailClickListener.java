/*
 * Opens WineGoodDetailsActivity for one wine, started from the adapter's activity with the wine's
 * id under the extra key "wineId".
 */
package com.garsatro.findwine.adapter;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.WineGoodDetailsActivity;

class WineDetailClickListener implements View.OnClickListener {

    private final String wineId;

    final OrderAdapter2 adapter;

    WineDetailClickListener(OrderAdapter2 adapter, String wineId) {
        this.adapter = adapter;
        this.wineId = wineId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, WineGoodDetailsActivity.class);
        intent.putExtra("wineId",wineId);
        adapter.activity.startActivity(intent);
    }
}
