/*
 * String names of the share actions a page can request, one constant per share target. The class
 * holds only these constants and no logic.
 */
package com.platform.usercenter.webview.data;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Description: Common API Method
 */
@Keep
public class CommonApiMethod {
    public static final String SHARE_TO_WHATS_APP = "shareToWhatsApp";
    public static final String SHARE_TO_MESSENGER = "shareToMessenger";
    public static final String SHARE_TO_WECHAT = "shareToWechat";
    public static final String SHARE_TO_FACE_BOOK = "shareToFacebook";
    public static final String SHARE_TO_SMS = "shareToSMS";
    public static final String SHARE_TO_TWITTER = "shareToTwitter";
    public static final String SHARE_TO_QQ = "shareToQQ";
}
