// Stand-in for the Alipay payment SDK: payment is not rebuilt here, so no url is taken over and
// nothing is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;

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
}
