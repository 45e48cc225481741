/*
 * Opens WineGoodDetailsActivity from the scan adapter's activity and passes the wine id, captured
 * when the cell was bound, as the String extra "wineId".
 */
package com.garsatro.findwine.adapter;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.WineGoodDetailsActivity;

class ScanItemClickListener implements View.OnClickListener {
    final ScanHistoryAdapter adapter;
    private final String wineId;

    ScanItemClickListener(ScanHistoryAdapter adapter, final String wineId) {
        this.adapter = adapter;
        this.wineId = wineId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity,
                WineGoodDetailsActivity.class);
        intent.putExtra("wineId", wineId);
        adapter.activity.startActivity(intent);
    }
}
