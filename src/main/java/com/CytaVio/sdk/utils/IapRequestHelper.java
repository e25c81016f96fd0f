/*
 * Builds in-app purchase requests and hands each task's outcome to an IapApiCallback through
 * forward. consumeOwnedPurchase starts the consume call and reports nothing back.
 * startResolutionForResult starts the screen the status carries; that screen's answer returns
 * through the activity's onActivityResult with the given request code, so the activity must
 * forward it.
 */
package com.CytaVio.sdk.utils;

import android.app.Activity;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;

public class IapRequestHelper {
	/**
	 * productId is the store id, for example as built by HuaWeiUtils.getProductId;
	 * developerPayload is set on the purchase request unchanged.
	 */
	public static void createPurchaseIntent(IapClient iapClient, String productId, int priceType, IapApiCallback<PurchaseIntentResult> callback, String developerPayload) {
		PurchaseIntentReq req = new PurchaseIntentReq();
		req.setProductId(productId);
		req.setPriceType(priceType);
		req.setDeveloperPayload(developerPayload);
		forward(iapClient.createPurchaseIntent(req), callback);
	}

	public static void startResolutionForResult(Activity activity, Status status, int requestCode) {
		status.startResolutionForResult(activity, requestCode);
	}

	public static void obtainOwnedPurchases(IapClient iapClient, int priceType, String continuationToken, IapApiCallback<OwnedPurchasesResult> callback) {
		OwnedPurchasesReq req = new OwnedPurchasesReq();
		req.setPriceType(priceType);
		// The continuation token pages through owned purchases; null asks for the first page.
		req.setContinuationToken(continuationToken);
		forward(iapClient.obtainOwnedPurchases(req), callback);
	}

	public static void consumeOwnedPurchase(IapClient iapClient, String purchaseToken) {
		ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
		req.setPurchaseToken(purchaseToken);
		// No listener is attached to the returned task, so neither success nor failure of the
		// consume reaches the caller.
		iapClient.consumeOwnedPurchase(req);
	}

	/**
	 * Both listeners are attached to the same task, and the task completes either way, so only one
	 * of them runs.
	 */
	private static <T> void forward(Task<T> task, final IapApiCallback<T> callback) {
		task.addOnSuccessListener(new OnSuccessListener<T>() {
			@Override
			public void onSuccess(T result) {
				callback.onSuccess(result);
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				callback.onFail(e);
			}
		});
	}
}
