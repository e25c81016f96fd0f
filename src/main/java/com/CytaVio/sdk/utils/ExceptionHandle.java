/*
 * Turns a payment exception into an int. An ApiException is logged and its status code returned;
 * any other exception shows a toast with its message and returns 0.
 */
package com.CytaVio.sdk.utils;

import android.app.Activity;

import com.CytaVio.utils.LLog;
import com.CytaVio.utils.ToastUtil;
import com.huawei.hms.common.ApiException;

/**
 * 处理华为支付接口的异常：返回 ApiException 的状态码交给调用方处理，其它异常提示后返回 0。
 */
public class ExceptionHandle {
	public static int handle(Activity activity, Exception e) {
		if (e instanceof ApiException) {
			int statusCode = ((ApiException) e).getStatusCode();
			LLog.e("【iap exception, statusCode: " + statusCode + "】");
			return statusCode;
		}
		ToastUtil.toastMsg(activity, "支付异常: " + e.getMessage());
		return 0;
	}
}
