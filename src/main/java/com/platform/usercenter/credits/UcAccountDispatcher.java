package com.platform.usercenter.credits;

import android.content.Context;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Account service that the host hands to the credit SDK.
 */
@Keep
public interface UcAccountDispatcher {

    void getAccountEntity(Context context, AccountCallBack<AccountCallBack.AccountEntity> callBack);

    String getToken(Context context);

    boolean isLogin(Context context);

    void reqSignInAccount(Context context, AccountCallBack<AccountCallBack.ReSigninInfo> callBack);
}
