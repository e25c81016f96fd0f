/*
 * One shared instance owns one OkHttpClient and one main-looper Handler and posts JSON bodies to
 * paths under AppConfig.BASE_URL. A transport error goes to onFailed with the exception message, a
 * non-2xx status goes to onFailed with "HTTP <code>", and a 2xx body goes to onSuccess; each of
 * these is posted to the main looper.
 */
package com.CytaVio.remote;

import android.os.Handler;
import android.os.Looper;

import com.CytaVio.config.AppConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 向 SDK 服务器发送 JSON 请求；请求在后台线程执行，结果回到主线程。
 */
public class HttpClient {
	/**
	 * Eager singleton, so every caller shares the same OkHttpClient and its connection pool.
	 */
	private static final HttpClient httpClient = new HttpClient();

	private final OkHttpClient client = new OkHttpClient();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static HttpClient getHttpClient() {
		return httpClient;
	}

	/** url 为相对 AppConfig.BASE_URL 的接口路径 */
	public void httpPost(String url, String jsonParams, final HttpResponseCallBack callBack) {
		// The URL is built by plain concatenation, so url must be relative and must not start with
		// a slash.
		Request request = new Request.Builder().url(AppConfig.BASE_URL + url)
				.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams)).build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				fail(callBack, e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read before the status check; string() also closes the response. On
				// an error status the body text is dropped, and a 500 reaches the caller only as
				// "HTTP 500".
				final String body = response.body().string();
				if (!response.isSuccessful()) {
					fail(callBack, "HTTP " + response.code());
					return;
				}
				// OkHttp runs this callback on its own thread; posting to the main looper lets
				// onSuccess touch the UI.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callBack.onSuccess(body);
					}
				});
			}
		});
	}

	private void fail(final HttpResponseCallBack callBack, final String errorMsg) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailed(errorMsg);
			}
		});
	}

	public interface HttpResponseCallBack {
		void onSuccess(String response);

		void onFailed(String errorMsg);
	}
}
