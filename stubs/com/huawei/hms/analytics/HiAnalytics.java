// Stand-in for the platform's mobile services.
package com.huawei.hms.analytics;

import android.content.Context;

public class HiAnalytics {
	public static HiAnalyticsInstance instance;

	public static synchronized HiAnalyticsInstance getInstance(Context context) {
		if (instance == null) {
			instance = new HiAnalyticsInstance();
		}
		return instance;
	}
}
