/*
 * Builds an API client for the activity and asks it to connect, then calls IConnectCallBack before
 * connect returns. The callback gets the client if isConnected is true right after the connect
 * call, and null otherwise.
 */
package com.CytaVio.sdk.utils;

import android.app.Activity;

import com.huawei.hms.api.HuaweiApiClient;

public class ConnectClientSupport {
	private static final ConnectClientSupport instance = new ConnectClientSupport();

	public static ConnectClientSupport get() {
		return instance;
	}

	/** 连接成功时回调已连接的客户端，失败时回调 null。 */
	public void connect(Activity activity, IConnectCallBack callBack) {
		HuaweiApiClient client = new HuaweiApiClient.Builder(activity).build();
		client.connect(activity);
		callBack.onResult(client.isConnected() ? client : null);
	}

	public interface IConnectCallBack {
		void onResult(HuaweiApiClient apiClient);
	}
}
