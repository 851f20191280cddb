// Stand-in for the account SDK (sign-in service, not rebuilt): the agent of a device with no
// account service. Nobody is signed in; a sign-in request finishes at once, signed out.
package com.heytap.usercenter.accountsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.service.accountsdk.IStatistics;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.nearme.aidl.UserEntity;
import com.platform.usercenter.tools.env.IEnvConstant;

public class AccountAgentWrapper implements AccountAgentInterface {
    /** Result code of a request made with no account signed in. */
    public static final String RESULT_NOT_LOGIN = "30001002";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public AccountEntity getAccountEntity(Context context, String tag) {
        return null;
    }

    @Override
    public String getAccountName(Context context, String tag) {
        return "";
    }

    @Override
    public AccountResult getAccountResult(Context context, String tag) {
        return null;
    }

    @Override
    public void getSignInAccount(Context context, String tag, AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        reqSignInAccount(context, tag, callback);
    }

    @Override
    public String getToken(Context context, String tag) {
        return "";
    }

    @Override
    public String getUserName(Context context, String tag) {
        return "";
    }

    @Override
    public boolean isLogin(Context context, String tag) {
        return false;
    }

    @Override
    public boolean isSupportAccountCountry(Context context) {
        return false;
    }

    @Override
    public String reqAccountCountry(Context context) {
        return "";
    }

    @Override
    public void reqLogout(Context context, String tag) {
    }

    @Override
    public void reqSignInAccount(Context context, String tag, AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        if (callback == null) {
            return;
        }
        callback.onReqStart();
        mMainHandler.post(() -> {
            SignInAccount account = new SignInAccount();
            account.isLogin = false;
            account.token = "";
            account.deviceId = "";
            account.resultCode = RESULT_NOT_LOGIN;
            account.resultMsg = "no account service";
            callback.onReqFinish(account);
        });
    }

    @Override
    public boolean hasUserCenterApp(Context context) {
        return false;
    }

    @Override
    public void init(Context context, IStatistics statistics, IEnvConstant envConstant) {
    }

    @Override
    public boolean isVersionUpV320(Context context) {
        return false;
    }

    @Override
    public void reqReSignin(Context context, Handler handler, String tag) {
    }

    @Override
    public void reqToken(Context context, Handler handler, String tag) {
    }

    @Override
    public void sendSingleReqMessage(UserEntity userEntity) {
    }

    @Override
    public void startAccountSettingActivity(Context context, String tag) {
    }
}
