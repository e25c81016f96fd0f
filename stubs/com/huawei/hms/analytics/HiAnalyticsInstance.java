// Stand-in for the platform's mobile services.
package com.huawei.hms.analytics;

public class HiAnalyticsInstance {
}
