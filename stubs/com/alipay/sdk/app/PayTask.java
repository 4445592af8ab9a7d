package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask. There is no payment service here: every order ends unpaid, as if
 * the user cancelled (resultStatus "6001").
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers with the result fields resultStatus, result and memo; never a paid status. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "cancelled by user");
        return result;
    }
}
