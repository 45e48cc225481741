/*
 * Small stand-in for the outside image loader SDK's class (log helper).
 */
package bc;

import android.util.Log;

public class d_2 {

	private static final String TAG = "ImageLoader";

	/** Logs an error with its cause. */
	public static void b(String msg, Throwable tr) {
		Log.e(TAG, msg, tr);
	}
}
