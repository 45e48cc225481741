/*
 * Click listener for one keyword button in the AllGoodsWineListActivity filter grid; a click
 * changes only the Keyword object and the row's button colours, never the search itself.
 */
package com.garsatro.findwine.activity;

import android.view.View;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.Keyword;

/**
 * Toggles one keyword chip and recolours its button. The checked flag is read when the filter is
 * applied.
 */
class KeywordClickListener implements android.view.View.OnClickListener {
	private final Keyword keyword;
	private final AllGoodsWineListActivity.ViewHolder holder;

	KeywordClickListener(AllGoodsWineListActivity.KeywordAdapter adapter, Keyword keyword,
			AllGoodsWineListActivity.ViewHolder holder, int position) {
		this.keyword = keyword;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Toggling before the check means the colours follow the new value: nbcolor with white
		// text when checked, gogocolor with black when not.
		keyword.setChecked(!keyword.isChecked());
		// 选中与未选中的颜色与getView一致
		if (keyword.isChecked()) {
			holder.button.setBackgroundColor(v.getResources().getColor(R.color.nbcolor));
			holder.button.setTextColor(v.getResources().getColor(R.color.white));
		} else {
			holder.button.setBackgroundColor(v.getResources().getColor(R.color.gogocolor));
			holder.button.setTextColor(v.getResources().getColor(R.color.blackcolor));
		}
	}
}
