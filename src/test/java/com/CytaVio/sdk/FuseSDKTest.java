/*
 * Robolectric tests of the SDK through the example game. Each test starts from the state reset by
 * SdkTestBase and drives init, login, real-name, payment, lifecycle, exit and update flows. It
 * checks the messages the game received through LSDK and the state recorded by the platform
 * classes. Server answers arrive on other threads, so results are awaited by idling the main
 * looper.
 */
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

import java.lang.reflect.Method;
import java.time.Duration;

public class FuseSDKTest extends SdkTestBase {
	/**
	 * Store id for game product "gem": the package name, a dot, then the id, as
	 * HuaWeiUtils.getProductId builds it.
	 */
	private static final String GEM = "com.CytaVio.sdk.gem";

	/**
	 * Collects what the real-name callback was told, so a test can compare a single string.
	 */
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

	@Test
	public void loginThroughSignInScreenThenSilentlyThenLogout() throws Exception {
		startGame();
		login("{\"openId\":\"p1\",\"displayName\":\"Alice\"}");
		assertEquals("fuse_p1", ((LoginDao) last().obj).getUserCode());
		assertTrue(PlayersClientImpl.EVENTS.get(0).startsWith("GAMEBEGIN:"));
		game.login();
		assertNull(shadowOf(game).getNextStartedActivityForResult());
		await(() -> game.received.size() == 2);
		FuseSDK.logout(game);
		await(() -> last().what == 6);
	}

	@Test
	public void realNameInfoFollowsTheLastAnswer() throws Exception {
		startGame();
		FuseSDK.getInstance().getRealnameInfo(game, realNameCallback);
		assertEquals("登录成功后才能调用该接口!", ShadowToast.getTextOfLatestToast());
		login("{\"openId\":\"p1\",\"adult\":false}");
		FuseSDK.getInstance().getRealnameInfo(game, realNameCallback);
		assertEquals("realName fuse_p1 1", realName.toString());
	}

	@Test
	public void cancelRefusalAndNotRealName() throws Exception {
		startGame();
		// A player request that fails (nobody signed in) reaches the game as a login failure.
		Method getCurrentPlayer = FuseSDK.class.getDeclaredMethod("getCurrentPlayer", Activity.class);
		getCurrentPlayer.setAccessible(true);
		getCurrentPlayer.invoke(null, game);
		await(() -> last() != null && last().what == 3);
		game.login();
		answerSignIn(1, "{}");
		await(() -> game.received.size() == 2 && last().what == 3);
		// The key is swapped so the server's sign check fails; the finally block restores the
		// static field for later tests.
		String appKey = AppConfig.appKey;
		AppConfig.appKey = "wrong key";
		try {
			game.login();
			answerSignIn(0, "{\"openId\":\"p2\",\"realName\":false}");
			// An account with realName false makes the SDK start the certification screen.
			assertEquals("com.huawei.hms.game.CERTIFICATION", shadowOf(game).getNextStartedActivity().getAction());
			await(() -> "sign error".equals(ShadowToast.getTextOfLatestToast()));
			// The sign error is shown only as a toast; the game still holds just the two failure
			// messages.
			assertEquals(2, game.received.size());
		} finally {
			AppConfig.appKey = appKey;
		}
		// No sign-in screen is answered here: the login is silent and returns 1001 for p2, whose
		// real-name answer is notRealName.
		game.login();
		await(() -> last().what == 1001);
		FuseSDK.getInstance().getRealnameInfo(game, realNameCallback);
		assertEquals("notRealName fuse_p2", realName.toString());
	}

	@Test
	public void paidPurchaseIsDeliveredThenConsumed() throws Exception {
		field(IapClient.class, "paid").set(null, true);
		startGame();
		game.pay("gem", "order-1");
		answerScreen(4002, null);
		assertTrue(IapClient.OWNED.get(GEM).contains("order-1"));
		await(() -> IapClient.OWNED.isEmpty());
	}

	@Test
	public void unpaidCancelFastTapAndBadProduct() throws Exception {
		startGame();
		game.pay("gem", "order-1");
		game.pay("gem", "order-2");
		answerScreen(4002, null);
		assertNull(shadowOf(game).getNextStartedActivityForResult());
		assertTrue(IapClient.OWNED.isEmpty());
		// Advancing the main looper clock also advances SystemClock, which moves past the
		// one-second debounce in HuaWeiUtils.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		game.pay("gem", "order-3");
		answerScreen(4002, new Intent());
		assertEquals("商品信息错误!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ownedPurchasesAreDeliveredAtInitAndOn60051() throws Exception {
		field(IapClient.class, "paid").set(null, true);
		String owned = "{\"productId\":\"" + GEM + "\",\"purchaseToken\":\"t1\",\"purchaseState\":0}";
		IapClient.OWNED.put(GEM, owned);
		startGame();
		await(() -> IapClient.OWNED.isEmpty());
		IapClient.OWNED.put(GEM, owned);
		game.pay("gem", "order-1");
		await(() -> IapClient.OWNED.isEmpty());
		// Waits past the debounce, so the next pay is not treated as a fast tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		game.pay("gem", "order-2");
		// The purchase is put in after pay has started the screen, so only the screen's answer can
		// find it.
		IapClient.OWNED.put(GEM, owned);
		answerScreen(4002, null);
		await(() -> IapClient.OWNED.isEmpty());
	}

	@Test
	public void lifecycleSubmitsEventsAfterLoginAndTogglesFloatWindow() throws Exception {
		startGame();
		assertTrue(BuoyClient.shown);
		controller.pause().stop();
		assertFalse(BuoyClient.shown);
		controller.restart().resume();
		assertTrue(PlayersClientImpl.EVENTS.isEmpty());
		login("{\"openId\":\"p1\"}");
		controller.pause().stop().restart();
		assertEquals(3, PlayersClientImpl.EVENTS.size());
		// For example, GAMEBEGIN:x must be followed by GAMEEND:x.
		assertEquals(PlayersClientImpl.EVENTS.get(0).replace("BEGIN", "END"), PlayersClientImpl.EVENTS.get(1));
		assertTrue(PlayersClientImpl.EVENTS.get(2).startsWith("GAMEBEGIN:"));
	}

	@Test
	public void exitTellsTheGameItMayClose() {
		startGame();
		final boolean[] told = {false};
		FuseSDK.getInstance().exit(game, () -> told[0] = true);
		assertTrue(told[0]);
	}

	@Test
	public void updateAnalyticsAndResumeBeforeInit() throws Exception {
		startGame();
		assertNull(shadowOf(game).getNextStartedActivity());
		assertFalse(HiAnalyticsTools.logEnabled);
		AppUpdateClient.offered = new ApkUpgradeInfo();
		AppConfig.APP_ID = "202";
		startGame();
		assertEquals("com.huawei.updatesdk.UPDATE", shadowOf(game).getNextStartedActivity().getAction());
		assertTrue(HiAnalyticsTools.logEnabled);
		// Clears the init flag and the observed flags, so only onResume can set them again.
		field(FuseSDK.class, "hasInit").set(null, false);
		JosAppsClient.initialised = false;
		BuoyClient.shown = false;
		FuseSDK.onResume(Robolectric.buildActivity(Activity.class).get());
		assertTrue(JosAppsClient.initialised);
		assertTrue(BuoyClient.shown);
	}
}
