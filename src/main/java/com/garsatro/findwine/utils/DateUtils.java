/*
 * Cuts server timestamps down to their date part.
 */
package com.garsatro.findwine.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates from the server ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-ddTHH:mm:ss").
 */
public class DateUtils {

	/**
	 * The day part as "yyyy-MM-dd"; any other text is given back unchanged.
	 */
	public static String formatDate(String date) {
		// Null, or text shorter than ten characters, cannot hold a full date, so it passes
		// through.
		if (date == null || date.length() < 10)
			return date;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		// Strict parsing rejects an impossible day such as month 13 instead of rolling it over,
		// and the text then comes back unchanged.
		format.setLenient(false);
		try {
			return format.format(format.parse(date.substring(0, 10)));
		} catch (ParseException e) {
			return date;
		}
	}
}
