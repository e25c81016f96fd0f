// Stand-in for the platform's mobile services.
package com.huawei.hms.iap.entity;

public class PurchaseIntentReq {
	private String productId;
	private String developerPayload;

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}

	/**
	 * Ignored here; the real request sends the price type.
	 */
	public void setPriceType(int priceType) {
	}

	public void setDeveloperPayload(String developerPayload) {
		this.developerPayload = developerPayload;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
