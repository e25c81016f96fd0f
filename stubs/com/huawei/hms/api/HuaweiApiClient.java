// Stand-in for the platform's mobile services.
package com.huawei.hms.api;

import android.app.Activity;
import android.content.Context;

public class HuaweiApiClient {
	private boolean connected;

	/**
	 * Connected at once here; the real client connects asynchronously.
	 */
	public void connect(Activity activity) {
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}

	public static class Builder {
		public Builder(Context context) {
		}

		public HuaweiApiClient build() {
			return new HuaweiApiClient();
		}
	}
}
