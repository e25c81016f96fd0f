package com.CytaVio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.CytaVio.common.IRealNameCallback;
import com.CytaVio.config.AppConfig;
import com.CytaVio.remote.bean.LoginDao;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class FuseSDKTest extends SdkTestBase {
	private static final String GEM = "com.CytaVio.sdk.gem";

	private final StringBuilder realName = new StringBuilder();

	private final IRealNameCallback realNameCallback = new IRealNameCallback() {
		@Override
		public void realName(String userCode, int adult) {
			realName.append("realName ").append(userCode).append(' ').append(adult);
		}

		@Override
		public void notRealName(String userCode) {
			realName.append("notRealName ").append(userCode);
		}
	};

	@Test
	public void initReadsConfigAndInitialisesServices() throws Exception {
		startGame();
		assertSame(game.getApplication(), HuaweiMobileServicesUtil.application);
		assertEquals("201", AGConnectServicesConfig.fromContext(game).getString("client/app_id"));
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
		assertTrue(JosAppsClient.initialised);
		assertNotNull(field(FuseSDK.class, "mClient").get(null));
	}
}
