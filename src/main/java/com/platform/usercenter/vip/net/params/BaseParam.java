package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.annotation.NoSign;
import com.platform.usercenter.mctools.algorithm.MD5Util;
import com.platform.usercenter.mctools.algorithm.McSignHelper;

/**
 * Common body of the member-service requests: the account token, a millisecond timestamp and the
 * sign over every field not marked NoSign. Set the token and the other fields first, then call
 * generateSign.
 */
@Keep
public class BaseParam {
    public String userToken;
    public long timestamp = System.currentTimeMillis();
    @NoSign
    public String sign;

    public BaseParam() {
    }

    /**
     * A request that carries only the account token, signed at once.
     */
    public BaseParam(String userToken) {
        this.userToken = userToken;
        generateSign();
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void generateSign() {
        sign = MD5Util.md5Hex(McSignHelper.signWithAnnotation(this));
    }
}
