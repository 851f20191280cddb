package com.platform.usercenter.mvvm.dto;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * The latest-message request and its answer: the number of unread messages and the newest one.
 */
public class MsgCenterMsgLatestBean {

    /** Body of the request. */
    @Keep
    public static class Request {
        public String userToken;

        public Request(String userToken) {
            this.userToken = userToken;
        }
    }

    /** The unread count and the newest message. */
    @Keep
    public static class LatestMsgResult {
        public int unreadCount;
        public String title;
        public String content;
        public String createTime;
    }
}
