/*
 * Base for signed request parameters: each instance carries a fixed bizk, its creation timestamp
 * and an MD5 sign over McSignHelper.signWithAnnotation(this) with the secret appended as key=.
 * Subclasses that add fields must call generateSign after those fields are set.
 */
package com.platform.usercenter.configcenter.data.param;

import android.text.TextUtils;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.annotation.NoSign;
import com.platform.usercenter.mctools.algorithm.MD5Util;
import com.platform.usercenter.mctools.algorithm.McSignHelper;

@Keep
public class BaseParam {
    @NoSign
    private static final String ADD = "&";
    @NoSign
    private static final String BIZK_KEY = "YOUR_BIZK_KEY";
    @NoSign
    private static final String BIZK_SECRET = "YOUR_BIZK_SECRET";

    private final String bizk = BIZK_KEY;
    private final long timestamp = System.currentTimeMillis();

    /**
     * Runs during BaseParam's field initialization, before any subclass field initializer, so
     * subclass fields still hold their defaults here.
     */
    @NoSign
    private String sign = MD5Util.md5Hex(signAddKey(McSignHelper.signWithAnnotation(this)));

    /**
     * For example, "a=1" and "a=1&" both become "a=1&key=" followed by BIZK_SECRET.
     */
    private String signAddKey(String sign) {
        String addSign = sign;
        if (!TextUtils.isEmpty(sign) && !sign.endsWith(ADD)) {
            addSign += ADD;
        }
        addSign += "key=" + BIZK_SECRET;
        return addSign;
    }

    /**
     * Recomputes sign over the current field values; timestamp is not refreshed, so only fields
     * changed since construction alter the result.
     */
    public void generateSign() {
        sign = MD5Util.md5Hex(signAddKey(McSignHelper.signWithAnnotation(this)));
    }
}
