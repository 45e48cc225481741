/*
 * Applies the filter panel to the wine list. On a click it clears the shown goods and copies the
 * price range into the activity's shared searchBean. It joins the checked keyword and attribute
 * values into comma-separated strings, stores them in searchBean, reloads the first page and
 * restyles the filter label. It reads and writes fields of AllGoodsWineListActivity directly, so
 * searchBean and both filter adapters must already exist when the button is tapped.
 */
package com.garsatro.findwine.activity;

import android.view.View;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.Attribute;
import com.garsatro.findwine.bean.Keyword;
import com.garsatro.findwine.utils.UiHelper;

import java.util.List;

class ConfirmFilterListener implements android.view.View.OnClickListener {
	final AllGoodsWineListActivity activity;
		ConfirmFilterListener(AllGoodsWineListActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.goods != null && activity.goodsAdapter != null) {
			// Calling removeAll with the list itself empties it, and notifying the adapter before
			// the reload stops old rows from showing while the first page loads.
			activity.goods.removeAll(activity.goods);
			activity.goodsAdapter.notifyDataSetChanged();
		}
		activity.searchBean.setPriceMin(activity.priceLowEdit.getText()
				.toString());
		activity.searchBean.setPriceMax(activity.priceHighEdit.getText()
				.toString());

		// Resetting the string first keeps values from an earlier confirm from piling up.
		activity.checkedKeywordIds = "";
		List<Keyword> keywordList = activity.keywordAdapter.getItems();
		if (!UiHelper.isListEmpty(keywordList)) {
			for (int i = 0; i < keywordList.size(); i++) {
				if (keywordList.get(i).isChecked()) {
					// A comma is added only once the string already holds a value, so checked
					// values 3 and 7 give "3,7", not ",3,7".
					if (!UiHelper.isBlank(activity.checkedKeywordIds)) {

						activity.checkedKeywordIds = activity.checkedKeywordIds + ","
								+ keywordList.get(i).getValue();
					} else {
						activity.checkedKeywordIds = activity.checkedKeywordIds
								+ keywordList.get(i).getValue();
					}
				}
			}
		}
		activity.searchBean.setKeyword(activity.checkedKeywordIds);
		// Attributes are joined the same way as keywords, starting again from an empty string.
		activity.checkedAttributeIds = "";
		List<Attribute> attributeList = activity.attributeAdapter.getItems();

		if (!UiHelper.isListEmpty(attributeList)) {
			for (int i = 0; i < attributeList.size(); i++) {
				if (attributeList.get(i).isChecked()) {
					if (!UiHelper.isBlank(activity.checkedAttributeIds)) {

						activity.checkedAttributeIds = activity.checkedAttributeIds + ","
								+ attributeList.get(i).getValue();
					} else {
						activity.checkedAttributeIds = activity.checkedAttributeIds
								+ attributeList.get(i).getValue();
					}
				}
			}
		}

		activity.searchBean.setAttribute(activity.checkedAttributeIds);
		// The request reuses the same searchBean, so the price, keyword and attribute values set
		// above are sent together with any other fields it already holds.
		activity.loadFirstPage(activity.searchBean);

		activity.pullToRefreshList.setVisibility(View.VISIBLE);
		activity.ll_state2.setVisibility(View.GONE);
		// 筛选按钮颜色更改
		if (activity.searchBean == null
				|| ((!UiHelper.isBlank(activity.searchBean.getPriceMax()))
						|| !UiHelper.isBlank(activity.searchBean.getPriceMin())
						|| !UiHelper.isBlank(activity.searchBean.getAttribute()) || !UiHelper
							.isBlank(activity.searchBean.getKeyword()))) {
			// The label gets the red arrow and maincolor text when any of max price, min price,
			// attribute or keyword is non-blank, or when searchBean is null. With all four blank
			// it goes back to the plain arrow and black text.
			activity.tvshaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.redunfold_min, 0);
			activity.tvshaixuan.setTextColor(activity
					.getColorValue(R.color.maincolor));
		} else {
			activity.tvshaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.unfold_min, 0);
			activity.tvshaixuan.setTextColor(activity
					.getColorValue(R.color.blackcolor));
		}
	}

	}
