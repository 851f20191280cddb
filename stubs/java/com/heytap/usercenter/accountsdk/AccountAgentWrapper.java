// Stand-in for the account SDK (sign-in service, not rebuilt): the agent of a device with no
// account service. Nobody is signed in, unless the setting "account.signin" (a system property,
// set by a test or the start command) names the account to be signed in as; signing out clears it
// and tells the app with the sign-out broadcast.
// The account's country is the one that the setting "account.country" names (none when unset).
// A sign-in or account request finishes at once with that state.
package com.heytap.usercenter.accountsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.heytap.service.accountsdk.IStatistics;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.heytap.usercenter.accountsdk.utils.UCAccountXor8Provider;
import com.nearme.aidl.UserEntity;
import com.platform.usercenter.tools.env.IEnvConstant;
import com.platform.usercenter.vip.utils.VIPConstant;

public class AccountAgentWrapper implements AccountAgentInterface {
    /** Result code of a request made with no account signed in. */
    public static final String RESULT_NOT_LOGIN = "30001002";

    /** Result code of an account request answered for the signed-in account. */
    private static final int RESULT_SUCCESS = 30001001;

    /** Setting that names the signed-in account; unset or empty, nobody is signed in. */
    public static final String SIGNED_IN_ACCOUNT = "account.signin";

    /** Setting that names the signed-in account's country (such as "IN"); unset, it has none. */
    public static final String ACCOUNT_COUNTRY = "account.country";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private static String signedInName() {
        String name = System.getProperty(SIGNED_IN_ACCOUNT);
        return name == null || name.isEmpty() ? null : name;
    }

    private static String tokenOf(String name) {
        return name == null ? "" : "token-" + name;
    }

    @Override
    public AccountEntity getAccountEntity(Context context, String tag) {
        String name = signedInName();
        if (name == null) {
            return null;
        }
        AccountEntity entity = new AccountEntity();
        entity.accountName = name;
        entity.authToken = tokenOf(name);
        entity.ssoid = name;
        return entity;
    }

    @Override
    public String getAccountName(Context context, String tag) {
        String name = signedInName();
        return name == null ? "" : name;
    }

    @Override
    public AccountResult getAccountResult(Context context, String tag) {
        String name = signedInName();
        return name == null
                ? new AccountResult(Integer.parseInt(RESULT_NOT_LOGIN), "no account service", "", "", "", false, false, false)
                : new AccountResult(RESULT_SUCCESS, "success", name, name, "", false, false, false);
    }

    @Override
    public void getSignInAccount(Context context, String tag, AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        reqSignInAccount(context, tag, callback);
    }

    @Override
    public String getToken(Context context, String tag) {
        return tokenOf(signedInName());
    }

    @Override
    public String getUserName(Context context, String tag) {
        return getAccountName(context, tag);
    }

    @Override
    public boolean isLogin(Context context, String tag) {
        return signedInName() != null;
    }

    @Override
    public boolean isSupportAccountCountry(Context context) {
        return !reqAccountCountry(context).isEmpty();
    }

    @Override
    public String reqAccountCountry(Context context) {
        return signedInName() == null ? "" : System.getProperty(ACCOUNT_COUNTRY, "");
    }

    @Override
    public void reqLogout(Context context, String tag) {
        System.clearProperty(SIGNED_IN_ACCOUNT);
        // The app's account receivers take this action only from senders of their permission.
        context.sendBroadcast(new Intent(UCAccountXor8Provider.getProviderUsercenterAccountLogoutComponentSafeXor8()),
                VIPConstant.getComponentSafe());
    }

    @Override
    public void reqSignInAccount(Context context, String tag, AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        if (callback == null) {
            return;
        }
        callback.onReqStart();
        mMainHandler.post(() -> {
            String name = signedInName();
            SignInAccount account = new SignInAccount();
            account.isLogin = name != null;
            account.token = tokenOf(name);
            account.deviceId = "";
            account.resultCode = name != null ? "1000" : RESULT_NOT_LOGIN;
            account.resultMsg = name != null ? "" : "no account service";
            if (name != null) {
                account.userInfo = new BasicUserInfo();
                account.userInfo.accountName = name;
                account.userInfo.userName = name;
                account.userInfo.ssoid = name;
                account.userInfo.country = reqAccountCountry(context);
            }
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
