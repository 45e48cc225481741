/*
 * Click handler for the reset button of the advanced filter panel in AllGoodsWineListActivity.
 */
package com.garsatro.findwine.activity;

import android.view.View;

import com.garsatro.findwine.bean.Country;
import com.garsatro.findwine.bean.Grape;

/**
 * Only clears the advanced panel's checks and year fields; searchBean and the list stay as they
 * are until the filter is applied.
 */
class FilterResetListener implements android.view.View.OnClickListener {
	final AllGoodsWineListActivity activity;
	FilterResetListener(AllGoodsWineListActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		for (Country item : activity.countries) {
			item.setChecked(false);
		}
		// Each adapter is notified after its list is cleared, so the chip buttons redraw
		// unchecked.
		activity.countryAdapter.notifyDataSetChanged();
		for (Grape item : activity.grapes) {
			item.setChecked(false);
		}
		activity.grapeAdapter.notifyDataSetChanged();
		// Emptied year fields are later read by FilterApplyListener as "".
		activity.etgaojishaixuanhigh.setText("");
		activity.etgaojishaixuanlow.setText("");

	}
}
