/*
 * Static helpers around account login for the VIP section. jumpToOneKeyLogin initialises the
 * account SDK and starts the login screen by an implicit intent limited to this app's own package.
 * startOneKeyLogin calls it only when no account is stored and half-page login is enabled in
 * config. It reports that decision to tracing either way. DefaultAccountCallback gives empty
 * bodies for an account request callback.
 */
package com.platform.usercenter.vip.ui.main;

import trace.TraceReporter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.heytap.usercenter.accountsdk.AppInfo;
import com.heytap.usercenter.accountsdk.helper.AccountHelper;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.VipTechnologyTrace;
import com.platform.usercenter.vip.utils.VipConfigHelper;

/**
 * 类作用描述 帐号功能管理类
 */
public final class VipAccountManager {

    private static final String TAG = "VipAccountManager";

    private static final int SSO_TOKEN_EXPIRED_1 = 3031;
    private static final int SSO_TOKEN_EXPIRED_2 = 3040;
    private static final int SSO_TOKEN_EXPIRED_3 = 3041;
    private static final int SSO_TOKEN_EXPIRED_4 = 12423;

    @Deprecated
    public static String getUserToken() {
        // Falls back to an empty string, so callers never get null from the shared token field.
        String userToken = CommonAccountHelper.userToken;
        if (TextUtils.isEmpty(userToken)) {
            return "";
        }
        return userToken;
    }

    /**
     * Private constructor, since the class holds only static members.
     */
    private VipAccountManager() {
    }

    public static void jumpToOneKeyLogin(Context context) {
        // The account SDK is initialised ahead of the AccountHelper call that builds the app info
        // extra below.
        CommonAccountHelper.initAccountSdk(context);
        Intent intent = new Intent();
        // setPackage restricts resolution to this app, so only its own activity can handle the
        // action.
        intent.setPackage(context.getPackageName());
        intent.setAction("com.veldatia.action.activity.open.interface");
        intent.putExtra("extra_action_appinfo_key", AppInfo.toJson(AccountHelper.getAppInfo(context, "3012")));
        intent.putExtra("extra_request_type_key", 43690);
        intent.putExtra("extra_login_type_oneKey_key", true);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startOneKeyLogin(Activity activity) {
        // True only for a signed-out user (no stored account entity) with half-page login enabled;
        // otherwise nothing is launched.
        boolean isOneKeyLogin = CommonAccountHelper.syncGetAccountEntity(McBaseApp.getContext()) == null && VipConfigHelper.isHomeShowHalfPageLogin();
        if (isOneKeyLogin) {
            jumpToOneKeyLogin(activity);
        }
        // Reported in both cases with the boolean as text, e.g. "false" when a user is already
        // signed in.
        TraceReporter.report(VipTechnologyTrace.loginHalfBury(String.valueOf(isOneKeyLogin)));
    }

    /**
     * Empty callback, so a subclass overrides only the events it needs.
     */
    public static class DefaultAccountCallback implements AccountNameTask.onReqAccountCallback<SignInAccount> {
        @Override
        public void onReqStart() {
        }

        @Override
        public void onReqLoading() {
        }

        @Override
        public void onReqFinish(SignInAccount result) {
        }
    }

}
