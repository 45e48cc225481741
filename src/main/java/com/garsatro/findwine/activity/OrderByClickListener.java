/*
 * Applies the reorder sort option. It clears the list, sets searchBean's orderBy from the tag on
 * the reorder label, reloads the first page, marks this option as the chosen one of four and
 * closes the sort panel.
 */
package com.garsatro.findwine.activity;

import android.view.View;

import com.garsatro.findwine.R;

class OrderByClickListener implements android.view.View.OnClickListener {
	final AllGoodsWineListActivity activity;
	OrderByClickListener(AllGoodsWineListActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.goods != null && activity.goodsAdapter != null) {
			activity.goods.removeAll(activity.goods);
			activity.goodsAdapter.notifyDataSetChanged();
		}
		// The order value comes from the label's tag, so a tag must be set on reorderText or
		// toString on null throws.
		activity.searchBean.setOrderBy(activity.reorderText.getTag().toString());
		activity.loadFirstPage(activity.searchBean);

		// Only the reorder option shows its icon and nbcolor text, while the other three options
		// are reset to black with icons hidden.
		activity.reorderIcon.setVisibility(View.VISIBLE);
		activity.highLowIcon.setVisibility(View.GONE);
		activity.priceIcon.setVisibility(View.GONE);
		activity.comprehensiveIcon.setVisibility(View.GONE);
		activity.comprehensiveText.setTextColor(activity.getResources().getColor(R.color.blackcolor));
		activity.priceText.setTextColor(activity.getResources().getColor(R.color.blackcolor));
		activity.highLowText.setTextColor(activity.getResources().getColor(R.color.blackcolor));
		activity.reorderText.setTextColor(activity.getResources().getColor(R.color.nbcolor));
		activity.tvpailie.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.redunfold_min, 0);
		// The header sort label shows the chosen option's text.
		activity.tvpailie.setText(activity.reorderText.getText().toString());
		activity.ll_state1.setVisibility(View.GONE);
	
	}
	}
