/*
 * Small stand-in for the outside image loader SDK's class (downloader base). The app's
 * utils.StreamFetcher extends it; the loader facade aj.a_2 hands it the context.
 */
package an;

import android.content.Context;

import java.io.OutputStream;

public abstract class b_2 {

	/** How long a downloaded image may be kept: 30 days. */
	private static final long DEFAULT_EXPIRY = 30L * 24 * 60 * 60 * 1000;

	private static final int DEFAULT_TIMEOUT = 15 * 1000;

	private Context context;

	/**
	 * Writes the image at uri to os; returns the time (ms) until which it may be kept, or -1 on
	 * failure or when the task was given up.
	 */
	public abstract long a(String uri, OutputStream os, aj.a_2.a_3<?> task);

	/** Set by the loader facade before the first download. */
	public void a(Context context) {
		this.context = context;
	}

	public Context a() {
		return context;
	}

	/** Default expiry in ms. */
	public long b() {
		return DEFAULT_EXPIRY;
	}

	/** Connect timeout in ms. */
	public int c() {
		return DEFAULT_TIMEOUT;
	}

	/** Read timeout in ms. */
	public int d() {
		return DEFAULT_TIMEOUT;
	}
}
