// Stand-in for the Alipay payment SDK: payment is not rebuilt here, so no url is taken over and
// nothing is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay's handling of its own web payment pages.
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * True when the SDK takes over the payment of this url; the stand-in never does.
     */
    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        return false;
    }

    /**
     * Pays the given order string; the stand-in reaches no payment service, so the answer is
     * always "not paid" (resultStatus 6001, the user left the payment).
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "payment service is not available");
        return result;
    }
}
