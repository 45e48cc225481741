/*
 * ViewPager listener for SingleImageDetailsActivity that acts only on page selection; the scroll
 * and scroll-state callbacks do nothing.
 */
package com.garsatro.findwine.activity;

import android.support.v4.view.ViewPager;

/** 大图浏览翻页监听器 */
class PageChangeListener implements ViewPager.OnPageChangeListener
{
	/** 外部类引用 */
	final SingleImageDetailsActivity imageActivity;

	PageChangeListener(SingleImageDetailsActivity imageActivity)
	{
		this.imageActivity = imageActivity;
	}

	/**
	 * Keeps the shown page in the "index" extra, which initView reads, so a recreated viewer
	 * reopens on the same image.
	 */
	@Override
	public void onPageSelected(int position)
	{
		// getIntent returns the activity's own intent, so this change is seen by later getIntent
		// calls in that activity.
		imageActivity.getIntent().putExtra("index", position);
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
