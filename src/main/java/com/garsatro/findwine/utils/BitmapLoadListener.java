/*
 * Receives xUtils image-load results, rounds each loaded bitmap with NetAide.toRoundedBitmap and
 * puts it on the target ImageView.
 */
package com.garsatro.findwine.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

class BitmapLoadListener extends BitmapLoadCallBack<ImageView> {
	/**
	 * 让图片圆角化
	 * */
	@Override
	public void onLoadCompleted(ImageView imageView, String imageUri,
			Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {

		// The view shows the rounded result, not the bitmap that was loaded.
		Bitmap b = NetAide.toRoundedBitmap(bitmap);

		imageView.setImageBitmap(b);

	}

	/**
	 * A failed load leaves the view as it was.
	 */
	@Override
	public void onLoadFailed(ImageView imageView, String imageUri,
			Drawable loadedDrawable) {

	}
}
