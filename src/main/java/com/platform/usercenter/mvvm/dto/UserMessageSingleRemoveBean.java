package com.platform.usercenter.mvvm.dto;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

/**
 * The request that removes single messages, or all of them.
 */
public class UserMessageSingleRemoveBean {

    /** Body of the request. */
    @Keep
    public static class Request {
        public boolean all;
        public List<String> messageIdList;
        public String userToken;

        public Request(boolean all, List<String> messageIdList, String userToken) {
            this.all = all;
            this.messageIdList = messageIdList;
            this.userToken = userToken;
        }
    }
}
