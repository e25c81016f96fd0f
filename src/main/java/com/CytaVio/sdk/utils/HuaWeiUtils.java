/*
 * A one-second tap debounce shared by all callers, and the mapping from a game product id to a
 * store product id.
 */
package com.CytaVio.sdk.utils;

import android.app.Activity;
import android.os.SystemClock;

public class HuaWeiUtils {
	private static final long CLICK_INTERVAL = 1000;

	/**
	 * The start value lies one interval in the past, so the first call is never fast. Every call
	 * resets the reference: calls at 5000 ms and 5600 ms give false, then true.
	 */
	private static long lastClickTime = -CLICK_INTERVAL;

	/** 距上次点击不足 1 秒时返回 true。 */
	public static synchronized boolean isFastClick() {
		long now = SystemClock.elapsedRealtime();
		boolean fast = now - lastClickTime < CLICK_INTERVAL;
		lastClickTime = now;
		return fast;
	}

	/** 华为商品 ID：应用包名加游戏的商品 ID。 */
	public static String getProductId(Activity activity, String id) {
		return activity.getPackageName() + "." + id;
	}
}
