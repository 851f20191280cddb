/*
 * Listens for account broadcasts and turns them into in-app events. setAccountReceiver registers a
 * permission-guarded receiver for login, logout, name and user-info actions. The receiver drops
 * quick repeats and reinitialises the account SDK. Then, by action, it clears or refreshes the
 * cached CommonAccountHelper.userToken and posts a Boolean event on LiveEventBus.
 */
package com.platform.usercenter.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.heytap.usercenter.accountsdk.helper.Constants;
import com.heytap.usercenter.accountsdk.utils.UCAccountXor8Provider;
import com.nearme.aidl.UserEntity;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.algorithm.Base64Helper;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.utils.VIPConstant;

public class UcAccountHelp {

    public static final String TAG = "UcAccountHelp";


    /**
     * Each call registers a new AccountChangedReceiver instance, each with its own repeat-filter
     * state.
     */
    public static void setAccountReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGOUT);
        intentFilter.addAction(VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGIN);
        intentFilter.addAction("com.veldatia.action.broadcast.USERINFO_CHANGED");
        intentFilter.addAction(UCAccountXor8Provider.getProviderUsercenterAccountLogoutComponentSafeXor8());
        intentFilter.addAction(UCAccountXor8Provider.getProviderUsercenterAccountModifyNameComponentSafeXor8());
        intentFilter.addAction(UCAccountXor8Provider.getProviderUsercenterAccountLoginComponentSafeXor8());
        if (Version.hasT()) {
            // VIPConstant.getComponentSafe() is passed as the broadcast permission, so only
            // senders holding it reach the receiver. When Version.hasT() is true, the overload
            // with RECEIVER_EXPORTED lets other apps' broadcasts through; otherwise the
            // four-argument overload is used.
            BaseApp.mContext.registerReceiver(new AccountChangedReceiver(), intentFilter, VIPConstant.getComponentSafe(), null, Context.RECEIVER_EXPORTED);
        } else {
            BaseApp.mContext.registerReceiver(new AccountChangedReceiver(), intentFilter, VIPConstant.getComponentSafe(), null);
        }
    }

    static class AccountChangedReceiver extends BroadcastReceiver {

        /**
         * Time and action of the last broadcast that passed the repeat filter; starting at 0 and
         * null makes the first broadcast always pass.
         */
        private long mLastReceiveTime;
        private String mLastAction;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // The window counts from the last handled broadcast, not the last dropped one. For
            // LOGIN at 0, 600 and 1100 ms, the second is dropped and the third handled since 1100
            // - 0 >= 1000; a LOGOUT at 600 ms would pass because its action differs.
            long curTime = System.currentTimeMillis();
            // Ignore a repeat of the previous broadcast's action within one second of it
            if ((curTime - mLastReceiveTime) < 1000 && TextUtils.equals(intent.getAction(), mLastAction)) {
                return;
            }
            // Runs for every handled action, including ones matching no branch below, such as the
            // modify-name action.
            CommonAccountHelper.initAccountSdk(McBaseApp.getContext());
            mLastReceiveTime = System.currentTimeMillis();
            mLastAction = intent.getAction();
            McLogUtil.e(TAG, "AccountChangedReceiver action: " + intent.getAction());
            if (TextUtils.equals(intent.getAction(), VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGOUT) || TextUtils.equals(intent.getAction(), UCAccountXor8Provider.getProviderUsercenterAccountLogoutComponentSafeXor8())) {
                CommonAccountHelper.userToken = "";
                LiveEventBus.get("usercenter_account_logout_event", Boolean.class).post(Boolean.TRUE);
            } else if (TextUtils.equals(intent.getAction(), "com.veldatia.action.broadcast.USERINFO_CHANGED")) {
                LiveEventBus.get("usercenter_account_userinfo_changed_event", Boolean.class).post(Boolean.TRUE);
            } else if (TextUtils.equals(intent.getAction(), VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGIN) ||
                    TextUtils.equals(intent.getAction(), UCAccountXor8Provider.getProviderUsercenterAccountLoginComponentSafeXor8())) {
                boolean isNeedLogout = false;
                // The extra is Base64-decoded and parsed as a UserEntity; an absent or empty extra
                // skips this and counts as a normal login.
                String EXTRA_NAME_BROADCAST_ACTION_USERENTITY = intent.getStringExtra(Constants.EXTRA_NAME_BROADCAST_ACTION_USERENTITY);
                if (!TextUtils.isEmpty(EXTRA_NAME_BROADCAST_ACTION_USERENTITY)) {
                    UserEntity userEntity = UserEntity.fromGson(Base64Helper.base64Decode(EXTRA_NAME_BROADCAST_ACTION_USERENTITY));
                    // With result code 30001004, neither the token refresh nor the login event
                    // happens, and no logout event is posted here either.
                    if (userEntity != null && userEntity.getResult() == 30001004) {
                        isNeedLogout = true;
                    }
                }
                if (!isNeedLogout) {
                    // The callback stores a null or empty token as "". The login event below is
                    // posted once getToken returns, independent of when that callback runs.
                    CommonAccountHelper.getToken(context, token -> {
                        CommonAccountHelper.userToken = TextUtils.isEmpty(token) ? "" : token;
                    });
                    LiveEventBus.get("usercenter_account_login_event", Boolean.class).post(Boolean.TRUE);
                }
            }
        }
    }

}
