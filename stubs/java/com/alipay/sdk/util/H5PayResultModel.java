// Stand-in for the Alipay payment SDK; see com.alipay.sdk.app.PayTask.
package com.alipay.sdk.util;

/**
 * Outcome of a web payment: the result code and the url to return to.
 */
public class H5PayResultModel {
    private String resultCode;
    private String returnUrl;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
