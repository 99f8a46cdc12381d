package com.taltalia.qvlib.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QvTimeUtils {

	/**
	 * Formats date with the SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm".
	 */
	public static String date2String(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
