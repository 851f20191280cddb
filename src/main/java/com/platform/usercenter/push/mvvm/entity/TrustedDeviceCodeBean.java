/*
 * Holds the request and response shapes for fetching a trusted-device code. Request stamps the
 * time, the token and a URL-encoded device id, then signs them in its constructor.
 * TrustedDeviceCodeResult receives the server's code fields, all as strings.
 */
package com.platform.usercenter.push.mvvm.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.annotation.NoSign;
import com.platform.usercenter.mctools.algorithm.MD5Util;
import com.platform.usercenter.mctools.algorithm.McSignHelper;
import com.platform.usercenter.utils.NotificationDeviceIdUtil;

@Keep
public class TrustedDeviceCodeBean {
    @Keep
    public static class Request {
        /**
         * Tagged NoSign for signWithAnnotation and filled with the MD5 hex of that helper's
         * output.
         */
        @NoSign
        public String sign;
        public long timestamp;
        public String userToken;
        public String deviceId;
        public Request(String userToken) {
            timestamp = System.currentTimeMillis();
            this.userToken = userToken;
            deviceId = NotificationDeviceIdUtil.getDeviceIdByUrlEncode();
            // Must stay the last step so the signature is taken after timestamp, userToken and
            // deviceId are set.
            sign = MD5Util.md5Hex(McSignHelper.signWithAnnotation(this));
        }

        @Override
        public String toString() {
            return "Request{" +
                    "timestamp=" + timestamp +
                    ", sign='" + sign + '\'' +
                    ", userToken='" + userToken + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    '}';
        }
    }

    @Keep
    public static class TrustedDeviceCodeResult {
        public String validateCode;
        /**
         * Kept as a String, so any numeric use needs parsing by the caller.
         */
        public String length;
        public String deviceName;
        public String validateBusinessType;

        @Override
        public String toString() {
            return "TrustedDeviceCodeResult{" +
                    "validateCode='" + validateCode + '\'' +
                    ", length='" + length + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", validateBusinessType='" + validateBusinessType + '\'' +
                    '}';
        }
    }
}
