/*
 * Listener for ProgressSubscriber: it receives each item, or the text of the error message.
 */
package com.CytaVio.remote.retrofit.progress;

public interface SubscriberOnNextListener<T> {
	void onNext(T t);

	void onError(String message);
}
