// Stand-in for the platform's mobile services.
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdAuthResult {
	private Status status;
	private AuthHuaweiId huaweiId;

	/** Reads the sign-in screen's answer {"statusCode":0,"account":{...}}; status 0 signs that account in. */
	public HuaweiIdAuthResult fromJson(String json) throws JSONException {
		JSONObject answer = new JSONObject(json);
		status = new Status(answer.getInt("statusCode"));
		if (status.getStatusCode() == 0) {
			huaweiId = new AuthHuaweiId(answer.getJSONObject("account"));
			HuaweiIdAuthManager.signedIn = huaweiId;
		}
		return this;
	}

	public Status getStatus() {
		return status;
	}

	public AuthHuaweiId getHuaweiId() {
		return huaweiId;
	}
}
