/*
 * An example game activity that wires in the SDK entry points a game needs. onCreate sets up the
 * SDK and a Handler that copies each delivered Message into received. Each lifecycle callback and
 * onActivityResult calls super, then the matching static FuseSDK method. login and pay are the two
 * actions that tests drive.
 */
package com.CytaVio.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.CytaVio.remote.bean.FuseInitDao;
import com.CytaVio.remote.bean.ZFOrderDao;
import com.CytaVio.sdk.FuseSDK;
import com.CytaVio.sdk.LSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The example game: the game's part of the SDK and no more.
 */
public class GameActivity extends Activity {
	/** What the SDK sent the game: what is the code, obj the data. */
	public final List<Message> received = new ArrayList<Message>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A game calls this from its Application.onCreate.
		FuseSDK.initAtApplication(getApplication(), "com.CytaVio.example.R");
		// The handler is set before the SDK init calls because LSDK drops messages while no
		// handler is set, so results sent during init would be lost.
		LSDK.getInstance().setHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message.obtain makes a copy, because the looper recycles the original once
				// handleMessage returns.
				received.add(Message.obtain(msg));
			}
		});
		FuseSDK.getInstance().initAtMainActivity(this);
		FuseSDK.getInstance().init(this, new FuseInitDao());
		FuseSDK.onCreate(this);
	}

	public void login() {
		FuseSDK.getInstance().login(this);
	}

	public void pay(String productId, String orderId) {
		FuseSDK.getInstance().payment(this, new ZFOrderDao(productId, orderId));
	}

	@Override
	protected void onStart() {
		super.onStart();
		FuseSDK.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FuseSDK.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		FuseSDK.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FuseSDK.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FuseSDK.onDestroy(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding lets the SDK read the answers of screens it started for a result, such as
		// sign-in (request code 3000) and payment (4002) in these tests.
		FuseSDK.onActivityResult(this, requestCode, resultCode, data);
	}
}
