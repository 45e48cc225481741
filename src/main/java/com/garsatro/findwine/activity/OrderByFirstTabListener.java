/*
 * Switches the goods list to the ordering key held in comprehensiveText's tag. It empties the
 * shown goods and reloads the first page with that order. It then restyles the sort bar so only
 * the first option's icon is visible and only its text uses nbcolor, and it hides ll_state1.
 */
package com.garsatro.findwine.activity;

import android.view.View;

import com.garsatro.findwine.R;

class OrderByFirstTabListener implements View.OnClickListener {
    final AllGoodsWineListActivity activity;

    OrderByFirstTabListener(AllGoodsWineListActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        // Clearing and notifying first leaves the list empty until the reload's result arrives.
        // This step is skipped while either the list or the adapter is null.
        if (activity.goods != null && activity.goodsAdapter != null) {
            activity.goods.removeAll(activity.goods);
            activity.goodsAdapter.notifyDataSetChanged();
        }
        activity.searchBean.setOrderBy(activity.comprehensiveText.getTag().toString());
        activity.loadFirstPage(activity.searchBean);
        activity.comprehensiveIcon.setVisibility(View.VISIBLE);
        activity.priceIcon.setVisibility(View.GONE);
        activity.highLowIcon.setVisibility(View.GONE);
        activity.reorderIcon.setVisibility(View.GONE);
        activity.comprehensiveText.setTextColor(activity.getResources().getColor(R.color.nbcolor));
        activity.priceText.setTextColor(activity.getResources().getColor(R.color.blackcolor));
        activity.highLowText.setTextColor(activity.getResources().getColor(R.color.blackcolor));
        activity.reorderText.setTextColor(activity.getResources().getColor(R.color.blackcolor));
        // tvpailie's right drawable and caption are set to reflect the chosen option.
        activity.tvpailie.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.redunfold_min, 0);
        activity.tvpailie.setText(activity.comprehensiveText.getText().toString());
        activity.ll_state1.setVisibility(View.GONE);
    }
}
