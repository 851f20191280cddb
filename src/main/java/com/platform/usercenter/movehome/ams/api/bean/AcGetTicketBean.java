package com.platform.usercenter.movehome.ams.api.bean;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * The backup ticket call: the signed-in account's token and GUID with the environment info, the
 * app key and the device id go up; the ticket that moves the account to a new device comes back.
 */
@Keep
public class AcGetTicketBean {

    @Keep
    public static class Request {
        public final String token;
        public final String guid;
        public final String envInfo;
        public final String appKey;
        public final String deviceId;

        public Request(String token, String guid, String envInfo, String appKey, String deviceId) {
            this.token = token;
            this.guid = guid;
            this.envInfo = envInfo;
            this.appKey = appKey;
            this.deviceId = deviceId;
        }
    }

    @Keep
    public static class Response {
        public String ticket;
    }
}
