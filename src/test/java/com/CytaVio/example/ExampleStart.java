package com.CytaVio.example;

import android.os.Message;

import com.CytaVio.sdk.SdkTestBase;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the example game under Robolectric against the server stand-in, plays the
 * platform's sign-in and purchase screens, and prints what the SDK logged and what the game received.
 */
public class ExampleStart extends SdkTestBase {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		startGame();
		login("{\"openId\":\"player-1\",\"displayName\":\"Alice\",\"level\":12}");
		game.pay("coins100", "order-1");
		answerScreen(4002, null);
		for (Message message : game.received) {
			System.out.println("game received: code " + message.what + ", " + new Gson().toJson(message.obj));
		}
	}
}
