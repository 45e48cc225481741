/*
 * Small stand-in for the xUtils library's LogUtils (log helper), which is not served here.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	/**
	 * A fixed tag; xUtils builds the tag from the calling class and method.
	 */
	private static final String TAG = "ImageLoader";

	/** Logs an error with its cause. */
	public static void e(String msg, Throwable tr) {
		Log.e(TAG, msg, tr);
	}
}
