/*
 * Click handler for the apply button of the advanced filter panel in AllGoodsWineListActivity. It
 * empties the shown list and writes the panel's year texts into the shared searchBean. It joins
 * the checked country and grape values with commas, keeps them in checkedCountryIds and
 * checkedGrapeIds, and writes them into searchBean as well. It then calls loadFirstPage, swaps the
 * panel for the list, and colours the filter button by whether any filter is still set.
 */
package com.garsatro.findwine.activity;

import android.view.View;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.Country;
import com.garsatro.findwine.bean.Grape;
import com.garsatro.findwine.utils.UiHelper;

import java.util.List;

/**
 * Applies the advanced filter panel: copies the year bounds and the checked countries and grapes
 * into searchBean, then reloads from the first page.
 */
class FilterApplyListener implements android.view.View.OnClickListener {
	final AllGoodsWineListActivity activity;
	FilterApplyListener(AllGoodsWineListActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// removeAll with the list itself empties it, so old rows disappear while page one loads.
		if (activity.goods != null && activity.goodsAdapter != null) {
			activity.goods.removeAll(activity.goods);
			activity.goodsAdapter.notifyDataSetChanged();
		}
		// Text goes in as typed; an empty field gives "", and putIfSet in GoodsListFetchTask skips
		// only null.
		activity.searchBean.setYearMin(activity.etgaojishaixuanlow.getText()
				.toString());
		activity.searchBean.setYearMax(activity.etgaojishaixuanhigh.getText()
				.toString());

		// Checked values are comma-joined the same way as in ConfirmFilterListener.
		activity.checkedCountryIds = "";
		List<Country> countryList = activity.countryAdapter.getItems();
		if (!UiHelper.isListEmpty(countryList)) {
			for (int i = 0; i < countryList.size(); i++) {
				if (countryList.get(i).isChecked()) {
					// Example: with values 3 and 7 checked, the string grows from "" to "3" to
					// "3,7"; with none checked it stays "".
					if (!UiHelper.isBlank(activity.checkedCountryIds)) {

						activity.checkedCountryIds = activity.checkedCountryIds + ","
								+ countryList.get(i).getValue();
					} else {
						activity.checkedCountryIds = activity.checkedCountryIds
								+ countryList.get(i).getValue();
					}
				}
			}
		}
		activity.searchBean.setCountryId(activity.checkedCountryIds);
		activity.checkedGrapeIds = "";
		List<Grape> grapeList = activity.grapeAdapter.getItems();

		if (!UiHelper.isListEmpty(grapeList)) {
			for (int i = 0; i < grapeList.size(); i++) {
				if (grapeList.get(i).isChecked()) {
					if (!UiHelper.isBlank(activity.checkedGrapeIds)) {

						activity.checkedGrapeIds = activity.checkedGrapeIds + ","
								+ grapeList.get(i).getValue();
					} else {
						activity.checkedGrapeIds = activity.checkedGrapeIds
								+ grapeList.get(i).getValue();
					}
				}
			}
		}

		activity.searchBean.setGrapeId(activity.checkedGrapeIds);
		// Called only after all four criteria are written, so the request sees the full filter.
		activity.loadFirstPage(activity.searchBean);

		activity.pullToRefreshList.setVisibility(View.VISIBLE);
		activity.ll_state3.setVisibility(View.GONE);
		// 高级筛选按钮颜色更改
		if (activity.searchBean != null
				&& UiHelper.isBlank(activity.searchBean.getYearMax())
				&& UiHelper.isBlank(activity.searchBean.getYearMin())
				&& UiHelper.isBlank(activity.searchBean.getCountryId())
				&& UiHelper.isBlank(activity.searchBean.getGrapeId())) {
			activity.tvgaojishaixuan.setTextColor(activity
					.getColorValue(R.color.blackcolor));
			activity.tvgaojishaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.unfold_min, 0);
		} else {
			activity.tvgaojishaixuan.setTextColor(activity
					.getColorValue(R.color.maincolor));
			activity.tvgaojishaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.redunfold_min, 0);
		}
	}

	}
