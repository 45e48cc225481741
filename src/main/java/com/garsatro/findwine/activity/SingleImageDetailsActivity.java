/*
 * Shows a swipeable pager over the image list passed in the "imgs" extra through
 * ImagesViewerPagerAdapter, opening at the "index" extra, 0 by default, and reporting page changes
 * to a PageChangeListener.
 */
package com.garsatro.findwine.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import com.garsatro.findwine.R;
import com.garsatro.findwine.adapter.ImagesViewerPagerAdapter;

import java.util.List;

public class SingleImageDetailsActivity extends BaseActivity {
	
	private ViewPager viewPager;
	private List<String> imageList;
	/**
	 * External storage root followed by "/garsatro/".
	 */
	private final String basePath = Environment.getExternalStorageDirectory()+"/garsatro/";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_image_details);
		initView();
	}
	
	private void initView(){
		viewPager = (ViewPager) findViewById(R.id.vp);
		// getStringArrayListExtra returns null when the sender put no "imgs" extra.
		imageList = getIntent().getStringArrayListExtra("imgs");
		int index = getIntent().getIntExtra("index", 0);
		
		ImagesViewerPagerAdapter adapter = new ImagesViewerPagerAdapter(activity, imageList);
		viewPager.setAdapter(adapter);
		// Attached before setCurrentItem, so the listener also sees the jump to the starting
		// index.
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// ViewPager clamps the index to the adapter's range, so index 7 with 3 images shows the
		// last one.
		viewPager.setCurrentItem(index);
	}
}
