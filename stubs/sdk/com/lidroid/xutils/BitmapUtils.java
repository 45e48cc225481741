/*
 * Small stand-in for the xUtils image loader's BitmapUtils (the loader facade), which is not
 * served here. It runs each load on its own small thread pool: the Downloader writes the image
 * into memory, it is decoded, kept in a small memory cache and handed to the BitmapLoadCallBack
 * on the main thread. Call display(view, uri, callback) on the main thread.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.download.Downloader;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

	private static final int THREADS = 3;

	private Downloader downloader;

	private final ExecutorService pool = Executors.newFixedThreadPool(THREADS);

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** Decoded bitmaps by uri, up to an eighth of the heap. */
	private final LruCache<String, Bitmap> cache;

	/** The load each view waits for; read and written on the main thread only. */
	private final Map<View, BitmapLoadTask<?>> pending = new WeakHashMap<View, BitmapLoadTask<?>>();

	private final BitmapDisplayConfig config = new BitmapDisplayConfig();

	private final Context context;

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext();
		cache = new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8,
				Integer.MAX_VALUE)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	/** Sets the downloader that every later load uses. */
	public BitmapUtils configDownloader(Downloader downloader) {
		downloader.setContext(context);
		this.downloader = downloader;
		return this;
	}

	/**
	 * Loads uri for view and hands the bitmap to callback, at once when it is cached. A newer call
	 * for the same view gives up the older load.
	 */
	public <T extends View> void display(T view, String uri, BitmapLoadCallBack<T> callback) {
		BitmapLoadTask<?> older = pending.remove(view);
		if (older != null) {
			older.cancelled = true;
		}
		// A null uri makes LruCache.get throw here, and an empty uri goes on to the downloader;
		// xUtils instead reports an empty uri to onLoadFailed at once.
		Bitmap cached = cache.get(uri);
		if (cached != null) {
			// callback must not be null in this stub; xUtils puts in a default callback that sets
			// the bitmap on the view when none is given.
			callback.onLoadCompleted(view, uri, cached, config, BitmapLoadFrom.MEMORY_CACHE);
			return;
		}
		BitmapLoadTask<T> task = new BitmapLoadTask<T>(view, uri, callback);
		pending.put(view, task);
		pool.execute(task);
	}

	/** One load: download, decode, cache, then deliver on the main thread. */
	public class BitmapLoadTask<T extends View> implements Runnable {

		private final WeakReference<T> view;
		private final String uri;
		private final BitmapLoadCallBack<T> callback;
		volatile boolean cancelled;
		private long total = -1;
		private long current;

		BitmapLoadTask(T view, String uri, BitmapLoadCallBack<T> callback) {
			this.view = new WeakReference<T>(view);
			this.uri = uri;
			this.callback = callback;
		}

		/** True once a newer load for the same view has replaced this one. */
		public boolean isCancelled() {
			return cancelled;
		}

		/** The target view, or null when it is gone. */
		public T getTargetContainer() {
			return view.get();
		}

		/** Progress reported by the downloader; total is -1 when unknown. */
		public void updateProgress(long total, long current) {
			this.total = total;
			this.current = current;
		}

		@Override
		public void run() {
			Bitmap bitmap = null;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// A short read (fewer bytes than announced) counts as a failure.
			if (downloader.downloadToStream(uri, out, this) >= 0 && (total < 0 || current >= total)) {
				byte[] data = out.toByteArray();
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			}
			if (bitmap != null) {
				cache.put(uri, bitmap);
			}
			final Bitmap result = bitmap;
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					deliver(result);
				}
			});
		}

		private void deliver(Bitmap bitmap) {
			T target = getTargetContainer();
			if (isCancelled() || target == null) {
				return;
			}
			pending.remove(target);
			if (bitmap != null) {
				callback.onLoadCompleted(target, uri, bitmap, config, BitmapLoadFrom.URI);
			} else {
				callback.onLoadFailed(target, uri, null);
			}
		}
	}
}
