/*
 * Small stand-in for the xUtils library's OtherUtils (connection helper), which is not served
 * here.
 */
package com.lidroid.xutils.util;

public class OtherUtils {

	/**
	 * Called before each download opens a connection. The library relaxes the HTTPS certificate
	 * checks here; this stand-in keeps the platform's checks, so there is nothing to prepare.
	 */
	public static void trustAllHttpsURLConnection() {
	}
}
