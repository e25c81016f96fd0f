/*
 * A single shared instance holds the game's Handler. send wraps the code and data into a Message,
 * and drops it without error while no Handler has been set.
 */
package com.CytaVio.sdk;

import android.os.Handler;
import android.os.Message;

/**
 * 回调通道：把结果码和数据交给游戏设置的 Handler（在其线程上处理）。
 */
public class LSDK {
	private static final LSDK instance = new LSDK();

	/**
	 * Only one receiver exists: each setHandler call replaces the previous one.
	 */
	private Handler handler;

	public static LSDK getInstance() {
		return instance;
	}

	/** 游戏设置接收回调的 Handler：Message.what 为结果码，Message.obj 为数据。 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void send(int code, Object data) {
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(code, data));
		}
	}
}
