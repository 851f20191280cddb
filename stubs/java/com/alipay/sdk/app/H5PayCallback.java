// Stand-in for the Alipay payment SDK; see PayTask.
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * Gets the outcome of a web payment the SDK took over.
 */
public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
