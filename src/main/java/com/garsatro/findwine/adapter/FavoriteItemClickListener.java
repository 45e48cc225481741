/*
 * Click listener made by FavoriteAdapter.getView for one favourite cell.
 */
package com.garsatro.findwine.adapter;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.WineGoodDetailsActivity;

/**
 * Opens the wine detail screen for a favourite. The id goes as a String extra keyed "wineId".
 */
class FavoriteItemClickListener implements View.OnClickListener {
    final FavoriteAdapter adapter;
    private final String wineId;

    FavoriteItemClickListener(FavoriteAdapter adapter, String wineId) {
        this.adapter = adapter;
        this.wineId = wineId;
    }

    @Override
    public void onClick(View view) {
        // adapter.activity is read at click time and serves both as the intent's context and as
        // the activity that starts the screen.
        Intent intent = new Intent(adapter.activity, WineGoodDetailsActivity.class);
        intent.putExtra("wineId", wineId);
        adapter.activity.startActivity(intent);
    }
}
