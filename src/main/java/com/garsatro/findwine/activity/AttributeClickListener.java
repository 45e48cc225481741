/*
 * Click listener for one attribute button in the AllGoodsWineListActivity filter grid; it edits
 * the given Attribute object in place, so whoever reads that object later sees the new state.
 */
package com.garsatro.findwine.activity;

import android.view.View;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.Attribute;

/**
 * Toggles one attribute chip and recolours its button. The checked flag is read when the filter is
 * applied.
 */
class AttributeClickListener implements android.view.View.OnClickListener {
	private final Attribute attribute;
	private final AllGoodsWineListActivity.ViewHolder holder;

	AttributeClickListener(AllGoodsWineListActivity.AttributeAdapter adapter, Attribute attribute,
			AllGoodsWineListActivity.ViewHolder holder, int position) {
		this.attribute = attribute;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The flag is flipped first, so the branch below paints the new state: white text on
		// nbcolor when checked, black text on gogocolor when not.
		attribute.setChecked(!attribute.isChecked());
		// 选中与未选中的颜色与getView一致
		if (attribute.isChecked()) {
			holder.button.setBackgroundColor(v.getResources().getColor(R.color.nbcolor));
			holder.button.setTextColor(v.getResources().getColor(R.color.white));
		} else {
			holder.button.setBackgroundColor(v.getResources().getColor(R.color.gogocolor));
			holder.button.setTextColor(v.getResources().getColor(R.color.blackcolor));
		}
	}
}
