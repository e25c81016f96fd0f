/*
 * Builds the unsigned login parameter map from the app id in AppConfig, the package name from the
 * context, and the player's uid, sign, name and timestamp as passed in; the key names are fixed
 * strings.
 */
package com.CytaVio.remote.http;

import android.content.Context;

import com.CytaVio.config.AppConfig;

import java.util.HashMap;

public class RequestParamsFactory {
	public static HashMap<String, Object> getFuseLoginParamsData(Context context, String uid, String sign, String userName, String ts) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", AppConfig.getAppId());
		params.put("packageName", context.getPackageName());
		params.put("uid", uid);
		params.put("playerSign", sign);
		params.put("userName", userName);
		params.put("ts", ts);
		return params;
	}
}
