// Stand-in for the platform's mobile services.
package com.huawei.hms.analytics;

public class HiAnalyticsTools {
	public static boolean logEnabled;

	public static void enableLog() {
		logEnabled = true;
	}
}
