/*
 * Logging wrappers that put one fixed tag on every debug and error message, so SDK output can be
 * filtered.
 */
package com.CytaVio.utils;

import android.util.Log;

public class LLog {
	private static final String TAG = "FuseSDK";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
