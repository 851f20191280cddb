// Stand-in for the account SDK (sign-in service, not rebuilt): what an account agent answers.
package com.heytap.usercenter.accountsdk;

import android.content.Context;
import android.os.Handler;

import com.heytap.service.accountsdk.IStatistics;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.nearme.aidl.UserEntity;
import com.platform.usercenter.tools.env.IEnvConstant;

public interface AccountAgentInterface {
    AccountEntity getAccountEntity(Context context, String tag);

    String getAccountName(Context context, String tag);

    AccountResult getAccountResult(Context context, String tag);

    void getSignInAccount(Context context, String tag, AccountNameTask.onReqAccountCallback<SignInAccount> callback);

    String getToken(Context context, String tag);

    String getUserName(Context context, String tag);

    boolean isLogin(Context context, String tag);

    boolean isSupportAccountCountry(Context context);

    String reqAccountCountry(Context context);

    void reqLogout(Context context, String tag);

    void reqSignInAccount(Context context, String tag, AccountNameTask.onReqAccountCallback<SignInAccount> callback);

    boolean hasUserCenterApp(Context context);

    void init(Context context, IStatistics statistics, IEnvConstant envConstant);

    boolean isVersionUpV320(Context context);

    void reqReSignin(Context context, Handler handler, String tag);

    void reqToken(Context context, Handler handler, String tag);

    void sendSingleReqMessage(UserEntity userEntity);

    void startAccountSettingActivity(Context context, String tag);
}
