// Stand-in for the platform's mobile services.
package com.huawei.hms.support.api.game;

import android.content.Intent;

import com.huawei.hms.support.api.client.Status;

public class CertificateIntentResult {
	private final Status status;
	private final Intent intent;

	public CertificateIntentResult(Status status, Intent intent) {
		this.status = status;
		this.intent = intent;
	}

	public Status getStatus() {
		return status;
	}

	public Intent getCertificationIntent() {
		return intent;
	}
}
