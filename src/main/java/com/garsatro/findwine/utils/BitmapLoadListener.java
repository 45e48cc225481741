package com.garsatro.findwine.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class BitmapLoadListener extends al.a_2<ImageView> {
	/**
	 * 让图片圆角化
	 * */
	@Override
	public void a(ImageView imageView, String imageUri,
			Bitmap bitmap, ak.c_2 loadedFrom, al.b_2 imageLoadingOptions) {

		// The image view is given a copy with rounded corners from NetAide.toRoundedBitmap, not
		// the loaded bitmap.
		Bitmap b = NetAide.toRoundedBitmap(bitmap);

		imageView.setImageBitmap(b);

	}

	/**
	 * Empty, so a loaded drawable is never set on the view.
	 */
	@Override
	public void a(ImageView imageView, String imageUri,
			Drawable loadedDrawable) {

	}
}
