package com.CytaVio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.CytaVio.config.AppConfig;
import com.CytaVio.example.GameActivity;
import com.CytaVio.sdk.utils.HuaWeiUtils;
import com.CytaVio.server.FuseServer;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Runs the example game against the stand-ins, each test from a fresh state. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
	private static FuseServer server;

	protected ActivityController<GameActivity> controller;
	protected GameActivity game;

	@Before
	public void freshState() throws Exception {
		if (server == null) {
			server = new FuseServer(0, AppConfig.SECRETTOKEN + AppConfig.appKey);
		}
		AppConfig.BASE_URL = server.url();
		AppConfig.APP_ID = "201";
		field(FuseSDK.class, "mClient").set(null, null);
		field(FuseSDK.class, "playerId").set(null, null);
		field(FuseSDK.class, "userCode").set(null, "");
		field(FuseSDK.class, "hasInit").set(null, false);
		field(HuaWeiUtils.class, "lastClickTime").set(null, -1000L);
		field(IapClient.class, "paid").set(null, false);
		IapClient.OWNED.clear();
		PlayersClientImpl.EVENTS.clear();
		HuaweiIdAuthManager.signedIn = null;
		JosAppsClient.initialised = false;
		AppUpdateClient.offered = null;
		HiAnalyticsTools.logEnabled = false;
	}

	protected GameActivity startGame() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		return game = controller.get();
	}

	/** Plays the screen that the SDK started for a result: it answers with data, or with its own Intent. */
	protected void answerScreen(int requestCode, Intent data) {
		ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		shadowOf(game).receiveResult(started.intent, Activity.RESULT_OK, data == null ? started.intent : data);
	}

	/** Plays the sign-in screen: it answers with the status code and the account. */
	protected void answerSignIn(int statusCode, String account) {
		String answer = "{\"statusCode\":" + statusCode + ",\"account\":" + account + "}";
		answerScreen(3000, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", answer));
	}

	/** Logs in through the sign-in screen and waits until the game receives 1001. */
	protected void login(String account) throws Exception {
		game.login();
		answerSignIn(0, account);
		await(() -> last() != null && last().what == 1001);
	}

	protected Message last() {
		return game.received.isEmpty() ? null : game.received.get(game.received.size() - 1);
	}

	/** Runs the main looper until done holds, for ten seconds at the most. */
	protected static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("timed out", done.call());
	}

	protected static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
