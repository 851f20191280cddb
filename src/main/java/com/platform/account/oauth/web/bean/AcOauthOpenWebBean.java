package com.platform.account.oauth.web.bean;

import androidx.annotation.Keep;

/**
 * vip.openNewWebView's argument: the url to open in content.
 */
@Keep
public class AcOauthOpenWebBean {
    public String content;
}
