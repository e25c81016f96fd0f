// Stand-in for the platform's mobile services.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
	public void setPriceType(int priceType) {
	}

	public void setContinuationToken(String continuationToken) {
	}
}
