/*
 * Wraps an account agent delegate and keeps a process-wide in-memory SignInAccount, so reads of
 * account name, user name, country and token can be answered without the delegate. On a cache
 * miss, reads fall through to the delegate and, when the user turns out to be logged in, call
 * getSignInAccount, whose AccountReqCallback fills or clears the cache. AccountChangedReceiver,
 * registered in the constructor, clears the cache on every accepted account broadcast, records
 * logout time and refetches after login or user-info changes. A response whose request started
 * less than 500 ms after the recorded logout, or before it, never updates the cache.
 */
package com.platform.usercenter.main.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.heytap.service.accountsdk.IStatistics;
import com.heytap.usercenter.accountsdk.AccountAgentInterface;
import com.heytap.usercenter.accountsdk.AccountAgentWrapper;
import com.heytap.usercenter.accountsdk.AccountResult;
import com.heytap.usercenter.accountsdk.helper.Base64Helper;
import com.heytap.usercenter.accountsdk.helper.Constants;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.heytap.usercenter.accountsdk.utils.UCAccountXor8Provider;
import com.nearme.aidl.UserEntity;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.common.business.CommonBusinessConstants;
import com.platform.usercenter.common.business.GlobalReqPackageManager;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.tools.env.IEnvConstant;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.os.Version;
import com.platform.usercenter.tools.thread.BackgroundExecutor;
import com.platform.usercenter.vip.utils.VIPConstant;

import java.lang.ref.SoftReference;

import router.Router;

public class UcAccountWrapper implements AccountAgentInterface {

    private static final String TAG = "UcAccountWrapper";
    /**
     * Shared by all instances; null means unknown or logged out, and it is written only through
     * setSignInAccount.
     */
    public static SignInAccount sSignInAccount;
    /**
     * 本地记录的登出时间
     */
    private static long logoutTime;
    /**
     * Public and reassignable; every call that the cache cannot answer is forwarded here.
     */
    public AccountAgentInterface mAgentDelegate = new AccountAgentWrapper();

    /**
     * Each construction registers a new receiver on the application context, limited to senders
     * holding the permission from VIPConstant.getComponentSafe(); when Version.hasT() is true the
     * RECEIVER_EXPORTED flag is passed as well.
     */
    public UcAccountWrapper() {
        IntentFilter loginLogoutIntentFilter = new IntentFilter(VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGOUT);
        loginLogoutIntentFilter.addAction(VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGIN);
        loginLogoutIntentFilter.addAction("com.veldatia.action.broadcast.USERINFO_CHANGED");
        loginLogoutIntentFilter.addAction(UCAccountXor8Provider.getProviderUsercenterAccountLogoutComponentSafeXor8());
        loginLogoutIntentFilter.addAction(UCAccountXor8Provider.getProviderUsercenterAccountModifyNameComponentSafeXor8());
        loginLogoutIntentFilter.addAction(UCAccountXor8Provider.getProviderUsercenterAccountLoginComponentSafeXor8());

        if (Version.hasT()) {
            BaseApp.mContext.registerReceiver(new AccountChangedReceiver(this), loginLogoutIntentFilter,
                    VIPConstant.getComponentSafe(), null, Context.RECEIVER_EXPORTED);
        } else {
            BaseApp.mContext.registerReceiver(new AccountChangedReceiver(this), loginLogoutIntentFilter,
                    VIPConstant.getComponentSafe(), null);
        }
    }

    @Override
    public AccountEntity getAccountEntity(Context context, String tag) {
        // A cache hit needs both a non-empty token and user info; a fresh entity is built from the
        // cache on each call.
        if (null != sSignInAccount && !TextUtils.isEmpty(sSignInAccount.token) && sSignInAccount.userInfo != null) {
            UCLogUtil.i(TAG, "getAccountEntity return cache");
            // 如果已经登录，直接从内存中返回数据
            BasicUserInfo basicUserInfo = sSignInAccount.userInfo;
            AccountEntity accountEntity = new AccountEntity();
            accountEntity.accountName = basicUserInfo.accountName;
            accountEntity.ssoid = basicUserInfo.ssoid;
            accountEntity.deviceId = sSignInAccount.deviceId;
            accountEntity.authToken = sSignInAccount.token;
            return accountEntity;
        }

        // On a miss the delegate's entity is returned now, and getSignInAccount fills the cache
        // for later calls through AccountReqCallback.
        AccountEntity account = mAgentDelegate.getAccountEntity(context, tag);
        if (account != null && !TextUtils.isEmpty(account.authToken)) {
            // 如果已经登录，尝试在内存中缓存用户信息
            getSignInAccount(context, "", null);
        } else {
            UCLogUtil.i(TAG, "getAccountEntity not login");
        }
        return account;
    }

    @Override
    public String getAccountName(Context context, String tag) {
        // Unlike getAccountEntity, this uses the cache even when the cached token is empty.
        if (null != sSignInAccount && sSignInAccount.userInfo != null) {
            // 如果已经登录，直接从内存中返回数据
            return sSignInAccount.userInfo.accountName;
        }

        AccountEntity entity = getAccountEntity(context, tag);
        return entity != null ? entity.accountName : null;
    }

    @Override
    public AccountResult getAccountResult(Context context, String tag) {
        if (null != sSignInAccount && sSignInAccount.userInfo != null) {
            // 如果已经登录，直接从内存中返回数据
            BasicUserInfo basicUserInfo = sSignInAccount.userInfo;
            // Built from cached fields with the fixed code 30001001 and message success; the two
            // trailing flags are always false on this path.
            AccountResult result = new AccountResult(30001001, "success",
                    basicUserInfo.accountName, basicUserInfo.userName, basicUserInfo.avatarUrl,
                    basicUserInfo.userNameNeedModify, false, false);
            return result;
        }
        AccountResult result = mAgentDelegate.getAccountResult(context, tag);
        // Any non-null result starts a refresh, without checking for a token.
        if (result != null) {
            // 如果已经登录，尝试在内存中缓存用户信息
            getSignInAccount(context, "", null);
        }
        return result;
    }

    @Override
    public void getSignInAccount(Context context, String tag, AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        UCLogUtil.i(TAG, "getSignInAccount");
        mAgentDelegate.getSignInAccount(context, tag, new AccountReqCallback(callback));
    }


    @Override
    public String getToken(Context context, String tag) {
        AccountEntity entity = getAccountEntity(context, tag);
        // On the main thread a found entity's token is returned as is, possibly from the cache;
        // off the main thread, or with no entity, the delegate is asked.
        if (BackgroundExecutor.isMainThread() && entity != null) {
            return entity.authToken;
        }
        return mAgentDelegate.getToken(context, tag);
    }

    @Override
    public String getUserName(Context context, String tag) {
        if (null != sSignInAccount && sSignInAccount.userInfo != null) {
            // 如果已经登录，直接从内存中返回数据
            return sSignInAccount.userInfo.userName;
        }
        // isLogin goes through getAccountEntity, so this check may itself start a cache refresh.
        boolean login = isLogin(context, tag);
        if (login) {
            return mAgentDelegate.getUserName(context, tag);
        }
        // Logged out yields an empty string here, not null.
        return "";
    }

    @Override
    public boolean isLogin(Context context, String tag) {
        AccountEntity entity = getAccountEntity(context, tag);
        return entity != null && !TextUtils.isEmpty(entity.authToken);
    }

    @Override
    public boolean isSupportAccountCountry(Context context) {
        // A logged-out user gives a null country, hence false.
        return (!TextUtils.isEmpty(reqAccountCountry(context)));
    }

    @Override
    public String reqAccountCountry(Context context) {
        if (null != sSignInAccount && sSignInAccount.userInfo != null) {
            // 如果已经登录，直接从内存中返回数据
            return sSignInAccount.userInfo.country;
        }
        boolean login = isLogin(context, "");
        if (login) {
            return mAgentDelegate.reqAccountCountry(context);
        }
        return null;
    }

    @Override
    public void reqLogout(Context context, String tag) {
        // The delegate runs first, then the request app info is reset and the cache cleared;
        // logoutTime is set only by the logout broadcast, not here.
        mAgentDelegate.reqLogout(context, tag);
        GlobalReqPackageManager.getInstance().setReqAppinfo(CommonBusinessConstants.USER_CENTER_APPINFO);
        setSignInAccount(null);
    }

    @Override
    public void reqSignInAccount(Context context, String tag, AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        UCLogUtil.i(TAG, "reqSignInAccount");
        // Wrapping the caller's callback is what lets a fresh response update the cache.
        mAgentDelegate.reqSignInAccount(context, tag, new AccountReqCallback(callback));
    }

    public static long getLogoutTime() {
        return logoutTime;
    }

    public static void setLogoutTime(long logoutTime) {
        UcAccountWrapper.logoutTime = logoutTime;
    }

    private static void setSignInAccount(SignInAccount signInAccount) {
        sSignInAccount = signInAccount;
    }


    // 以下方法只代理，无缓存逻辑

    @Override
    public boolean hasUserCenterApp(Context context) {
        return mAgentDelegate.hasUserCenterApp(context);
    }

    @Override
    public void init(Context context, IStatistics statistics, IEnvConstant iEnvConstant) {
        mAgentDelegate.init(context, statistics, iEnvConstant);
    }

    @Override
    public boolean isVersionUpV320(Context context) {
        return mAgentDelegate.isVersionUpV320(context);
    }

    @Override
    public void reqReSignin(Context context, Handler handler, String tag) {
        // The handler is ignored; this and reqToken both become a sign-in request with no caller
        // callback, which still updates the cache.
        reqSignInAccount(context, tag, null);
    }

    @Override
    public void reqToken(Context context, Handler handler, String tag) {
        reqSignInAccount(context, tag, null);
    }

    @Override
    public void sendSingleReqMessage(UserEntity userEntity) {
        mAgentDelegate.sendSingleReqMessage(userEntity);
    }

    @Override
    public void startAccountSettingActivity(Context context, String tag) {
        mAgentDelegate.startAccountSettingActivity(context, tag);
    }

    static void updateSignInAccount(SignInAccount signInAccount) {
        setSignInAccount(signInAccount);
    }

    /**
     * Forwards every event to the caller's callback through a SoftReference, so the caller may be
     * collected before the reply arrives; with a null callback only the cache update runs.
     */
    private static class AccountReqCallback implements AccountNameTask.onReqAccountCallback<SignInAccount> {
        private SoftReference<AccountNameTask.onReqAccountCallback<SignInAccount>> mCallback;
        private long reqStartTime;

        public AccountReqCallback(AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
            if (callback != null) {
                mCallback = new SoftReference<>(callback);
            }
        }

        @Override
        public void onReqLoading() {
            if (null != mCallback && mCallback.get() != null) {
                mCallback.get().onReqLoading();
            }
        }

        @Override
        public void onReqStart() {
            // If onReqStart is not called before onReqFinish, this stays 0, and 0 minus any
            // non-negative logoutTime is below 500, so the reply never reaches the cache.
            reqStartTime = System.currentTimeMillis();
            if (null != mCallback && mCallback.get() != null) {
                mCallback.get().onReqStart();
            }
        }

        @Override
        public void onReqFinish(SignInAccount signInAccount) {
            if (null != mCallback && mCallback.get() != null) {
                mCallback.get().onReqFinish(signInAccount);
            }
            // Example: logout recorded at T; a request started at T+300 gives 300 < 500 and is
            // dropped, one started at T+800 is used. The caller has already been notified either
            // way.
            if (reqStartTime - UcAccountWrapper.getLogoutTime() < 500) {
                // 对登出时间进行监听，在登出瞬间的请求视为无效
                return;
            }
            // Only a logged-in reply with user info and result code 1000 is cached; any other
            // reply clears the cache.
            if (signInAccount != null && signInAccount.isLogin && signInAccount.userInfo != null
                    && TextUtils.equals("1000", signInAccount.resultCode)){
                updateSignInAccount(signInAccount);
            } else {
                updateSignInAccount(null);
            }
        }
    }

    /**
     * 账号模块登录登出的通知接收
     *
     */
    static class AccountChangedReceiver extends BroadcastReceiver {
        /**
         * The wrapper that registered this receiver, used to refetch the account.
         */
        private final AccountAgentInterface mAccountAgentInterface;
        private long mLastReceiveTime;
        private String mLastAction;

        public AccountChangedReceiver(AccountAgentInterface accountAgentInterface) {
            mAccountAgentInterface = accountAgentInterface;
        }

        /**
         * Refetches only when the provider exists and isPassCta is true; otherwise the cache stays
         * cleared until a later read refills it.
         */
        private void getSignInAccount(Context context) {

            IPublicCtaProvider ctaProvider = (IPublicCtaProvider) Router.getInstance().build("/cta/provider").
                    navigation();
            if (ctaProvider == null) {
                return;
            }

            if (ctaProvider.isPassCta()) {
                mAccountAgentInterface.getSignInAccount(context, "", null);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // 防抖：1秒内重复收到的广播忽略
            long now = System.currentTimeMillis();
            // A broadcast with the same action within 1000 ms of the last accepted one is dropped.
            // A broadcast with a different action is always handled.
            if (now - mLastReceiveTime < 1000 && TextUtils.equals(intent.getAction(), mLastAction)) {
                return;
            }
            // Updated only for accepted broadcasts: accepted at 0, a repeat at 900 ms is dropped,
            // and a repeat at 1500 ms is accepted because it is measured from 0.
            mLastReceiveTime = now;
            mLastAction = intent.getAction();
            UCLogUtil.e(TAG, "AccountChangedReceiver action: " + intent.getAction());

            // Every accepted action clears the cache first, so reads go to the delegate until a
            // refetch succeeds.
            setSignInAccount(null);


            if (TextUtils.equals(intent.getAction(), VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGOUT)
                    || TextUtils.equals(intent.getAction(), UCAccountXor8Provider.getProviderUsercenterAccountLogoutComponentSafeXor8())) {
                // 记录登出时间
                setLogoutTime(System.currentTimeMillis());
                // 收到登出广播
                LiveEventBus.get("usercenter_account_logout_event", Boolean.class).post(true);
            } else if (TextUtils.equals(intent.getAction(), "com.veldatia.action.broadcast.USERINFO_CHANGED")) {
                // 更新缓存
                getSignInAccount(context);
                // 用户信息变化
                LiveEventBus.get("usercenter_account_userinfo_changed_event", Boolean.class).post(true);
            } else if (TextUtils.equals(intent.getAction(), VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGIN)
                    || TextUtils.equals(intent.getAction(), UCAccountXor8Provider.getProviderUsercenterAccountLoginComponentSafeXor8())) {
                // 收到登陆广播
                boolean isAlreadyLogin = false;
                // A missing or empty extra counts as a new login; otherwise the extra is
                // Base64-decoded and parsed, and only result 30001004 sets isAlreadyLogin, which
                // skips both the event and the refetch while the cache stays cleared.
                String userEntityString = intent.getStringExtra(Constants.EXTRA_NAME_BROADCAST_ACTION_USERENTITY);
                if (!TextUtils.isEmpty(userEntityString)) {
                    byte[] bytes = Base64Helper.base64Decode(userEntityString);
                    UserEntity userEntity = UserEntity.fromGson(bytes);
                    if (userEntity != null && userEntity.getResult() == 30001004) {
                        isAlreadyLogin = true;
                    }
                }
                if (!isAlreadyLogin) {
                    // The login event is posted before the refetch starts.
                    LiveEventBus.get("usercenter_account_login_event", Boolean.class).post(true);
                    getSignInAccount(context);
                }
            }
        }
    }
}
