// Stand-in for the platform's mobile services.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {
	public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new HuaweiIdAuthParams();
}
