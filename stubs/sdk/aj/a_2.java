/*
 * Small stand-in for the outside image loader SDK's class (the loader facade). It runs each load
 * on its own small thread pool: the downloader (an.b_2) writes the image into memory, it is
 * decoded, kept in a small memory cache and handed to the callback (al.a_2) on the main thread.
 * Call a(view, uri, callback) on the main thread.
 */
package aj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {

	private static final int THREADS = 3;

	private final an.b_2 downloader;

	private final ExecutorService pool = Executors.newFixedThreadPool(THREADS);

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** Decoded bitmaps by uri, up to an eighth of the heap. */
	private final LruCache<String, Bitmap> cache;

	/** The load each view waits for; read and written on the main thread only. */
	private final Map<View, a_3<?>> pending = new WeakHashMap<View, a_3<?>>();

	private final ak.c_2 config = new ak.c_2();

	public a_2(Context context, an.b_2 downloader) {
		this.downloader = downloader;
		downloader.a(context.getApplicationContext());
		cache = new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8,
				Integer.MAX_VALUE)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	/**
	 * Loads uri for view and hands the bitmap to callback, at once when it is cached. A newer call
	 * for the same view gives up the older load.
	 */
	public <T extends View> void a(T view, String uri, al.a_2<T> callback) {
		a_3<?> older = pending.remove(view);
		if (older != null) {
			older.cancelled = true;
		}
		Bitmap cached = cache.get(uri);
		if (cached != null) {
			callback.a(view, uri, cached, config, al.b_2.MEMORY_CACHE);
			return;
		}
		a_3<T> task = new a_3<T>(view, uri, callback);
		pending.put(view, task);
		pool.execute(task);
	}

	/** One load: download, decode, cache, then deliver on the main thread. */
	public class a_3<T extends View> implements Runnable {

		private final WeakReference<T> view;
		private final String uri;
		private final al.a_2<T> callback;
		volatile boolean cancelled;
		private long total = -1;
		private long current;

		a_3(T view, String uri, al.a_2<T> callback) {
			this.view = new WeakReference<T>(view);
			this.uri = uri;
			this.callback = callback;
		}

		/** True once a newer load for the same view has replaced this one. */
		public boolean m() {
			return cancelled;
		}

		/** The target view, or null when it is gone. */
		public T a() {
			return view.get();
		}

		/** Progress reported by the downloader; total is -1 when unknown. */
		public void a(long total, long current) {
			this.total = total;
			this.current = current;
		}

		@Override
		public void run() {
			Bitmap bitmap = null;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// A short read (fewer bytes than announced) counts as a failure.
			if (downloader.a(uri, out, this) >= 0 && (total < 0 || current >= total)) {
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
			T target = a();
			if (m() || target == null) {
				return;
			}
			pending.remove(target);
			if (bitmap != null) {
				callback.a(target, uri, bitmap, config, al.b_2.URI);
			} else {
				callback.a(target, uri, (Drawable) null);
			}
		}
	}
}
