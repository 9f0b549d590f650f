package com.cydatra.android.community.store;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateUtils {

	/**
	 * 未指定格式时使用的格式
	 */
	public static final String DEFAULT_PATTERN = "yyyy-MM-dd";

	/**
	 * 按pattern格式化日期，pattern为空时用 yyyy-MM-dd；date为null时返回null
	 */
	public static String format(Date date, String pattern) {
		if (date == null) {
			return null;
		}
		if (pattern == null || pattern.length() == 0) {
			pattern = DEFAULT_PATTERN;
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	public static String formatDate(Date date, String pattern) {
		return format(date, pattern);
	}

	/**
	 * 日期标签：以 yyyy-MM-dd 开头的显示为 MM月dd日，其他文字（如"今天"）原样返回
	 */
	public static String formatDate(String date) {
		if (date == null || date.length() < 10) {
			return date;
		}
		try {
			Date d = parse(date.substring(0, 10), DEFAULT_PATTERN);
			return format(d, "MM月dd日");
		} catch (ParseException e) {
			return date;
		}
	}

	/**
	 * 按pattern解析，pattern为空时用 yyyy-MM-dd
	 */
	public static Date parse(String date, String pattern) throws ParseException {
		if (pattern == null || pattern.length() == 0) {
			pattern = DEFAULT_PATTERN;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		format.setLenient(false);
		return format.parse(date);
	}
}
