package com.platform.usercenter.mvvm.dto;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * The request that removes the messages of one service account.
 */
public class UserMessageRemoveBean {

    /** Body of the request. */
    @Keep
    public static class Request {
        public String userToken;
        public String serviceCode;

        public Request(String userToken, String serviceCode) {
            this.userToken = userToken;
            this.serviceCode = serviceCode;
        }
    }
}
