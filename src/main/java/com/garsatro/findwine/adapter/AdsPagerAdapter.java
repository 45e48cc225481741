/*
 * Supplies ViewPager pages for a carousel of advertising photos, one CENTER_CROP ImageView per
 * AdvertisingPhotoBean. Each view is loaded from its bean's image URL and wired to
 * AdsPagerClickListener with the bean's info id. Page views are kept per position behind soft
 * references, so a page is reused while memory allows and rebuilt once the reference is cleared.
 */
package com.garsatro.findwine.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garsatro.findwine.bean.AdvertisingPhotoBean;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class AdsPagerAdapter extends PagerAdapter {
	private List<AdvertisingPhotoBean> photos=new ArrayList<AdvertisingPhotoBean>();// 存放轮播的数据
	/**
	 * Gains the page's URL on every instantiateItem call, so a page built again after being
	 * destroyed adds its URL a second time.
	 */
	private ArrayList<String> imageUrls = new ArrayList<String>();
	Context context;
	private SparseArray<SoftReference<ImageView>> cachedViews;

	public AdsPagerAdapter(Context c,List<AdvertisingPhotoBean> photos) {
		this.photos=photos;
		this.context=c;
		cachedViews = new SparseArray<SoftReference<ImageView>>();
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		SoftReference<ImageView> cachedView = cachedViews.get(position);
		// A missing entry and one the garbage collector has cleared both lead to a new view stored
		// at that position.
		if (cachedView == null || cachedView.get() == null) {
			ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			cachedView = new SoftReference<ImageView>(imageView);
			cachedViews.put(position, cachedView);
		}

		final ImageView imageView = cachedView.get();
			UiHelper.log("list.get(arg1).getPhotoAddress()=="+photos.get(position).getImageUrl());

			// The image is loaded again even when the view came from the cache.
			NetAide.loadImage(imageView, photos.get(position).getImageUrl());

			imageUrls.add(photos.get(position).getImageUrl());
			String infoId = photos.get(position).getInfoId() + "" ;

			// 为轮播中的每一项绑定事件，点击跳转到详情页
			imageView.setOnClickListener(new AdsPagerClickListener(this,infoId));
		((ViewPager) container).addView(imageView);

		return imageView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		SoftReference<ImageView> cachedView = cachedViews.get(position);
		// If the soft reference was already cleared, nothing is removed from the pager.
		if (cachedView != null && cachedView.get() != null) {
			((ViewPager) container).removeView(cachedView.get());
		}
	}

}
