package com.platform.sdk.center.sdk.mvvm.model.data;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * The account the card shows: whether someone is signed in, their names and avatar.
 */
@Keep
public class AcAccount {
    public boolean isLogin;
    public String accountName;
    public String userName;
    public String avatarUrl;
}
