// Stand-in for the platform's mobile services.
package com.huawei.hms.support.api.game;

import android.content.Intent;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;

public class HuaweiGame {
	public static class HuaweiGameApi {
		/** Answers status 0 with the certification screen's Intent. */
		public static PendingResult<CertificateIntentResult> getPlayerCertificationIntent(HuaweiApiClient client) {
			Intent screen = new Intent("com.huawei.hms.game.CERTIFICATION");
			return new PendingResult<CertificateIntentResult>(new CertificateIntentResult(new Status(0), screen));
		}
	}
}
