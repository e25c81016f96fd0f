/*
 * Immutable pair of the game's product id and its order id; both values are fixed when the object
 * is built.
 */
package com.CytaVio.remote.bean;

public class ZFOrderDao {
	private final String productId;
	private final String orderId;

	public ZFOrderDao(String productId, String orderId) {
		this.productId = productId;
		this.orderId = orderId;
	}

	public String getProductId() {
		return productId;
	}

	public String getOrderId() {
		return orderId;
	}
}
