/*
 * Records delivered purchase tokens in private SharedPreferences, so each token counts as new only
 * once.
 */
package com.CytaVio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DeliveryUtils {
	/** 返回该凭证此前是否已发货，并记下本次发货。 */
	public static boolean isDelivered(Context context, String purchaseToken) {
		SharedPreferences delivered = context.getSharedPreferences("fuse_delivery", Context.MODE_PRIVATE);
		// The first call with token t returns false and marks t; every later call with t returns
		// true.
		boolean before = delivered.getBoolean(purchaseToken, false);
		delivered.edit().putBoolean(purchaseToken, true).apply();
		return before;
	}
}
