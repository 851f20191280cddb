/*
 * Request body for the privacy document call, signed once when it is built. The constructor stamps
 * the current time in milliseconds and collects a signing string from
 * McSignHelper.signWithAnnotation. It then appends the key through appendKey and stores the MD5
 * hex digest as sign. The setters change fields without working out sign again.
 */
package com.heytap.usercenter.cta.common.useragreement.params;

import android.text.TextUtils;

import com.heytap.usercenter.cta.common.utils.CtaCommonConstant;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.annotation.NoSign;
import com.platform.usercenter.mctools.algorithm.MD5Util;
import com.platform.usercenter.mctools.algorithm.McSignHelper;

@Keep
public class UserAgreementParam {

    private String appKey = CtaCommonConstant.CTA_APP_KEY;
    private String timestamp;
    // 用户登录态
    private String userToken = "";
    @NoSign
    private String sign;
    // 协议类型
    private String documentType;

    public UserAgreementParam(String documentType) {
        this.timestamp = String.valueOf(System.currentTimeMillis());
        this.sign = MD5Util.md5Hex(appendKey(McSignHelper.signWithAnnotation(this)));
        this.documentType = documentType;
    }

    /**
     * 将appSecret拼接到末尾
     */
    private String appendKey(String sign) {
        // The & separator is added only when the string is non-empty and does not already end with
        // one: "a=1" becomes "a=1&key=" followed by CTA_APPSERCET, while an empty string becomes
        // just "key=" followed by it.
        if (!TextUtils.isEmpty(sign) && !sign.endsWith("&")) {
            sign += "&";
        }
        return sign + "key=" + CtaCommonConstant.CTA_APPSERCET;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
