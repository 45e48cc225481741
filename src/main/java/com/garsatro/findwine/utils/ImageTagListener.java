/*
 * Checks a finished image load against the view before it shows the bitmap. The bitmap goes on the
 * view only if the view's tag still equals the url that finished loading.
 */
package com.garsatro.findwine.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * NetAide.loadImage's callback: sets the bitmap while the view's tag is still the loaded url.
 */
class ImageTagListener extends BitmapLoadCallBack<ImageView> {

	@Override
	public void onLoadCompleted(ImageView imageView, String imageUri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom from) {
		// loadImage and clearImage rewrite the tag, so a mismatch means the view now shows another
		// item or was cleared (tag null), and the late bitmap is dropped.
		if (imageUri.equals(imageView.getTag()))
			imageView.setImageBitmap(bitmap);
	}

	/**
	 * A failed load leaves the view as it is.
	 */
	@Override
	public void onLoadFailed(ImageView imageView, String imageUri, Drawable failed) {
		UiHelper.log("image load failed: " + imageUri);
	}
}
