/*
 * Small stand-in for the xUtils image loader's BitmapLoadCallBack (load callback), which is not
 * served here. BitmapUtils calls it on the main thread.
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/**
 * Only the two abstract methods exist here; xUtils' class also has overridable onPreLoad,
 * onLoadStarted and onLoading hooks.
 */
public abstract class BitmapLoadCallBack<T extends View> {

	/** The image at uri was loaded for container. */
	public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
			BitmapLoadFrom from);

	/** The image at uri could not be loaded; drawable is the one to show instead, or null. */
	public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
