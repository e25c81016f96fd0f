/*
 * Adapts an Rx Subscriber to SubscriberOnNextListener and can show a progress dialog from
 * subscription start until completion or error. Items pass straight through to the listener. On
 * error the dialog is dismissed first, then only the exception's message is passed on.
 */
package com.CytaVio.remote.retrofit.progress;

import android.app.ProgressDialog;
import android.content.Context;

import rx.Subscriber;

/**
 * 请求期间按需显示进度框，结果交给 SubscriberOnNextListener。
 */
public class ProgressSubscriber<T> extends Subscriber<T> {
	private final SubscriberOnNextListener<T> listener;

	/**
	 * Null when no progress was requested, so every use checks for null before touching it.
	 */
	private ProgressDialog dialog;

	public ProgressSubscriber(boolean showProgress, Context context, SubscriberOnNextListener<T> listener) {
		this.listener = listener;
		if (showProgress) {
			dialog = new ProgressDialog(context);
		}
	}

	@Override
	public void onStart() {
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	public void onNext(T t) {
		listener.onNext(t);
	}

	@Override
	public void onCompleted() {
		dismiss();
	}

	@Override
	public void onError(Throwable e) {
		dismiss();
		listener.onError(e.getMessage());
	}

	private void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
