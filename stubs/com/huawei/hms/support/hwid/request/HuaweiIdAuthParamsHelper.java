// Stand-in for the platform's mobile services.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParamsHelper {
	private final HuaweiIdAuthParams params;

	public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
		this.params = params;
	}

	public HuaweiIdAuthParams createParams() {
		return params;
	}
}
