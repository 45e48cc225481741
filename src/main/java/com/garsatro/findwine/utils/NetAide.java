/*
 * Helpers for talking to the shop server and for preparing the UI. They build form POSTs from
 * RequestParams to getServer() plus the static apiPath, check connectivity and input, and display
 * images in the background. A request needs apiPath set first, and postParams blocks, so it runs
 * off the main thread. loadImage runs on the main thread and creates one shared loader on first
 * use. loadImage and clearImage both write the view's tag, which ImageTagListener compares to
 * decide whether a finished load still applies.
 */
package com.garsatro.findwine.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.ImageView;

import com.garsatro.findwine.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Server requests, network state, field checks and image display.
 */
public class NetAide {

	/**
	 * Path of the next request, appended to the server address. Each task sets it just before
	 * posting; BackgroundExecutor runs the tasks one at a time.
	 */
	public static String apiPath;

	/**
	 * Used for both the connect and the read timeout, in milliseconds (15 s).
	 */
	private static final int TIMEOUT = 15 * 1000;

	/** 图片加载器, created on first use. */
	private static com.lidroid.xutils.BitmapUtils imageLoader;

	/**
	 * Server address, read at each request: the system property "findwine.server", else the
	 * shop's test server.
	 */
	public static String getServer() {
		// loadImage also puts this address in front of image paths that live on the server, so
		// image urls follow the same property.
		return System.getProperty("findwine.server", "http://test.shop.example:98");
	}

	/**
	 * Form fields of one request.
	 */
	public static class RequestParams {
		/**
		 * LinkedHashMap keeps insertion order, so fields are sent in the order they were put;
		 * putting a key again replaces its value but keeps its first place.
		 */
		final Map<String, String> fields = new LinkedHashMap<String, String>();

		public RequestParams() {
		}

		public void put(String key, String value) {
			fields.put(key, value);
		}

		/**
		 * Builds form-urlencoded text: UTF-8 percent-encoded key=value pairs joined by '&'. A null
		 * value gives "key=" with nothing after it, and no fields give an empty body.
		 */
		String encode() throws IOException {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> e : fields.entrySet()) {
				if (sb.length() > 0)
					sb.append('&');
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=');
				if (e.getValue() != null)
					sb.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
			return sb.toString();
		}
	}

	/**
	 * POSTs the params as a form to the server address + apiPath and returns the body. Throws on
	 * a network error or an HTTP error status. Call it off the main thread.
	 */
	public static String postParams(RequestParams p) throws Exception {
		URL url = new URL(getServer() + apiPath);
		// The body is measured as UTF-8 bytes, not characters, since a character can take several
		// bytes.
		byte[] body = p.encode().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			// Fixed-length mode sends a Content-Length equal to the byte count and streams the
			// body without buffering it again.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream os = conn.getOutputStream();
			os.write(body);
			os.close();
			// getResponseCode waits for the status line; 4xx and 5xx become an IOException
			// carrying the code and url, so an error page is never returned as a body.
			int code = conn.getResponseCode();
			if (code >= 400)
				throw new IOException("HTTP " + code + " " + url);
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Copies the body in 4 KB chunks until end of stream.
			while ((n = is.read(buf)) != -1)
				out.write(buf, 0, n);
			is.close();
			// The body is decoded as UTF-8 whatever charset the response declares.
			return out.toString("UTF-8");
		} finally {
			// The connection is released on success and on every exception.
			conn.disconnect();
		}
	}

	/**
	 * Same request as postParams.
	 */
	public static String request(RequestParams p) throws Exception {
		return postParams(p);
	}

	/**
	 * 判断网络是否可用; shows the "no network" toast when it is not.
	 */
	public static boolean isNetworkAvailable(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, or one that is not connected, both count as unavailable.
		boolean available = info != null && info.isConnected();
		if (!available)
			UiHelper.showToast(c, c.getString(R.string.no_avaiable_net));
		return available;
	}

	/**
	 * 手机号码: 11 digits starting with 1. The callers show the toast.
	 */
	public static boolean isPhoneNumber(EditText et) {
		// Whitespace is trimmed first and the whole text must match: "12345678901" passes, while
		// ten digits or a "+" prefix fail.
		return et.getText().toString().trim().matches("1\\d{10}");
	}

	/**
	 * Same check as isPhoneNumber.
	 */
	public static boolean isMobileNumber(EditText et) {
		return isPhoneNumber(et);
	}

	public static boolean isEmail(String s) {
		return Patterns.EMAIL_ADDRESS.matcher(s).matches();
	}

	/**
	 * 让图片圆角化: a copy of b with rounded corners.
	 */
	public static Bitmap toRoundedBitmap(Bitmap b) {
		// ARGB_8888 gives the output an alpha channel, so the cut-off corners are transparent.
		Bitmap output = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, b.getWidth(), b.getHeight());
		// The corner radius is one eighth of the shorter side: a 400x200 bitmap gets 25 px
		// corners.
		float radius = Math.min(b.getWidth(), b.getHeight()) / 8f;
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		// SRC_IN keeps the bitmap's pixels only where the rounded rect was drawn, which masks the
		// corners; the rect therefore has to be drawn first.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(b, rect, rect, paint);
		return output;
	}

	/**
	 * Empties v and drops any load still running for it, as a recycled row needs before it shows
	 * another item.
	 */
	public static void clearImage(ImageView v) {
		v.setImageDrawable(null);
		// With the tag cleared, a load that finishes later no longer equals the tag, and
		// ImageTagListener drops it.
		v.setTag(null);
	}

	/**
	 * Loads the image at url into v in the background; call on the main thread. A blank url
	 * leaves v as it is. A url starting with "/" that is no local file is a path on the server.
	 */
	public static void loadImage(ImageView v, String url) {
		if (UiHelper.isBlank(url))
			return;
		// A leading-slash path that exists on disk is shown as a local file; otherwise
		// "/img/a.jpg" becomes getServer() + "/img/a.jpg".
		if (url.startsWith("/") && !new File(url).exists())
			url = getServer() + url;
		// One loader is created from the first view's context and shared by every later call, set
		// up with a StreamFetcher downloader.
		if (imageLoader == null)
			imageLoader = new com.lidroid.xutils.BitmapUtils(v.getContext())
					.configDownloader(new StreamFetcher());
		// The view keeps only the last url asked for; a recycled row drops older results.
		v.setTag(url);
		// A new callback on each call compares the finished url with the tag just set.
		imageLoader.display(v, url, new ImageTagListener());
	}
}
