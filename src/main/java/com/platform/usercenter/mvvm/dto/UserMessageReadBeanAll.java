package com.platform.usercenter.mvvm.dto;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * The request that marks all of the user's messages read.
 */
public class UserMessageReadBeanAll {

    /** Body of the request. */
    @Keep
    public static class Request {
        public String userToken;

        public Request(String userToken) {
            this.userToken = userToken;
        }
    }
}
