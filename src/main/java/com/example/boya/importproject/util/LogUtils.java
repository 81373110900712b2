/*
 * Forwards log calls to android.util.Log only while the static DEBUG flag is true. The flag starts
 * true, and setDebug changes it for every caller in the process.
 */
package com.example.boya.importproject.util;

import android.util.Log;

public class LogUtils {

	public static boolean DEBUG = true;

	public static void setDebug(boolean debug) {
		DEBUG = debug;
	}

	public static void i(String tag, String info) {
		if (DEBUG) Log.i(tag, info);
	}

	public static void d(String tag, String info) {
		if (DEBUG) Log.d(tag, info);
	}

	public static void v(String tag, String info) {
		if (DEBUG) Log.v(tag, info);
	}

	public static void w(String tag, String info) {
		if (DEBUG) Log.w(tag, info);
	}

	/**
	 * Uses the fixed tag "TAG".
	 */
	public static void e(String info) {
		if (DEBUG) Log.e("TAG", info);
	}

	public static void e(String tag, String info) {
		if (DEBUG) Log.e(tag, info);
	}

	public static void e(String tag, String info, Exception e) {
		if (DEBUG) Log.e(tag, info, e);
	}

	public static void i(String tag, String externalInfo, Throwable e) {
		if (DEBUG) Log.i(tag, externalInfo, e);
	}
}
