/*
 * Keeps the three dots under the intro pager in step with the current page. On each selection
 * every dot gets the small image, then the selected page's dot gets the large one.
 */
package com.garsatro.findwine.activity;

import android.support.v4.view.ViewPager;

import com.garsatro.findwine.R;

/** 翻页指示器监听器 */
class PageIndicatorListener implements
		ViewPager.OnPageChangeListener
{
	/** 外部类引用 */
	final LoadingV20Activity loadingActivity;
	
	PageIndicatorListener(LoadingV20Activity loadingActivity)
	{
		this.loadingActivity = loadingActivity;
	}
	
	@Override
	public void onPageSelected(int position)
	{
		// 重置所有圆点图片
		for (int i = 0; i < 3; i++)
		{
			LoadingV20Activity.PageHolder holder = loadingActivity.pageHolders.get(i);
			holder.indicator.setImageResource(R.drawable.progress);
		}
		// 当前页的圆点设成大的图片
		LoadingV20Activity.PageHolder holder = loadingActivity.pageHolders.get(position);
		holder.indicator.setImageResource(R.drawable.progress2);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}
}
