/*
 * Request body for fetching the red-dot tree: timestamp, app key and user token. The constructor
 * signs it the same way as the report request, with an MD5 hex digest over the signable fields
 * plus a key suffix.
 */
package com.platform.usercenter.reddot.model.repository;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.annotation.NoSign;
import com.platform.usercenter.mctools.algorithm.MD5Util;
import com.platform.usercenter.mctools.algorithm.McSignHelper;

/**
 * 获取红点树param
 */
@Keep
public class ReqRedDotParam {
    /**
     * 时间戳
     */
    private String timestamp = System.currentTimeMillis()+"";

    //应用key
    private String appKey = "YOUR_APP_KEY";

    /**
     * 用户token
     */
    private String userToken;

    /**
     * Excluded from signing, since this field receives the result.
     */
    @NoSign
    private String sign;

    public ReqRedDotParam(String userToken) {
        this.userToken = userToken;
        String key = "YOUR_SIGN_KEY";
        // The token is assigned first so that it is part of the signed string.
        String signStr = McSignHelper.signWithAnnotation(this) + "key=" + key;
        this.sign = MD5Util.md5Hex(signStr);
    }
}
