/*
 * Small stand-in for the xUtils image loader's BitmapLoadFrom (where a loaded bitmap came from),
 * which is not served here. Passed to BitmapLoadCallBack with each loaded bitmap.
 */
package com.lidroid.xutils.bitmap.callback;

/**
 * Lacks xUtils' DISK_CACHE value, since this stub keeps no disk cache.
 */
public enum BitmapLoadFrom {
	/** Taken from the loader's memory cache. */
	MEMORY_CACHE,
	/** Downloaded (or read) from its uri. */
	URI
}
