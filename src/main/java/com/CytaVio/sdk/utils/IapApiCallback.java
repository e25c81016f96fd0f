/*
 * Callback for IapRequestHelper tasks: it receives the task's result on success, or its exception
 * on failure.
 */
package com.CytaVio.sdk.utils;

public interface IapApiCallback<T> {
	void onSuccess(T result);

	void onFail(Exception e);
}
