/*
 * Gives the current local time as a compact timestamp down to milliseconds.
 */
package com.pelratra.gray.api.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 * 当前时间, 格式 yyyyMMddHHmmssSSS (17位)
	 */
	public static String getTimestamp17() {
		// A new formatter is made on every call because SimpleDateFormat keeps mutable state and
		// cannot be shared between threads.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}

}
