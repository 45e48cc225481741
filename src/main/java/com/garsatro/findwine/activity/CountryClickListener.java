/*
 * Click listener for one country button in the AllGoodsWineListActivity filter grid; it changes
 * the given Country in place, and FilterApplyListener later reads isChecked on the country
 * adapter's items.
 */
package com.garsatro.findwine.activity;

import android.view.View;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.Country;

/**
 * Toggles one country chip and recolours its button. The checked flag is read when the filter is
 * applied.
 */
class CountryClickListener implements android.view.View.OnClickListener {
	private final Country country;
	private final AllGoodsWineListActivity.ViewHolder holder;

	CountryClickListener(AllGoodsWineListActivity.CountryAdapter adapter, Country country,
			AllGoodsWineListActivity.ViewHolder holder, int position) {
		this.country = country;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The toggle happens before the colour check, so one tap both flips the state and repaints
		// the button to match it.
		country.setChecked(!country.isChecked());
		// 选中与未选中的颜色与getView一致
		if (country.isChecked()) {
			holder.button.setBackgroundColor(v.getResources().getColor(R.color.nbcolor));
			holder.button.setTextColor(v.getResources().getColor(R.color.white));
		} else {
			holder.button.setBackgroundColor(v.getResources().getColor(R.color.gogocolor));
			holder.button.setTextColor(v.getResources().getColor(R.color.blackcolor));
		}
	}
}
