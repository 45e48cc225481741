/*
 * Small stand-in for the outside image loader SDK's class (stream helper).
 */
package bc;

import java.io.Closeable;

public class c_2 {

	/** Closes c, ignoring null and any error. */
	public static void a(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Throwable ignored) {
			}
		}
	}
}
