/*
 * Routed provider for behaviour that differs between app variants. It picks the login broadcast
 * action, builds ICP filing info from the package name, and opens store links through the OStore
 * SDK. jump2HeytapStore first runs initHeytapStore. That stores the caller's LoginDelegate in a
 * volatile field and binds login/logout observers to the activity. On the first call only, it also
 * picks the SDK environment and app id, registers a login bridge and initialises the SDK. The
 * bridge reads mLoginDelegate when it is invoked, so store login requests reach the delegate
 * passed by the latest jump.
 */
package com.platform.usercenter.diff.china;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.member.R;
import com.heytap.store.config.UrlConfig;
import com.heytap.store.sdk.OStore;
import com.heytap.store.sdk.SDKConfig;
import com.heytap.store.usercenter.login.IHeyTapLoginCallback;
import com.heytap.store.usercenter.login.ILoginCallback;
import com.torlevex.usercenter.api.entity.IcpInfo;
import com.torlevex.usercenter.api.provider.IAppDiffProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

@Route(name = "DIFF对外接口", path = "/AppDiff/Provider")
public class AppDiffProviderImpl implements IAppDiffProvider {
    public static final String TAG = "AppDiffProviderImpl";
    /**
     * ENV() value treated as pre-release; 0 is the release environment and any other non-zero
     * value is handled as test.
     */
    private static final int PRE_RELEASE = 4;
    private static final String ACTION_ACCOUNT_LOGIN_XOR8 = "kge&gxxg&}{mzkmf|mz&ikkg}f|Wdgoaf";
    public static final String ACTION_HEYTAP_ACCOUNT_LOGIN = "com.veldatia.action.receiver.account_login";
    public static final String EXTRA_BROADCAST_ACTION_USERENTITY_KEY = "extra_broadcast_action_userentity_key";
    public static final int REQ_SUCCESS = 30001001;

    /**
     * Computed once when the class loads, so isGreen() needs McBaseApp's context to be set before
     * then.
     */
    public static final String BROADCAST_USERCENTER_ACCOUNT_LOGIN = getAccountLogin();


    /**
     * Returns the decoded action when running as the package from getUCPackageName(), else
     * ACTION_HEYTAP_ACCOUNT_LOGIN.
     */
    public static String getAccountLogin() {
        if (isGreen()) {
            return McCommonXor8Provider.getNormalStrByDecryptXOR8(ACTION_ACCOUNT_LOGIN_XOR8);
        } else {
            return ACTION_HEYTAP_ACCOUNT_LOGIN;
        }
    }

    private ILoginCallback mLoginCallback;
    /**
     * Delegate from the most recent store jump, used by the store's login callbacks.
     */
    private volatile LoginDelegate mLoginDelegate;
    /**
     * Guards the one-time SDK setup; compareAndSet lets only the first caller through, even when
     * calls come from several threads.
     */
    private AtomicBoolean initHeytapStore = new AtomicBoolean(false);

    private static final String STORE_APPID_RELEASE = McCommonXor8Provider.getNormalStrByDecryptXOR8("gxxg118>8;m8");
    private static final String STORE_APPID_DEBUG = McCommonXor8Provider.getNormalStrByDecryptXOR8("gxxg1i?8:k>8");

    /**
     * Prefers the remote config value icpUrl; a missing or empty value falls back to the built-in
     * link.
     */
    private String getIcpLink() {
        String icpLink = UcConfigManager.getInstance().getValue("icpUrl",
                "", String.class);
        McLogUtil.d(TAG, "Config icpLink：" + icpLink);
        return TextUtils.isEmpty(icpLink) ? McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''jmaif&eaa|&og~&kf") : icpLink;
    }

    @Override
    public void init(Context application) {

    }

    /**
     * Compares the running package with getUCPackageName().
     */
    public static boolean isGreen() {
        return McCommonXor8Provider.getUCPackageName().equals(McBaseApp.getContext().getPackageName());
    }


    @Override
    public IcpInfo getIcpInfo(Context context) {

        // Three package groups map to three ICP number strings that share the same link. Any other
        // package gets null, so callers must handle a missing IcpInfo.
        String packageName = McApkInfoHelper.getPackageName(context);
        if (packageName.equals(McCommonXor8Provider.getPkOpMember())
                || packageName.equals(McCommonXor8Provider.getPkgnameOPlusXor8())
                || packageName.equals(McCommonXor8Provider.getUCPackageName())) {
            IcpInfo icpInfo = new IcpInfo();
            icpInfo.icpNo = context.getString(R.string.diff_icp_code_green);
            icpInfo.icpLink = getIcpLink();
            return icpInfo;
        } else if (packageName.equals(McCommonXor8Provider.getPkOneMember())
                || packageName.equals(McCommonXor8Provider.getPkgnameUcPlusXor8())) {
            IcpInfo icpInfo = new IcpInfo();
            icpInfo.icpNo = context.getString(R.string.diff_icp_code_red);
            icpInfo.icpLink = getIcpLink();
            return icpInfo;
        } else if (packageName.equals(McCommonXor8Provider.getPkHtMember())) {
            IcpInfo icpInfo = new IcpInfo();
            icpInfo.icpNo = context.getString(R.string.diff_icp_code_orange);
            icpInfo.icpLink = getIcpLink();
            return icpInfo;
        }
        return null;
    }

    @Override
    public void jump2HeytapStore(Activity activity, String url, LoginDelegate callback) {
        initHeytapStore(activity, callback);
        // Setup runs before the link is interpreted. After the first call setup is skipped, and
        // the latest call's delegate is used.
        OStore.Companion.getINSTANCE().deepLinkInterpreter(activity, url, null);
    }

    private void initHeytapStore(Activity activity, LoginDelegate callback) {
        // Written before the compareAndSet on purpose: placed after the early return, it would
        // leave the bridge bound to the first delegate.
        mLoginDelegate = callback;
        // Observers are registered on every call and bound to the calling activity's lifecycle.
        // A non-AppCompat activity gets no login sync.
        if (activity instanceof AppCompatActivity) {

            // Login and logout both trigger the same syncLoginStatus call, so the store re-reads
            // state on either change.
            LiveEventBus.get("usercenter_account_logout_event").observe((AppCompatActivity) activity, event -> {
                OStore.Companion.getINSTANCE().syncLoginStatus();
            });
            LiveEventBus.get("usercenter_account_login_event").observe((AppCompatActivity) activity, event -> {
                OStore.Companion.getINSTANCE().syncLoginStatus();
            });
        }
        // Everything below runs once per provider instance; later calls return here.
        if (!initHeytapStore.compareAndSet(false, true)) {
            return;
        }
        String appId = STORE_APPID_RELEASE;
        // A value of 0 keeps the release app id and the default store URLs. PRE_RELEASE (4) keeps
        // the release id but calls switchEnv(2). Any other value uses the debug id and
        // switchEnv(1); for example ENV() = 3 gives STORE_APPID_DEBUG and switchEnv(1).
        if (EnvConstantManager.getInstance().ENV() != 0) {
            //非正式环境
            if (EnvConstantManager.getInstance().ENV() == PRE_RELEASE) {
                McLogUtil.e(TAG, "AppDiff OStoreAppId 预发布");
                UrlConfig.ENV.switchEnv(2);
            } else {
                appId = STORE_APPID_DEBUG;
                McLogUtil.e(TAG, "AppDiff OStoreAppId 测试环境");
                UrlConfig.ENV.switchEnv(1);
            }

        }
        // The context from McBaseApp is cast to Application, so it must be an Application instance
        // or setup throws.
        SDKConfig config = new SDKConfig.Builder()
                .setContext((Application) McBaseApp.getContext())
                .setCtaCheckPass(true)
                .setsAppChannel("jfstore")
                .setsAppId(appId)
                .setImei("")
                .builder();


        OStore.Companion.getINSTANCE().registerUserCenter(new IHeyTapLoginCallback() {

            @Override
            public void goToLogin(ILoginCallback iLoginCallback) {
                // Reads the volatile field once, so the same delegate handles both the login
                // request and the token lookup. With no delegate, iLoginCallback receives neither
                // success nor failure.
                LoginDelegate delegate = mLoginDelegate;
                if (delegate != null) {
                    delegate.goToLogin(isLogin -> {
                        if (isLogin) {
                            // On success the token is fetched from that same delegate after its
                            // login has finished.
                            iLoginCallback.onLoginSuccessed(delegate.getToken());
                        } else {
                            iLoginCallback.onLoginFailed();
                        }
                    });
                }
            }

            @Override
            public String getToken() {
                LoginDelegate delegate = mLoginDelegate;
                if (delegate != null) {
                    return delegate.getToken();
                } else {
                    // An empty string means no token because no jump has set a delegate yet.
                    return "";
                }
            }
        });
        OStore.Companion.getINSTANCE().initSdk(config);
        OStore.Companion.getINSTANCE().setPermissionTips(true);
    }
}
