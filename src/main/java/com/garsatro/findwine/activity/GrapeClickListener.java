/*
 * Click listener for one grape button in the AllGoodsWineListActivity filter grid; the Grape is
 * changed in place, and FilterApplyListener later collects checked grapes from the grape adapter's
 * items.
 */
package com.garsatro.findwine.activity;

import android.view.View;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.Grape;

/**
 * Toggles one grape chip and recolours its button. The checked flag is read when the filter is
 * applied.
 */
class GrapeClickListener implements android.view.View.OnClickListener {
	private final Grape grape;
	private final AllGoodsWineListActivity.ViewHolder holder;

	GrapeClickListener(AllGoodsWineListActivity.GrapeAdapter adapter, Grape grape,
			AllGoodsWineListActivity.ViewHolder holder, int position) {
		this.grape = grape;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// State is flipped before the colour choice, so the button always shows the state just
		// set.
		grape.setChecked(!grape.isChecked());
		// 选中与未选中的颜色与getView一致
		if (grape.isChecked()) {
			holder.button.setBackgroundColor(v.getResources().getColor(R.color.nbcolor));
			holder.button.setTextColor(v.getResources().getColor(R.color.white));
		} else {
			holder.button.setBackgroundColor(v.getResources().getColor(R.color.gogocolor));
			holder.button.setTextColor(v.getResources().getColor(R.color.blackcolor));
		}
	}
}
