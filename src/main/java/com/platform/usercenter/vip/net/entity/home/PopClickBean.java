/*
 * Request and result types for reporting a popup button click. Request fills and signs all its
 * fields in the constructor, so it is ready to send once built. Result carries only a success
 * flag.
 */
package com.platform.usercenter.vip.net.entity.home;

import androidx.annotation.Keep;

import com.platform.usercenter.mcbasic.annotation.NoSign;
import com.platform.usercenter.mctools.algorithm.MD5Util;
import com.platform.usercenter.mctools.algorithm.McSignHelper;

@Keep
public class PopClickBean {
    @Keep
    public static class Request {
        public Request(String userToken, String messageId, String buttonId) {
            this.userToken = userToken;
            this.messageId = messageId;
            this.buttonId = buttonId;
            this.appKey = "YOUR_APP_KEY";
            // The timestamp is taken at construction, so a request reused later keeps its original
            // time.
            this.timestamp = String.valueOf(System.currentTimeMillis());
            // The signature is computed last, after every other field is set, by passing
            // signWithAnnotation over this object through MD5. The sign field itself is marked
            // @NoSign. Moving this line earlier would sign fields that are still unset.
            this.sign = MD5Util.md5Hex(McSignHelper.signWithAnnotation(this));
        }

        private String userToken;
        private String messageId;
        private String buttonId;
        private String appKey;
        private String timestamp;
        @NoSign
        private String sign;
    }

    @Keep
    public static class Result {
        private boolean success;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
