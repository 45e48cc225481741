/*
 * Turns a bitmap into lossless PNG bytes in memory.
 */
package com.garsatro.findwine.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

	/**
	 * The bitmap as PNG bytes; recycle frees the bitmap afterwards.
	 */
	public static byte[] toByteArray(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		// Recycling comes after compress, which reads the pixels; the bytes are already in out, so
		// the return still works.
		if (recycle)
			bitmap.recycle();
		return out.toByteArray();
	}
}
