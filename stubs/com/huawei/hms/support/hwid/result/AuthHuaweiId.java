// Stand-in for the platform's mobile services.
package com.huawei.hms.support.hwid.result;

import org.json.JSONObject;

public class AuthHuaweiId {
	public final String openId;
	public final String displayName;
	public final int level;
	public final boolean realName;
	public final boolean adult;

	/** An account as the sign-in screen gives it: openId, displayName, level, realName, adult. */
	public AuthHuaweiId(JSONObject account) {
		openId = account.optString("openId");
		displayName = account.optString("displayName");
		level = account.optInt("level", 1);
		realName = account.optBoolean("realName", true);
		adult = account.optBoolean("adult", true);
	}
}
