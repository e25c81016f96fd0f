/*
 * Static settings that the request code reads: the app id, key values, the server base URL and the
 * endpoint paths; the non-final fields can be changed at runtime.
 */
package com.CytaVio.config;

public class AppConfig {
	/** 融合版本 */
	public static boolean isFusion = true;

	public static String APP_ID = "201";
	public static String appKey = "fuse-app-key";
	public static String SECRETTOKEN = "fuse-secret-token";

	/** SDK 服务器地址（设置项，默认指向本机） */
	public static String BASE_URL = "http://127.0.0.1:8480/";

	/**
	 * Endpoint paths have no leading slash because they are appended to BASE_URL, which ends with
	 * one.
	 */
	public static final String FUSION_LOGIN = "fusion/login";
	public static final String FUSION_HUAWEI_PAY_NOTICE = "fusion/huawei/payNotice";

	public static String getAppId() {
		return APP_ID;
	}
}
