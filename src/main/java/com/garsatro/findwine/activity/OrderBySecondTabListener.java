/*
 * Applies the ordering keyed by priceText's tag to the goods list. The shown goods are cleared and
 * the first page is reloaded with that order. The sort bar then marks the second option as active:
 * only priceIcon is visible, and only priceText is coloured with nbcolor.
 */
package com.garsatro.findwine.activity;

import android.view.View;

import com.garsatro.findwine.R;

class OrderBySecondTabListener implements View.OnClickListener {
    final AllGoodsWineListActivity activity;

    OrderBySecondTabListener(AllGoodsWineListActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        // Skipped while goods or goodsAdapter is null. Calling removeAll on the list with itself
        // as the argument empties it in place.
        if (activity.goods != null && activity.goodsAdapter != null) {
            activity.goods.removeAll(activity.goods);
            activity.goodsAdapter.notifyDataSetChanged();
        }
        activity.searchBean.setOrderBy(activity.priceText.getTag().toString());
        activity.loadFirstPage(activity.searchBean);
        activity.priceIcon.setVisibility(View.VISIBLE);
        activity.highLowIcon.setVisibility(View.GONE);
        activity.reorderIcon.setVisibility(View.GONE);
        activity.comprehensiveIcon.setVisibility(View.GONE);
        activity.comprehensiveText.setTextColor(activity.getResources().getColor(R.color.blackcolor));
        activity.priceText.setTextColor(activity.getResources().getColor(R.color.nbcolor));
        activity.highLowText.setTextColor(activity.getResources().getColor(R.color.blackcolor));
        activity.reorderText.setTextColor(activity.getResources().getColor(R.color.blackcolor));
        activity.tvpailie.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.redunfold_min, 0);
        activity.ll_state1.setVisibility(View.GONE);
        // The summary label takes the caption of the chosen option.
        activity.tvpailie.setText(activity.priceText.getText().toString());
    }
}
