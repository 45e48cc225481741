/*
 * Clears the filter panel's inputs by unchecking every keyword and attribute and emptying both
 * price fields. It does not touch searchBean or reload, so nothing changes in the list until
 * confirm is tapped.
 */
package com.garsatro.findwine.activity;

import android.view.View;

import com.garsatro.findwine.bean.Attribute;
import com.garsatro.findwine.bean.Keyword;

class ResetFilterListener implements android.view.View.OnClickListener {
	final AllGoodsWineListActivity activity;
	ResetFilterListener(AllGoodsWineListActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View arg0) {
		for (Keyword item : activity.keywords) {
			item.setChecked(false);
		}
		// The adapter is told to refresh so the cleared checkboxes are redrawn.
		activity.keywordAdapter.notifyDataSetChanged();
		for (Attribute item : activity.attributes) {
			item.setChecked(false);
		}
		activity.attributeAdapter.notifyDataSetChanged();
		activity.priceHighEdit.setText("");
		activity.priceLowEdit.setText("");
	
	}
}
