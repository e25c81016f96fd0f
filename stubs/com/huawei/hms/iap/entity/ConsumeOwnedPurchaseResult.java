// Stand-in for the platform's mobile services.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
