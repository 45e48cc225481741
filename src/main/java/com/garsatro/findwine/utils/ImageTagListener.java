package com.garsatro.findwine.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * NetAide.loadImage's callback: sets the bitmap while the view's tag is still the loaded url.
 */
class ImageTagListener extends al.a_2<ImageView> {

	@Override
	public void a(ImageView imageView, String imageUri, Bitmap bitmap,
			ak.c_2 config, al.b_2 from) {
		if (imageUri.equals(imageView.getTag()))
			imageView.setImageBitmap(bitmap);
	}

	/**
	 * A failed load leaves the view as it is.
	 */
	@Override
	public void a(ImageView imageView, String imageUri, Drawable failed) {
		UiHelper.log("image load failed: " + imageUri);
	}
}
