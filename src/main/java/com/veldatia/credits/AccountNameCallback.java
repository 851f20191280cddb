/*
 * Turns the account SDK's sign-in result into the credits module's AccountCallBack answer.
 * onReqFinish casts the result to SignInAccount and passes the listener either null or a
 * ReSigninInfo holding the token and, when user info is present, the ssoid and user name; the
 * start and loading hooks do nothing.
 */
package com.veldatia.credits;

import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.platform.usercenter.credits.AccountCallBack;
import com.platform.usercenter.mctools.log.McLogUtil;

public class AccountNameCallback implements AccountNameTask.onReqAccountCallback {

    /**
     * May be null, in which case a finished request reaches no one.
     */
    public final AccountCallBack callback;

    public AccountNameCallback(AccountCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onReqStart() {
        //no op
    }

    @Override
    public void onReqFinish(Object result) {
        // A non-null result of any other type throws ClassCastException here.
        SignInAccount signInAccount = (SignInAccount) result;
        if (callback != null) {
            if (null == signInAccount) {
                McLogUtil.w("UcCreditSdk", "reqSignInAccount signInAccount is null");
                callback.callBack(null);
            } else {
                AccountCallBack.ReSigninInfo reSigninInfo = new AccountCallBack.ReSigninInfo();
                reSigninInfo.authToken = signInAccount.token;
                BasicUserInfo basicUserInfo = signInAccount.userInfo;
                // Without user info the token is still forwarded, and ssoid and userName keep
                // their default values.
                if (basicUserInfo != null) {
                    reSigninInfo.ssoid = basicUserInfo.ssoid;
                    reSigninInfo.userName = basicUserInfo.userName;
                }
                callback.callBack(reSigninInfo);
            }
        }
    }

    @Override
    public void onReqLoading() {
        //no op
    }
}
