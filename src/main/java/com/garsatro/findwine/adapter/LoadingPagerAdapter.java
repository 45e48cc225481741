/*
 * PagerAdapter over a fixed list of prebuilt views, where each page's key object is its own view.
 */
package com.garsatro.findwine.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Guide pages, one ready-made view per position. Tapping the last page leaves the guide.
 */
public class LoadingPagerAdapter extends PagerAdapter {
	Context context;
	private List<View> views;

	public LoadingPagerAdapter(Activity activity, List<View> views) {
		this.context = activity;
		this.views = views;
		// 最后一页点击进入主界面
		views.get(views.size() - 1).setOnClickListener(new BackClickListener(this));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// Each view is added here and removed in destroyItem, so it has no parent when it is added
		// again.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

}
