/*
 * Closes all three dropdown panels, shows the list again and restyles the three header labels from
 * the current searchBean. It changes no search value. Each label only shows, through its text
 * colour and arrow icon, whether its group of conditions is set.
 */
package com.garsatro.findwine.activity;

import android.view.View;

import com.garsatro.findwine.R;
import com.garsatro.findwine.utils.UiHelper;

class FilterStateUpdater implements android.view.View.OnClickListener {
	final AllGoodsWineListActivity activity;
	FilterStateUpdater(AllGoodsWineListActivity activity){
		this.activity=activity;
	
	}
	

	@Override
	public void onClick(View v) {
		// Every panel is hidden whichever one was open.
		activity.ll_state1.setVisibility(View.GONE);
		activity.ll_state2.setVisibility(View.GONE);
		activity.ll_state3.setVisibility(View.GONE);
		//筛选按钮颜色更改
		if(activity.searchBean==null||((!UiHelper.isBlank(activity.searchBean.getPriceMax()))||
				!UiHelper.isBlank(activity.searchBean.getPriceMin())||!UiHelper.isBlank(activity.searchBean.getAttribute())
				||!UiHelper.isBlank(activity.searchBean.getKeyword())))
		{
			// This is the same test as on confirm: red when searchBean is null or any of the four
			// basic filter fields is non-blank.
			activity.tvshaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.redunfold_min, 0);
			activity.tvshaixuan.setTextColor(activity.getColorValue(R.color.maincolor));
		}else{
			activity.tvshaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.unfold_min, 0);
			activity.tvshaixuan.setTextColor(activity.getColorValue(R.color.blackcolor));
		}
		//高级按钮的颜色更改
		if(activity.searchBean!=null&&(UiHelper.isBlank(activity.searchBean.getYearMax())&&
				UiHelper.isBlank(activity.searchBean.getYearMin())&&UiHelper.isBlank(activity.searchBean.getCountryId())
				&&UiHelper.isBlank(activity.searchBean.getGrapeId())))
		{
			// The advanced label is black only when searchBean exists and year max, year min,
			// country and grape are all blank. Any one set value, or a null searchBean, makes it
			// red.
			activity.tvgaojishaixuan.setTextColor(activity.getColorValue(R.color.blackcolor));
			activity.tvgaojishaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.unfold_min, 0);
		}else{
			activity.tvgaojishaixuan.setTextColor(activity.getColorValue(R.color.maincolor));
			activity.tvgaojishaixuan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.redunfold_min, 0);
		}
		//排序按钮
		if(activity.searchBean!=null&&UiHelper.isBlank(activity.searchBean.getOrderBy())){

			// With no orderBy the label gets the plain arrow and black text; a set orderBy or a
			// null searchBean gets maincolor text and the red arrow.
			activity.tvpailie.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.unfold_min, 0);
			activity.tvpailie.setTextColor(activity.getColorValue(R.color.blackcolor));
		}else{
			activity.tvpailie.setTextColor(activity.getColorValue(R.color.maincolor));
			activity.tvpailie.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.redunfold_min, 0);
		}
		// The list is shown again once no panel covers it.
		activity.pullToRefreshList.setVisibility(View.VISIBLE);
	
	}
	}
