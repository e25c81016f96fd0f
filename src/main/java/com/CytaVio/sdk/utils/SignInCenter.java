/*
 * Process-wide holder for the signed-in account: one shared instance keeps the last AuthHuaweiId
 * given to it, and returns null until the first update.
 */
package com.CytaVio.sdk.utils;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class SignInCenter {
	private static final SignInCenter instance = new SignInCenter();

	private AuthHuaweiId authHuaweiId;

	public static SignInCenter get() {
		return instance;
	}

	public void updateAuthHuaweiId(AuthHuaweiId authHuaweiId) {
		this.authHuaweiId = authHuaweiId;
	}

	public AuthHuaweiId getAuthHuaweiId() {
		return authHuaweiId;
	}
}
