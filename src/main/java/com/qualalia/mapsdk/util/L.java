/*
 * Sends messages to Android logcat: one d overload uses the fixed TAG, the others take a tag, and
 * String.valueOf logs a null message as the text null.
 */
package com.qualalia.mapsdk.util;

import android.util.Log;

/**
 * 地图 SDK 的日志
 */
public class L {
	private static final String TAG = "JQBMap";

	private L() {
	}

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
