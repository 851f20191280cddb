package com.platform.usercenter.mvvm.dto;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * The request that marks messages read.
 */
public class UserMessageReadBean {

    /** Body of the request: the message ids, comma separated. */
    @Keep
    public static class Request {
        public String userToken;
        public String messageIds;

        public Request(String userToken, String messageIds) {
            this.userToken = userToken;
            this.messageIds = messageIds;
        }
    }
}
