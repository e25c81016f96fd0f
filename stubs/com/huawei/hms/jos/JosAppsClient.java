// Stand-in for the platform's mobile services.
package com.huawei.hms.jos;

public class JosAppsClient {
	public static boolean initialised;

	public void init() {
		initialised = true;
	}
}
