/*
 * Small stand-in for the xUtils image loader's Downloader (downloader base), which is not served
 * here. The app's utils.StreamFetcher extends it; BitmapUtils hands it the context.
 */
package com.lidroid.xutils.bitmap.download;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

import java.io.OutputStream;

public abstract class Downloader {

	/** How long a downloaded image may be kept: 30 days. */
	private static final long DEFAULT_EXPIRY = 30L * 24 * 60 * 60 * 1000;

	/**
	 * The expiry and both timeouts are fixed here; xUtils' Downloader also has setters for them.
	 */
	private static final int DEFAULT_TIMEOUT = 15 * 1000;

	private Context context;

	/**
	 * Writes the image at uri to outputStream; returns the time (ms) until which it may be kept,
	 * or -1 on failure or when the task was given up.
	 */
	public abstract long downloadToStream(String uri, OutputStream outputStream, BitmapUtils.BitmapLoadTask<?> task);

	public Context getContext() {
		return context;
	}

	/** Set by BitmapUtils before the first download. */
	public void setContext(Context context) {
		this.context = context;
	}

	/** Default expiry in ms. */
	public long getDefaultExpiry() {
		return DEFAULT_EXPIRY;
	}

	/** Connect timeout in ms. */
	public int getDefaultConnectTimeout() {
		return DEFAULT_TIMEOUT;
	}

	/** Read timeout in ms. */
	public int getDefaultReadTimeout() {
		return DEFAULT_TIMEOUT;
	}
}
