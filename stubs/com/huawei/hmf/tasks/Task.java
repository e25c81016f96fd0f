// Stand-in for the platform's mobile services.
package com.huawei.hmf.tasks;

public class Task<T> {
	private final T result;
	private final Exception error;

	/** A task that has completed at once: it calls its listeners on the caller's thread. */
	public Task(T result, Exception error) {
		this.result = result;
		this.error = error;
	}

	public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
		if (error == null) {
			listener.onSuccess(result);
		}
		return this;
	}

	public Task<T> addOnFailureListener(OnFailureListener listener) {
		if (error != null) {
			listener.onFailure(error);
		}
		return this;
	}
}
