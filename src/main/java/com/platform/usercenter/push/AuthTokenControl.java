/*
 * Checks the stored account token against the server and reacts to the error codes that come back.
 * reqAuth sets up the account SDK, then sends the token for validation and observes the result.
 * When a code marks the token as invalid and the app is in the foreground, it starts a sign-in
 * request. When the code says the user does not exist, it broadcasts a close action so that
 * listening pages can shut. isTokenInvalidate decides which codes count as an invalid token.
 */
package com.platform.usercenter.push;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.push.mvvm.repository.PushDataRepository;
import com.platform.usercenter.util.CommonAccountHelper;

/**
 * 对token相关进行操作
 */
public class AuthTokenControl {
    private static final int SSO_TOKEN_NOT_EXIST = 3040;
    private static final int SSO_TOKEN_EXPIRED = 3041;
    private static final int SSO_TOKEN_EXPIRED_NEW = 20010;
    private static final int SSO_USERID_NOT_EXISTS = 3031;
    private static final int RESULT_ERROR_USER_TOKEN_EXPIRED = 12423;  //token过期
    private static final int RESULT_ERROR_USER_NOT_EXISTS = 3005;     //用户不存在
    /**
     * The action string is built at class load from the brand name the provider returns. It is
     * sent through LocalBroadcastManager, so only receivers in this process that registered
     * locally get it.
     */
    static final String BROADCAST_APP_CLOSE = "com." + McCommonXor8Provider.getBrandGreen() + ".usercenter.intent.close";   //用户不存在时发送广播通知应用关闭

    public static void reqAuth(final boolean sendNotify) {
        // Must run before AccountAgent.getToken, which relies on the SDK being set up.
        CommonAccountHelper.initAccountSdk(McBaseApp.getContext());
        PushDataRepository.checkTokenValid(
                AccountAgent.getToken(McBaseApp.getContext(), ""))
                .observeForever(baseResponseRsp -> {

                    // Loading and success states are ignored; only error results lead to any
                    // action.
                    if (Resource.isError(baseResponseRsp.status)) {

                        if (isTokenInvalidate(baseResponseRsp.code)) {
                            // When the app is in the background, an invalid token triggers
                            // nothing, so no sign-in request is made.
                            if (OPushProcessor.isForegroundApp()) {
                                AccountAgent.reqSignInAccount(McBaseApp.getContext(), "", new AccountNameTask.onReqAccountCallback<SignInAccount>() {

                                    @Override
                                    public void onReqLoading() {

                                    }

                                    @Override
                                    public void onReqStart() {

                                    }

                                    @Override
                                    public void onReqFinish(SignInAccount resp) {

                                    }
                                });
                            }
                        } else if (RESULT_ERROR_USER_NOT_EXISTS == baseResponseRsp.code) {
                            //通知App关闭所有页面
                            LocalBroadcastManager.getInstance(McBaseApp.getContext()).sendBroadcast(new Intent(BROADCAST_APP_CLOSE));
                        }
                    }
                });

    }

    /**
     * Describe：判断token是否失效
     *
     * @param code 接口返回码
     * @return boolean :返回token是否失效
     */
    public static boolean isTokenInvalidate(int code) {
        // True only for the five listed codes. For example, 3041 gives true and 3005 gives false,
        // so 3005 falls through to the user-not-exists branch in reqAuth.
        if (SSO_USERID_NOT_EXISTS == code || SSO_TOKEN_NOT_EXIST == code
                || SSO_TOKEN_EXPIRED == code || RESULT_ERROR_USER_TOKEN_EXPIRED == code ||
                SSO_TOKEN_EXPIRED_NEW == code) {
            return true;
        }
        return false;
    }

}
