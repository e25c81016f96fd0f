// Stand-in for the platform's mobile services.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
	private static final int SIGN_IN_REQUIRED = 2001;

	public Task<AuthHuaweiId> silentSignIn() {
		AuthHuaweiId account = HuaweiIdAuthManager.signedIn;
		return new Task<AuthHuaweiId>(account, account == null ? new ApiException(new Status(SIGN_IN_REQUIRED)) : null);
	}

	/** The sign-in screen; it answers with extra HUAWEIID_SIGNIN_RESULT, read by HuaweiIdAuthResult.fromJson. */
	public Intent getSignInIntent() {
		return new Intent("com.huawei.hms.account.SIGN_IN");
	}
}
