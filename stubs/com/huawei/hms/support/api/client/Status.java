// Stand-in for the platform's mobile services.
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.Intent;

public class Status {
	private final int statusCode;
	private final Intent resolution;

	public Status(int statusCode) {
		this(statusCode, null);
	}

	/** A status whose resolution is the screen that resolves it. */
	public Status(int statusCode, Intent resolution) {
		this.statusCode = statusCode;
		this.resolution = resolution;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void startResolutionForResult(Activity activity, int requestCode) {
		if (resolution != null) {
			activity.startActivityForResult(resolution, requestCode);
		}
	}
}
