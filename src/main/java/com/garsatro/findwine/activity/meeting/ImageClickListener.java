/*
 * Opens the full-screen image viewer when the party cover is tapped, passing the image list in the
 * "imgs" extra and a start index of 0.
 */
package com.garsatro.findwine.activity.meeting;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.SingleImageDetailsActivity;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
	
	final ZhanhuiDetailHandler handler;
	
	private final ArrayList images;

	ImageClickListener(ZhanhuiDetailHandler handler, ArrayList images) {
		this.handler = handler;
		this.images = images;
	}

	/**
	 * A new copy of the list goes into the extras, and the viewer starts at the first entry.
	 */
	@Override
	public void onClick(View v) {
		// 查看大图
		handler.activity.activity.startActivity(new Intent(handler.activity.activity,
				SingleImageDetailsActivity.class).putExtra("imgs", new ArrayList(images))
				.putExtra("index", 0));
	}

}
