/*
 * Supplies pager pages for a list of image URLs, each a FIT_CENTER ImageView whose click goes to
 * CloseClickListener with this adapter. Views are cached strongly per position and never evicted.
 * As a result each position's image is loaded once, and its view is only detached and re-attached
 * as pages come and go.
 */
package com.garsatro.findwine.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garsatro.findwine.utils.NetAide;

import java.util.List;

public class ImagesViewerPagerAdapter extends PagerAdapter {
	Context context;
	private List<String> imageUrls;
	private SparseArray<ImageView> viewCache;

	public ImagesViewerPagerAdapter(Context c, List<String> imageUrls) {
		this.context = c;
		this.imageUrls = imageUrls;

		viewCache = new SparseArray<ImageView>();
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view; it stays in the cache for the next instantiateItem at this
		// position.
		ImageView cachedView = viewCache.get(position);
		if (cachedView != null) {
			container.removeView(cachedView);
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView cachedView = viewCache.get(position);

		if (cachedView == null) {
			cachedView = new ImageView(context);
			cachedView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			String url = imageUrls.get(position);
			NetAide.loadImage(cachedView, url);
			cachedView.setOnClickListener(new CloseClickListener(this));
			viewCache.put(position, cachedView);
		}
		// Attached whether new or cached, which works because destroyItem removed the cached view
		// from the container.
		container.addView(cachedView);
		return cachedView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

}
