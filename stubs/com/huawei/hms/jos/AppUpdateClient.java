// Stand-in for the platform's mobile services.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
	/** The newer version that the store offers; null while it offers none. */
	public static ApkUpgradeInfo offered;

	public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
		Intent answer = new Intent().putExtra("status", offered == null ? 3 : 7);
		if (offered != null) {
			answer.putExtra("updatesdk_update_info", offered);
		}
		callBack.onUpdateInfo(answer);
	}

	/** Starts the store's update screen. */
	public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
		context.startActivity(new Intent("com.huawei.updatesdk.UPDATE").putExtra("updatesdk_update_info", info));
	}
}
