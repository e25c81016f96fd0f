// Stand-in for the platform's billing: it answers unpaid (60000, cancelled); only a test may switch it to paid.
package com.huawei.hms.iap;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class IapClient {
	private static boolean paid = false;

	/** Purchases still owned: product id to InAppPurchaseData JSON. */
	public static final Map<String, String> OWNED = new LinkedHashMap<String, String>();

	public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
		if (OWNED.containsKey(req.getProductId())) {
			return new Task<PurchaseIntentResult>(null, new ApiException(new Status(60051)));
		}
		Intent purchaseScreen = new Intent("com.huawei.hms.iap.PURCHASE")
				.putExtra("productId", req.getProductId()).putExtra("developerPayload", req.getDeveloperPayload());
		return new Task<PurchaseIntentResult>(new PurchaseIntentResult(new Status(0, purchaseScreen)), null);
	}

	/** The purchase screen's answer: the screen's Intent comes back as its result. */
	public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
		String productId = data.getStringExtra("productId");
		if (TextUtils.isEmpty(productId)) {
			return new PurchaseResultInfo(60003, null, null);
		}
		// Only the static paid flag decides success here, not what the user did on the real
		// purchase screen.
		if (!paid) {
			return new PurchaseResultInfo(60000, null, null);
		}
		if (OWNED.containsKey(productId)) {
			return new PurchaseResultInfo(60051, null, null);
		}
		JsonObject purchase = new JsonObject();
		purchase.addProperty("productId", productId);
		purchase.addProperty("purchaseToken", UUID.randomUUID().toString());
		purchase.addProperty("purchaseState", 0);
		purchase.addProperty("developerPayload", data.getStringExtra("developerPayload"));
		OWNED.put(productId, purchase.toString());
		return new PurchaseResultInfo(0, purchase.toString(), sign(purchase.toString()));
	}

	/**
	 * Ignores the request's price type and returns every owned purchase; the real service filters
	 * by it.
	 */
	public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
		ArrayList<String> signatures = new ArrayList<String>();
		for (String purchase : OWNED.values()) {
			signatures.add(sign(purchase));
		}
		return new Task<OwnedPurchasesResult>(new OwnedPurchasesResult(new ArrayList<String>(OWNED.values()), signatures), null);
	}

	public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
		final String token = "\"" + req.getPurchaseToken() + "\"";
		OWNED.values().removeIf(purchase -> purchase.contains(token));
		return new Task<ConsumeOwnedPurchaseResult>(new ConsumeOwnedPurchaseResult(), null);
	}

	/**
	 * A hex hash, not an RSA signature, so public-key verification fails.
	 */
	private static String sign(String purchase) {
		return Integer.toHexString(purchase.hashCode());
	}
}
