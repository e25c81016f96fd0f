/*
 * Connects a game to Huawei Mobile Services for account sign-in, player lookup, in-app purchases,
 * the floating buoy, update checks and real-name status, and forwards results to the game's server
 * and to LSDK. Sign-in starts in login with a silent sign-in and falls back to an interactive
 * sign-in intent whose result returns through onActivityResult. Either success path leads to
 * getCurrentPlayer, which posts the player to the server, opens a GAMEBEGIN session and starts a
 * 15-minute refresh of the real-name and adult flags. Payment launches a purchase intent whose
 * result also returns through onActivityResult. Paid or still-owned purchases go to deliverProduct
 * and notifyServerPaySuccess, which consume the purchase once the server answers result 0. All
 * state sits in static fields shared by these paths, so initAtMainActivity or onResume must run
 * before payment or queryPurchases can use mClient.
 */
package com.CytaVio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.CytaVio.common.ExitListener;
import com.CytaVio.common.ExtraDataInfo;
import com.CytaVio.common.IRealNameCallback;
import com.CytaVio.config.AppConfig;
import com.CytaVio.remote.HttpClient;
import com.CytaVio.remote.bean.FuseInitDao;
import com.CytaVio.remote.bean.LoginDao;
import com.CytaVio.remote.bean.ZFOrderDao;
import com.CytaVio.remote.http.RequestParamsFactory;
import com.CytaVio.remote.retrofit.progress.ProgressSubscriber;
import com.CytaVio.remote.retrofit.progress.SubscriberOnNextListener;
import com.CytaVio.remote.retrofit.util.RetrofitUtil;
import com.CytaVio.remote.retrofit.util.TransformUtil;
import com.CytaVio.sdk.utils.ConnectClientSupport;
import com.CytaVio.sdk.utils.DeliveryUtils;
import com.CytaVio.sdk.utils.ExceptionHandle;
import com.CytaVio.sdk.utils.HuaWeiUtils;
import com.CytaVio.sdk.utils.IapApiCallback;
import com.CytaVio.sdk.utils.IapRequestHelper;
import com.CytaVio.sdk.utils.SignInCenter;
import com.CytaVio.utils.LLog;
import com.CytaVio.utils.ToastUtil;
import com.google.gson.Gson;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.game.CertificateIntentResult;
import com.huawei.hms.support.api.game.HuaweiGame;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class FuseSDK {
	/**
	 * Lazily created by getInstance; every other field is static, so all instances share the same
	 * state.
	 */
	private static FuseSDK instance = null;

	/**
	 * Set by both init(Context, FuseInitDao) and initAtMainActivity, then cast to Activity in
	 * handleSignInResult, getCertificateIntent and UpdateCallBack, so it must hold an Activity.
	 */
	private static Context mContext = null;

	/**
	 * Stays empty until loginPlusx receives the server reply; getRealnameInfo treats an empty
	 * value as not logged in.
	 */
	private static String userCode = "";

	private static ExitListener exitlistener;

	/**
	 * Holds the transactionId returned for GAMEBEGIN; gameEnd does nothing while it is empty, and
	 * gamePlayExtra passes it to getPlayerExtraInfo.
	 */
	private static String sessionId = null;

	// 初始化成功失败的状态标志
	private static boolean hasInit = false;
	/**
	 * Both flags start true and keep that value until gamePlayExtra overwrites them, so
	 * getRealnameInfo reports a real-name adult before the first query answers.
	 */
	private static boolean isAdult = true;
	private static boolean isRealName = true;

	private static final int ORDER_STATE_PRODUCT_INVALID = 60003;

	/**
	 * Request code that signInNewWay passes to startActivityForResult; onActivityResult matches it
	 * to route the result to handleSignInResult.
	 */
	private static final int SIGN_IN_INTENT = 3000;
	/**
	 * Assigned only in init(Activity); payment and queryPurchases hand it to IapRequestHelper, so
	 * it is still null until that init has run.
	 */
	private static IapClient mClient;

	/**
	 * Written by UpdateCallBack when an update is found and read by checkUpdatePop to show the
	 * dialog.
	 */
	private static ApkUpgradeInfo apkUpgradeInfo;

	private static HiAnalyticsInstance mHiAnalyticsInstance;

	/**
	 * Set after a successful getCurrentPlayer; gameBegin, gameEnd and gamePlayExtra return early
	 * while it is empty.
	 */
	private static String playerId;

	/**
	 * 900000 ms is 900 s, which is 15 minutes; it serves as both the first delay and the period of
	 * the refresh timer.
	 */
	private static final int HEARTBEAT_TIME = 900000;

	/**
	 * Replaced together with timer on each successful player fetch.
	 */
	private static Handler handler;

	private static Timer timer;

	/**
	 * Created anew on every initAtMainActivity call that runs with AppConfig.isFusion set.
	 */
	private static CompositeSubscription mSubscriptions;

	// 获取实例
	public static FuseSDK getInstance() {
		// Off the main thread the exception is created and caught at once, so only a stack trace
		// is printed and the instance is still returned.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			try {
				throw new Exception("The SDK must use in the main thread");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 实现单例模式：
		// 单线程时：用synchronized实现线程同步，实现方式类似SingleInstance；
		// 多线程时：采用DoubleCheck方式，避免多次实例化；
		if (instance == null) {
			synchronized (LSDK.class) {
				if (instance == null) {
					instance = new FuseSDK();
				}
			}
		}
		return instance;
	}


	/**
	 * Sdk初始化
	 * 
	 * @param gameActivity
	 * 
	 */
	public void init(Context gameActivity, FuseInitDao params) {
		// Only stores the context and shows a toast; the Huawei services are set up in
		// initAtMainActivity or onResume. The cast requires an Activity.
		mContext = gameActivity;
		ToastUtil.toastMsg((Activity) gameActivity, "初始化成功");
	}


	/**
	 * 登录
	 * 
	 */
	public void login(final Activity activity) {

		// Silent sign-in uses an existing authorization without showing UI; its outcome arrives in
		// the listeners below.
		Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.getService(activity, getHuaweiIdParams()).silentSignIn();
		authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
			@Override
			public void onSuccess(AuthHuaweiId authHuaweiId) {
				LLog.d("【huawei sdk login success】");
				SignInCenter.get().updateAuthHuaweiId(authHuaweiId);
				//获取帐号下登录成功的用户信息
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The player lookup is posted to the UI thread of the given activity.
						getCurrentPlayer(activity);
					}
				});
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				// Only ApiException failures fall back to the interactive sign-in; any other
				// exception ends login without a callback to the game.
				if (e instanceof ApiException) {
					ApiException apiException = (ApiException) e;
					LLog.e("signIn failed:" + apiException.getStatusCode());
					signInNewWay(activity);
				}
			}
		});

	}


	/**
	 * 分发接口:自己游戏的application注册
	 *
	 * @param context
	 * @param resourceClassName 资源类的全类名
	 */
	public static void initAtApplication(Application context, String resourceClassName) {

		// The Huawei application and config setup happen only when AppConfig.isFusion is set.
		if (AppConfig.isFusion) {
			HuaweiMobileServicesUtil.setApplication(context);
			AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(context);
			// The overlay reads agconnect-services.json from the app assets; if opening it fails,
			// the IOException is swallowed and null is returned.
			config.overlayWith(new LazyInputStream(context) {
				@Override
				public InputStream get(Context context) {
					InputStream is = null;
					try {
						is = context.getAssets().open("agconnect-services.json");
					} catch (IOException e) {
					}
					return is;
				}
			});
		}
	}

	public void initAtMainActivity(Context mainActivity) {

		if (AppConfig.isFusion) {
			mSubscriptions = new CompositeSubscription();
			mContext = mainActivity;
			// The one-argument call resolves to the private static init(Activity), which sets
			// hasInit, checks for updates, creates mClient and queries unfinished purchases.
			init((Activity) mainActivity);
		}
	}

	/**
	 * 支付
	 * 
	 * @param gameActivity
	 * @param params
	 */
	public void payment(final Context gameActivity, ZFOrderDao params) {
		// When isFastClick returns true, the purchase request is dropped with no callback.
		if (!HuaWeiUtils.isFastClick()) {
			// The game's product id is mapped through HuaWeiUtils before it is sent to IAP.
			String productId = HuaWeiUtils.getProductId((Activity) gameActivity, params.getProductId());
			LLog.d("productId:" + productId);
			IapApiCallback<PurchaseIntentResult> callback = new IapApiCallback<PurchaseIntentResult>() {
				@Override
				public void onSuccess(PurchaseIntentResult result) {
					if (result == null) {
						LLog.e("result is null");
						return;
					}
					Status status = result.getStatus();
					if (status == null) {
						LLog.e("status is null");
						return;
					}
					// Request code 4002 ties this launch to the purchase branch of
					// onActivityResult.
					IapRequestHelper.startResolutionForResult((Activity) gameActivity, status, 4002);
				}

				@Override
				public void onFail(Exception e) {
					// Uses mContext rather than gameActivity. Only a nonzero code is logged, and
					// 60051 also triggers queryPurchases(null) so owned purchases are delivered.
					int returnCode = ExceptionHandle.handle((Activity) mContext, e);
					if (returnCode != 0) {
						LLog.e("【createPurchaseIntent, returnCode: " + returnCode + "】");
						switch (returnCode) {
							case 60051:
								queryPurchases(null);
								break;
						}
					}
				}
			};
			IapRequestHelper.createPurchaseIntent(mClient, productId, 0, callback, params.getOrderId());
		}
	}


	/**
	 * 退出
	 * 
	 * @param gameActivity
	 * 
	 */
	public void exit(final Activity gameActivity, ExitListener exitlistener) {
		// The channel has no exit screen: the game is told at once that it may close.
		FuseSDK.exitlistener = exitlistener;
		exitlistener.onExit();
	}

	/**
	 * 注销
	 * 
	 */
	public static void logout(Activity activity) {
		// Only sends code 6 through LSDK; no Huawei account sign-out call is made here.
		LSDK.getInstance().send(6, "logout");
	}

	public static void setExtData(Context activity, ExtraDataInfo gameData) {

	}

	/**
	 * 生命周期onCreate
	 * 
	 * @param activity
	 */
	public static void onCreate(Activity activity) {
		if (!AppConfig.isFusion) {

		}
	}

	/**
	 * 生命周期onStop
	 * 
	 * @param activity
	 */
	public static void onStop(Activity activity) {
		// onStop ends the player session and onStart begins it; both do nothing until playerId is
		// set.
		if (AppConfig.isFusion) {
			gameEnd(activity);
		}
	}

	/**
	 * 生命周期 onStart
	 * 
	 * @param activity
	 */
	public static void onStart(Activity activity) {
		if (AppConfig.isFusion) {
			gameBegin(activity);
		}
	}

	/**
	 * 生命周期onDestroy
	 * 
	 * @param activity
	 */
	public static void onDestroy(Activity activity) {

		if (!AppConfig.isFusion) {

		}
	}

	/**
	 * 生命周期onResume
	 * 
	 * @param activity
	 */
	public static void onResume(final Activity activity) {
		if (AppConfig.isFusion) {
			// Besides showing the buoy, this performs the Huawei init on the first resume if it
			// has not happened yet.
			showFloatWindowNewWay(activity);
		}
	}

	/**
	 * 生命周期onPause
	 * 
	 * @param activity
	 */
	public static void onPause(Activity activity) {
		// Runs without checking AppConfig.isFusion or hasInit.
		hideFloatWindowNewWay(activity);
	}

	/**
	 * 生命周期onRestart
	 * 
	 * @param activity
	 */
	public static void onRestart(Activity activity) {

	}

	/**
	 * 生命周期onNewIntent
	 * 
	 * @param intent
	 */
	public static void onNewIntent(Intent intent) {

	}

	/**
	 * 生命周期onActivityResult
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public static void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {

		LLog.d("【call onActivityResult method,requestCode:" + requestCode + "】");
		// Only the sign-in and purchase request codes are handled; any other code is only logged.
		if (SIGN_IN_INTENT == requestCode) {
			handleSignInResult(data);
		} else if (requestCode == 4002) {
			if (data == null) {
				LLog.e("data is null");
				return;
			}
			// The result is parsed with a fresh IapClient from the activity rather than with
			// mClient.
			PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
			LLog.d("【huawei callback payResult code：" + purchaseResultInfo.getReturnCode() + "】");
			switch (purchaseResultInfo.getReturnCode()) {
				case 0:
					LLog.d("【huawei sdk pay success】");
					String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
					String inAppPurchaseSignature = purchaseResultInfo.getInAppDataSignature();
					// A successful payment goes straight to server notification and consumption.
					deliverProduct(inAppPurchaseData, inAppPurchaseSignature);
					break;
				case -1:
				// Both codes rerun the owned-purchase query from the first page, so purchases that
				// were not consumed get delivered.
				case 60051:
					LLog.d("【exsit product has not consume】");
					queryPurchases(null);
					break;
				case 60000:
					LLog.d("【Order has been canceled!】");
					// User has canceled the purchase.
					break;
				case ORDER_STATE_PRODUCT_INVALID:
					showToast(activity, "商品信息错误!");
					break;
				default:
					break;
			}
		}
	}

	private static void loginPlusx(Context activity, String uid, String sign, String userName, String ts) {

		// The subscription is kept only in this local container.
		CompositeSubscription subscriptions = new CompositeSubscription();
		HashMap<String, Object> params = RequestParamsFactory.getFuseLoginParamsData(activity, uid, sign, userName, ts);
		String jsonString = TransformUtil.getParams(params, AppConfig.SECRETTOKEN + AppConfig.appKey);
		Subscription subscription = RetrofitUtil.getInstance().fuseLogin(jsonString, new ProgressSubscriber<String>(true, activity, new SubscriberOnNextListener<String>() {

			@Override
			public void onError(String message) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNext(String data) {
				// The server JSON becomes a LoginDao and is forwarded to LSDK with code 1001;
				// storing its userCode is what unlocks getRealnameInfo.
				LoginDao userBean = new Gson().fromJson(data, LoginDao.class);
				LSDK.getInstance().send(1001, userBean);
				userCode = userBean.getUserCode();
			}
		}));
		subscriptions.add(subscription);

	}

	public void getRealnameInfo(final Activity activity, IRealNameCallback mRealNameCallback) {

		// The flag is inverted into an int: isAdult true gives adult 0, false gives 1.
		int adult = isAdult ? 0 : 1;
		// Before loginPlusx has stored a userCode, only a toast is shown and neither callback is
		// invoked.
		if (TextUtils.isEmpty(userCode)) {
			Toast.makeText(mContext, "登录成功后才能调用该接口!", Toast.LENGTH_SHORT).show();
		} else {
			if (isRealName) {
				LLog.d("【callback realName to cp, userCode:" + userCode + ",adult:" + adult + "】");
				// 回调给游戏方，已实名直接进游戏 realName
				mRealNameCallback.realName(userCode, adult);
			} else {
				LLog.d("【callback notRealName to cp, userCode:" + userCode + "】");
				mRealNameCallback.notRealName(userCode);
			}
		}

	}

	public void setExtraData(Activity activity, ExtraDataInfo playerInfo) {
		try {
			LLog.d("【start call submit playerInfo interface】");
			LLog.d("【end call submit playerInfo interface】");
		} catch (Exception e) {
			e.printStackTrace();
			LLog.d("【end call submit playerInfo interface exception:" + e.toString() + "】");
		}
	}

	/**
	 * 删除 华为浮标
	 *
	 * @param activity
	 */
	private static void hideFloatWindowNewWay(Activity activity) {
		// 隐藏浮标
		Games.getBuoyClient(activity).hideFloatWindow();
	}

	/**
	 * 展示 华为浮标
	 *
	 * @param activity
	 */
	private static void showFloatWindowNewWay(Activity activity) {
		// onResume initializes only when nothing has done so yet, while initAtMainActivity calls
		// init without this check.
		if (!hasInit) {
			init(activity);
		}
		// 显示浮标
		Games.getBuoyClient(activity).showFloatWindow();
	}

	// 华为初始化
	private static void init(Activity activity) {
		//初始化华为SDK
		JosAppsClient appsClient = JosApps.getJosAppsClient(activity);
		// hasInit is set as soon as the apps client init is requested, before the update check and
		// the purchase query.
		appsClient.init();
		hasInit = true;
		//应用内更新
		checkUpdate(activity);
		//华为应用内支付初始化
		mClient = Iap.getIapClient(activity);
		//查询本地未发货商品
		queryPurchases(null);

		//华为数据分析，仅针对 App Id 为 202 的App
		if ("202".equals(AppConfig.getAppId())) {
			// 开启分析日志
			HiAnalyticsTools.enableLog();
			mHiAnalyticsInstance = HiAnalytics.getInstance(activity);
		}

	}

	/**
	 * 游戏默认的华为帐号授权参数
	 */
	public HuaweiIdAuthParams getHuaweiIdParams() {
		// The default game authorization parameters, shared by the silent and the interactive
		// sign-in.
		return new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
	}

	public void signInNewWay(Activity activity) {
		Intent intent = HuaweiIdAuthManager.getService(activity, getHuaweiIdParams()).getSignInIntent();
		// The result comes back through onActivityResult with SIGN_IN_INTENT, so the host activity
		// must forward onActivityResult to this class.
		activity.startActivityForResult(intent, SIGN_IN_INTENT);
	}


	/**
	 * Returns the account stored by login or handleSignInResult through SignInCenter.
	 */
	protected static AuthHuaweiId getAuthHuaweiId() {
		return SignInCenter.get().getAuthHuaweiId();

	}

	private static void handleSignInResult(Intent data) {
		if (null == data) {
			return;
		}

		// Sign in result is a json string of huawei account information.
		String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
		if (TextUtils.isEmpty(jsonSignInResult)) {
			LLog.e("SignIn result is empty");
			return;
		}
		try {
			// Status code 0 marks a successful sign-in; any other code is reported to LSDK as code
			// 3.
			HuaweiIdAuthResult signInResult = new HuaweiIdAuthResult().fromJson(jsonSignInResult);
			if (0 == signInResult.getStatus().getStatusCode()) {

				LLog.d("huawei sdk login success2");
				SignInCenter.get().updateAuthHuaweiId(signInResult.getHuaweiId());
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Uses mContext, so this relies on the Activity stored by init or
						// initAtMainActivity.
						getCurrentPlayer((Activity) mContext);
					}
				});
			} else {
				LLog.d("Sign in failed: " + signInResult.getStatus().getStatusCode());
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Code 3 is also what getCurrentPlayer sends when the player lookup fails.
						LSDK.getInstance().send(3, "cannel");

					}
				});
			}

		} catch (JSONException e) {
			// A JSON parse failure is only logged, and LSDK receives no message.
			LLog.e("Failed to convert json from signInResult.");
		}
	}

	/**
	 * 获取用户帐号信息和权益信息。
	 *
	 * @param activity
	 */
	private static void getCurrentPlayer(final Activity activity) {

		PlayersClient client = Games.getPlayersClient(activity);
		Task<Player> task = client.getCurrentPlayer();
		task.addOnSuccessListener(new OnSuccessListener<Player>() {
			@Override
			public void onSuccess(Player player) {

				StringBuffer sbf = new StringBuffer();
				sbf.append("display:" + player.getDisplayName());
				sbf.append("\nplayerId:" + player.getPlayerId());
				sbf.append("\nplayerLevel:" + player.getLevel());
				sbf.append("\ntimestamp:" + player.getSignTs());
				sbf.append("\nplayerSign:" + player.getPlayerSign());
				String result = sbf.toString();
				// playerId is assigned before loginPlusx and gameBegin, which skip their work
				// while it is empty.
				playerId = player.getPlayerId();
				LLog.d("【get current huawei userinfo is " + result + "】");

				JSONObject userInfoJsonObject = new JSONObject();
				try {
					// level, sign and signTs are packed into a JSON string that loginPlusx
					// receives as its ts argument.
					userInfoJsonObject.put("playerLevel", String.valueOf(player.getLevel()));
					userInfoJsonObject.put("playerSSign", String.valueOf(player.getPlayerSign()));
					userInfoJsonObject.put("ts", player.getSignTs());
				} catch (Exception e) {
				}

				loginPlusx(activity, playerId, player.getPlayerSign(), player.getDisplayName(), userInfoJsonObject.toString());
				// onStart may have run before playerId existed and returned early, so the session
				// is begun here after login.
				gameBegin(activity);
				// fromType 1 marks the login-time query, the only one that may open the real-name
				// certification screen.
				gamePlayExtra(activity, 1);


				// Each successful player fetch replaces the static handler. The timer thread only
				// posts an empty Message, so gamePlayExtra runs on this handler's thread. The
				// first refresh comes after HEARTBEAT_TIME ms, then every HEARTBEAT_TIME ms.
				handler = new Handler() {

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						gamePlayExtra(activity, 0);

					}
				};
				// 每15分钟刷新一次实名及防沉迷信息
				// A new login replaces the previous refresh timer.
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						Message message = new Message();
						handler.sendMessage(message);
					}
				}, HEARTBEAT_TIME, HEARTBEAT_TIME);

			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				String result = e.getMessage();
				if (e instanceof ApiException) {
					ApiException apiException = (ApiException) e;
					result = "rtnCode:" + apiException.getStatusCode();
				}
				// An ApiException is reported as "rtnCode:" followed by its status code; any other
				// failure is reported with its message.
				LSDK.getInstance().send(3, result);
			}
		});

	}

	private static class UpdateCallBack implements CheckUpdateCallBack {
		@Override
		public void onUpdateInfo(Intent intent) {
			if (intent != null) {
				// The defaults 101 and 102 appear in the log only when these extras are absent.
				int status = intent.getIntExtra("status", 101);
				int rtnCode = intent.getIntExtra("failcause", 102);
				String rtnMessage = intent.getStringExtra("failreason");
				Serializable info = intent.getSerializableExtra("updatesdk_update_info");
				LLog.d("UpdateCallBack params, status:" + status + ",rtnCode:" + rtnCode + ",rtnMessage:" + rtnMessage + ",ApkUpgradeInfo:" + info);
				// The update dialog is shown only when the extra is an ApkUpgradeInfo and mContext
				// is set; the info is kept statically for checkUpdatePop.
				if (info instanceof ApkUpgradeInfo && mContext != null) {
					LLog.d("start call showUpdateDialog interface");
					apkUpgradeInfo = (ApkUpgradeInfo) info;
					checkUpdatePop((Activity) mContext);

				}
			}
		}

		@Override
		public void onMarketInstallInfo(Intent intent) {
			Log.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
			LLog.e("【check update failed】");
		}

		@Override
		public void onMarketStoreError(int errorcode) {
			LLog.e("【check update failed】");
		}

		@Override
		public void onUpdateStoreError(int errorcode) {
			LLog.e("【check update failed】");
		}
	}

	private static void gameBegin(Activity mActivity) {

		if (TextUtils.isEmpty(playerId)) {
			return;
		}

		// A random UUID identifies the GAMEBEGIN event; the transactionId in the reply becomes
		// sessionId.
		String uid = UUID.randomUUID().toString();
		PlayersClient playersClient = Games.getPlayersClient(mActivity);
		Task<String> task = playersClient.submitPlayerEvent(playerId, uid, "GAMEBEGIN");
		task.addOnSuccessListener(new OnSuccessListener<String>() {
			@Override
			public void onSuccess(String jsonRequest) {
				// A null reply or one without transactionId leaves sessionId unchanged.
				if (jsonRequest == null) {
					return;
				} else {
					try {
						JSONObject jObject = new JSONObject(jsonRequest);
						sessionId = jObject.getString("transactionId");
					} catch (JSONException e) {
					}
				}
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				if (e instanceof ApiException) {
					ApiException apiException = (ApiException) e;
					String result = "rtnCode:" + apiException.getStatusCode();
				}
			}
		});
	}

	private static void gameEnd(Activity activity) {

		if (TextUtils.isEmpty(playerId)) {
			return;
		}

		// GAMEEND is sent only after a GAMEBEGIN reply has set sessionId; sessionId is not cleared
		// here afterwards.
		if (TextUtils.isEmpty(sessionId)) {
			return;
		}

		PlayersClient playersClient = Games.getPlayersClient(activity);
		Task<String> task = playersClient.submitPlayerEvent(playerId, sessionId, "GAMEEND");
		task.addOnSuccessListener(new OnSuccessListener<String>() {
			@Override
			public void onSuccess(String jsonRequest) {

			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				if (e instanceof ApiException) {
					ApiException apiException = (ApiException) e;
					String result = "rtnCode:" + apiException.getStatusCode();

				}
			}
		});
	}

	private static void gamePlayExtra(Activity activity, int fromType) {

		if (TextUtils.isEmpty(playerId)) {
			return;
		}
		PlayersClient client = Games.getPlayersClient(activity);
		// The login-time call comes right after gameBegin starts its task, so sessionId may still
		// be null or hold the previous session's id here.
		Task<PlayerExtraInfo> task = client.getPlayerExtraInfo(sessionId);
		task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
			@Override
			public void onSuccess(PlayerExtraInfo playerExtraInfo) {
				if (playerExtraInfo != null) {
					StringBuffer sbf = new StringBuffer();
					sbf.append("IsRealName: " + playerExtraInfo.getIsRealName());
					sbf.append(", IsAdult: " + playerExtraInfo.getIsAdult());
					sbf.append(", PlayerId: " + playerExtraInfo.getPlayerId());
					sbf.append(", PlayerDuration: " + playerExtraInfo.getPlayerDuration());
					LLog.d("【" + sbf.toString() + "】");

					// These flags are what getRealnameInfo reports to the game.
					isAdult = playerExtraInfo.getIsAdult();
					isRealName = playerExtraInfo.getIsRealName();
					// 仅在登录后的首次查询时拉起实名认证
					if (fromType == 1 && !isRealName) {
						getCertificateIntent();
					}
				} else {
					LLog.d("Player extra info is empty.");
				}
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				if (e instanceof ApiException) {
					ApiException apiException = (ApiException) e;
					final String result = "【rtnCode:" + apiException.getStatusCode() + "】";
					LLog.e(result);
				}
			}
		});
	}

	private static void checkUpdate(Activity activity) {
		AppUpdateClient client = JosApps.getAppUpdateClient(activity);
		// The check runs asynchronously, and its result arrives in UpdateCallBack.onUpdateInfo.
		client.checkAppUpdate(activity, new UpdateCallBack());
	}

	private static void checkUpdatePop(Activity activity) {
		AppUpdateClient client = JosApps.getAppUpdateClient(activity);
		client.showUpdateDialog(activity, apkUpgradeInfo, false);
	}


	/**
	 * A null continuationToken asks for the first page; each page with a non-empty token triggers
	 * the next request.
	 */
	private static void queryPurchases(String continuationToken) {
		IapApiCallback<OwnedPurchasesResult> callback = new IapApiCallback<OwnedPurchasesResult>() {
			@Override
			public void onSuccess(final OwnedPurchasesResult result) {
				if (result == null) {
					LLog.e(" result is null");
					return;
				} else {
					LLog.d("obtainOwnedPurchases, success");
					if (result.getInAppPurchaseDataList() != null) {
						List<String> purchaseData = result.getInAppPurchaseDataList();
						List<String> purchaseSignatures = result.getInAppSignature();
						// Purchase data and signatures are read by the same index, so both lists
						// must have the same length.
						for (int i = 0; i < purchaseData.size(); i++) {
							String purchase = purchaseData.get(i);
							String purchaseSignature = purchaseSignatures.get(i);
							deliverProduct(purchase, purchaseSignature);
						}
					}
					if (!TextUtils.isEmpty(result.getContinuationToken())) {
						queryPurchases(result.getContinuationToken());
					}
				}
			}

			@Override
			public void onFail(Exception e) {
				LLog.e("obtainOwnedPurchases, type=0, " + e.getMessage());
			}
		};
		IapRequestHelper.obtainOwnedPurchases(mClient, 0, continuationToken, callback);

	}

	private static void deliverProduct(String signedData, String signature) {
		try {
			InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(signedData);
			// Only purchases with purchase state 0 are sent on; other states are skipped. Whether
			// or not DeliveryUtils reports the token as delivered, the server receives the same
			// arguments.
			if (inAppPurchaseData.getPurchaseState() == 0) {
				String purchaseToken = inAppPurchaseData.getPurchaseToken();
				String productId = inAppPurchaseData.getProductId();
				if (DeliveryUtils.isDelivered(mContext, purchaseToken)) {
					notifyServerPaySuccess(signedData, signature, purchaseToken);
				} else {
					notifyServerPaySuccess(signedData, signature, purchaseToken);
				}
			}
		} catch (JSONException e) {
			// Purchase data that is not valid JSON is only logged and never reaches the server.
			LLog.e("delivery:" + e.getMessage());
		}
	}

	private static void notifyServerPaySuccess(String inAppPurchaseData, String inAppDataSignature, final String purchaseToken) {

		String inputParams = "";
		try {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("InAppPurchaseData", inAppPurchaseData);
			params.put("inAppDataSignature", inAppDataSignature);
			String jsonParams = new JSONObject(params).toString();
			inputParams = new String(jsonParams.getBytes(), "UTF-8");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// If building the JSON fails, inputParams stays empty and is posted as is.
		LLog.d("【pay success notice inputParams:" + inputParams + "】");
		HttpClient.getHttpClient().httpPost(AppConfig.FUSION_HUAWEI_PAY_NOTICE, inputParams, new HttpClient.HttpResponseCallBack() {
			@Override
			public void onSuccess(String response) {
				LLog.d("【pay success notice outputParams:" + response + "】");
				try {
					//设置消耗型商品的发货状态为已完成
					JSONObject outputObject = new JSONObject(response);
					int result = outputObject.getInt("result");
					// The purchase is consumed only when the server answers result 0; otherwise it
					// is not consumed here, and a later queryPurchases finds it again.
					if (result == 0) {
						LLog.d("【consumeOwnedPurchase success】");
						IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
					}
				} catch (Exception e) {
				}

			}

			@Override
			public void onFailed(String errorMsg) {
				LLog.e("【 pay success notice failed:" + errorMsg + "】");
			}
		});

	}

	/**
	 * 获取实名信息。
	 */
	private static void getCertificateIntent() {
		// The connection uses mContext as the Activity; a null client ends the request silently.
		ConnectClientSupport.get().connect((Activity) mContext, new ConnectClientSupport.IConnectCallBack() {
			@Override
			public void onResult(HuaweiApiClient apiClient) {
				if (apiClient == null) {
					return;
				}
				PendingResult<CertificateIntentResult> pendingRst = HuaweiGame.HuaweiGameApi.getPlayerCertificationIntent(apiClient);
				pendingRst.setResultCallback(new ResultCallback<CertificateIntentResult>() {
					@Override
					public void onResult(CertificateIntentResult result) {
						if (result == null || result.getStatus() == null) {
							LLog.e("result is null");
							return;
						}
						int rstCode = result.getStatus().getStatusCode();
						// On status 0 the certification screen is started from mContext; a null
						// intent or any other status only logs.
						if (rstCode == 0) {
							// 获取实名信息，跳转界面
							Intent certificationIntent = result.getCertificationIntent();
							if (certificationIntent != null) {
								mContext.startActivity(certificationIntent);
							}
						} else {
							LLog.e("result:" + rstCode);
						}
					}
				});
			}
		});
	}


	private static void showToast(final Activity activity, final String msg) {
		// A null activity shows nothing.
		if (activity != null) {
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		}
	}

}
