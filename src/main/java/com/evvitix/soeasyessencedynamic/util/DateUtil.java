/*
 * Static date helpers; each call builds a new SimpleDateFormat in the default locale and time
 * zone.
 */
package com.evvitix.soeasyessencedynamic.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

	/**
	 * 当前时间 yyyy-MM-dd HH:mm:ss
	 */
	public static String getStringDate() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * 字符串转日期(取yyyy-MM-dd部分)，不能转换时返回null
	 */
	public static Date strToDate(String strDate) {
		// Gives null instead of throwing when the text does not start with a date. Text after the
		// day part is ignored, and because the format is lenient by default, out-of-range fields
		// roll over.
		return new SimpleDateFormat("yyyy-MM-dd").parse(strDate, new ParsePosition(0));
	}

	/**
	 * 日期转字符串 yyyy-MM-dd
	 */
	public static String dateToStr(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}
}
