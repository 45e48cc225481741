/*
 * Small stand-in for the xUtils library's IOUtils (stream helper), which is not served here.
 */
package com.lidroid.xutils.util;

import java.io.Closeable;

public class IOUtils {

	/** Closes closeable, ignoring null and any error. */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Throwable ignored) {
			}
		}
	}
}
