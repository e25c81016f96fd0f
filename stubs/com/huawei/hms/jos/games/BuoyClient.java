// Stand-in for the platform's mobile services.
package com.huawei.hms.jos.games;

public class BuoyClient {
	/** Whether the float window shows. */
	public static boolean shown;

	public void showFloatWindow() {
		shown = true;
	}

	public void hideFloatWindow() {
		shown = false;
	}
}
