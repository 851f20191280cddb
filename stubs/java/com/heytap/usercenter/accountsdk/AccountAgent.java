// Stand-in for the account SDK (sign-in service, not rebuilt): the static entry to the account
// agent. The app may set its own agent (one that wraps AccountAgentWrapper); by default nobody
// is signed in.
package com.heytap.usercenter.accountsdk;

import android.content.Context;

import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.SignInAccount;

public class AccountAgent {
    private static volatile AccountAgentInterface sAgent = new AccountAgentWrapper();

    public static void setAgent(AccountAgentInterface agent) {
        if (agent != null) {
            sAgent = agent;
        }
    }

    public static void reqSignInAccount(Context context, String tag,
            AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        sAgent.reqSignInAccount(context, tag, callback);
    }

    public static String getToken(Context context, String tag) {
        return sAgent.getToken(context, tag);
    }

    public static AccountEntity getAccountEntity(Context context, String tag) {
        return sAgent.getAccountEntity(context, tag);
    }

    public static void reqLogout(Context context, String tag) {
        sAgent.reqLogout(context, tag);
    }

    public static String reqAccountCountry(Context context) {
        return sAgent.reqAccountCountry(context);
    }

    public static boolean isLogin(Context context, String tag) {
        return sAgent.isLogin(context, tag);
    }

    public static String getUserName(Context context, String tag) {
        return sAgent.getUserName(context, tag);
    }

    public static AccountResult getAccountResult(Context context, String tag) {
        return sAgent.getAccountResult(context, tag);
    }

    /** A guest is a device user who has not signed in. */
    public static boolean isGuest(Context context) {
        return !sAgent.isLogin(context, "");
    }
}
