/*
 * Writes Android log messages, each gated by the static logLevel threshold and tagged with the
 * caller's file and line number read from a fresh stack trace.
 */
package com.mirevik.android.util;

import android.util.Log;

/**
 * 日志工具类
*/
public final class LogUtil {
	private static int logLevel = 99;
	
	public static String getCallerTag() {
		String tag = "Community.Android";
		try {
			Throwable t = new Throwable();
			String stackTrace = Log.getStackTraceString(t);
			if (stackTrace != null) {
				// Entry 0 of the split trace is the Throwable header, 1 is this method and 2 is
				// the LogUtil logging method, so 3 is the code that called LogUtil; "at
				// com.a.Foo.bar(Foo.java:42)" gives the tag "Foo.java - line: 42".
				String desc = stackTrace.split("\n")[3];
				
				String className = null;
				String methodName = null;
				int sIdx = desc.lastIndexOf("at ") + 3;
				int eIdx = desc.lastIndexOf('(');
				className = desc.substring(sIdx, eIdx);
				
				String[] ss = desc.substring(eIdx + 1, desc.lastIndexOf(')')).split(":");
				if (ss.length >= 2) {
					className = ss[0];
					methodName = ss[1];
					tag = className + " - line: " + methodName;
				} else {
					// Without "file:line" in the parentheses, as in "Native Method", the tag is
					// the text before "(". Any exception, such as a trace with fewer than four
					// entries, keeps the default tag.
					tag = className;
				}
			}
		} catch (Throwable t) {
			// ignore error.
		}
		return tag;
	}

	/**
	 * Debug日志记录
	 * 
	 * @param msg - 日志内容
	*/
	public static void debug(String msg) {
		if (logLevel <= 1) {
			Log.d(getCallerTag(), msg);
		}
	}

	/**
	 * Warning日志记录
	 * 
	 * @param msg - 日志内容
	 * @param tr - 日志异常
	*/
	public static void warn(String msg, Throwable tr) {
		if (logLevel <= 3) {
			Log.w(getCallerTag(), msg, tr);
		}
	}

	/**
	 * Error日志记录
	 * 
	 * @param msg - 日志内容
	*/
	public static void error(String msg) {
		if (logLevel <= 4) {
			Log.e(getCallerTag(), msg);
		}
	}

	/**
	 * Error日志记录
	 * 
	 * @param msg - 日志内容
	 * @param tr - 日志异常
	*/
	public static void error(String msg, Throwable tr) {
		if (logLevel <= 4) {
			Log.e(getCallerTag(), msg, tr);
		}
	}
}
