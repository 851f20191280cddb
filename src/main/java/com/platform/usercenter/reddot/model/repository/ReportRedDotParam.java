/*
 * Request body for a click report: timestamp, app key, user token, node id and the comma-joined
 * red-dot ids. The constructor signs it by taking McSignHelper's string over the signable fields,
 * appending a key suffix, and storing the MD5 hex digest.
 */
package com.platform.usercenter.reddot.model.repository;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.annotation.NoSign;
import com.platform.usercenter.mctools.algorithm.MD5Util;
import com.platform.usercenter.mctools.algorithm.McSignHelper;

/**
 * 上报红点param
 */
@Keep
public class ReportRedDotParam {
    /**
     * 时间戳
     */
    private String timestamp = System.currentTimeMillis()+"";
    /**
     * 应用key
     */
    private String appKey = "YOUR_APP_KEY";
    /**
     * 用户token
     */
    private String userToken;
    /**
     * 上报节点Id
     */
    private String nodeId;
    /**
     * 上报红点id
     */
    private String redDotId;

    /**
     * Left out of signing because it holds the signature itself.
     */
    @NoSign
    private String sign;

    public ReportRedDotParam(String userToken,String nodeId,String redDotId) {
        this.userToken = userToken;
        this.nodeId = nodeId;
        this.redDotId = redDotId;
        String key = "YOUR_SIGN_KEY";
        // All fields are set before this line, so the signature covers their final values; a field
        // changed later would no longer match the sign.
        String signStr = McSignHelper.signWithAnnotation(this)+"key="+key;
        this.sign = MD5Util.md5Hex(signStr);
    }
}
