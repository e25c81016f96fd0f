/*
 * Calls the server's login endpoint through Retrofit and RxJava, unwraps the answer envelope on an
 * io thread, and delivers the result on the main thread. The singleton is built lazily and owns
 * one FuseApi proxy, whose base URL is read from AppConfig.BASE_URL once, on the first getInstance
 * call.
 */
package com.CytaVio.remote.retrofit.util;

import android.os.Handler;
import android.os.Looper;

import com.CytaVio.config.AppConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * SDK 服务器接口：应答 {"code":0,"data":{...}} 的 data 交给 onNext，code 非 0 时以 msg 调用 onError。
 */
public class RetrofitUtil {
	private static RetrofitUtil instance;

	private final FuseApi api;

	private RetrofitUtil() {
		// The scalars converter keeps both request and response bodies as raw strings, so the JSON
		// is parsed by hand in fuseLogin.
		api = new Retrofit.Builder().baseUrl(AppConfig.BASE_URL)
				.addConverterFactory(ScalarsConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build().create(FuseApi.class);
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance; the base URL stays the
	 * one read at that moment.
	 */
	public static synchronized RetrofitUtil getInstance() {
		if (instance == null) {
			instance = new RetrofitUtil();
		}
		return instance;
	}

	public Subscription fuseLogin(String json, Subscriber<String> subscriber) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		return api.fuseLogin(json).map(new Func1<String, String>() {
			@Override
			public String call(String response) {
				// Example: {"code":0,"data":{"userCode":"u1"}} yields the string
				// {"userCode":"u1"}. {"code":1,"msg":"sign error"} throws, and Rx routes the
				// exception to the subscriber's onError with the message "sign error".
				JsonObject answer = JsonParser.parseString(response).getAsJsonObject();
				if (answer.get("code").getAsInt() != 0) {
					throw new IllegalStateException(answer.get("msg").getAsString());
				}
				return answer.get("data").toString();
			}
		}).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(new Executor() {
			@Override
			public void execute(Runnable command) {
				mainHandler.post(command);
			}
		})).subscribe(subscriber);
	}

	interface FuseApi {
		@POST(AppConfig.FUSION_LOGIN)
		Observable<String> fuseLogin(@Body String json);
	}
}
