/*
 * Request body for the token-validity check. The constructor fills a random nonce, the fixed app
 * key, the token and the current time, then signs them.
 */
package com.platform.usercenter.push.mvvm.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.annotation.NoSign;
import com.platform.usercenter.mctools.algorithm.MD5Util;
import com.platform.usercenter.mctools.algorithm.McSignHelper;
import com.platform.usercenter.mctools.algorithm.RandomFactory;

@Keep
public class CheckTokenValidParam {
    public long nonce;
    public String appKey;
    public String userToken;
    public long timestamp;
    /**
     * Tagged NoSign for signWithAnnotation; holds the MD5 hex of that helper's output.
     */
    @NoSign
    private String sign;

    public CheckTokenValidParam(String userToken) {
        nonce = RandomFactory.generateRandom().nextLong();
        this.userToken = userToken;
        appKey = "usercenter";
        timestamp = System.currentTimeMillis();
        // Runs last, after every other field is set, so the signature is computed over the final
        // values; changing a field later would leave sign stale.
        sign = MD5Util.md5Hex(McSignHelper.signWithAnnotation(this));
    }

    @Override
    public String toString() {
        return "Request{" +
                "nonce=" + nonce +
                ", appKey='" + appKey + '\'' +
                ", userToken='" + userToken + '\'' +
                ", timestamp=" + timestamp +
                ", sign='" + sign + '\'' +
                '}';
    }
}
