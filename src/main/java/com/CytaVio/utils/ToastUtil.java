/*
 * Shows a short toast with the message; it must be called on a thread with a looper, such as the
 * main thread.
 */
package com.CytaVio.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtil {
	public static void toastMsg(Activity activity, String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
