/*
 * Billing stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): the served SDK would hand the order to the
 * Alipay app and charge the user. This one charges nothing and always answers that the order was not paid:
 * resultStatus "6001" (the user cancelled), with an empty result.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Pays the order described by orderInfo; the answer is always "not paid". */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
