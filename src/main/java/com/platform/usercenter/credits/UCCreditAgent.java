/*
 * Static entry point of the credit SDK. The Builder gathers host-supplied dispatchers and an app
 * code. build() stores the app code, initializes the shared agent wrapper with the host region,
 * registers the dispatchers with UcCreditDispatcherManager and installs a router service. The
 * static methods forward page launches, fragment creation, sign-in data and preload control to
 * that one CreditAgentInterface instance, which build() initializes. getExtInfo stands apart and
 * serializes facts about the installed user-center package to JSON.
 */
package com.platform.usercenter.credits;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.platform.usercenter.UcRouterAgent;
import com.platform.usercenter.credits.data.response.CreditSignInBean;
import com.platform.usercenter.credits.data.response.UcCreditExtInfo;
import com.platform.usercenter.credits.sdk.CreditAgentInterface;
import com.platform.usercenter.credits.sdk.CreditAgentWrapper;
import com.platform.usercenter.credits.sdk.CreditConstant;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.router.interfaces.IRouterService;
import com.veldatia.credits.CreditHelper;
import com.veldatia.credits.CreditUtil;

@Keep
public class UCCreditAgent {
    public static final String EXTRA_URL = "url";
    /**
     * One wrapper per process; build() calls init on it, and every static method and the router
     * service go through it.
     */
    private static CreditAgentInterface mAgentWrapper = new CreditAgentWrapper();

    /**
     * 获取SDK内ext拓展字段
     *
     * @param context
     */
    public static String getExtInfo(Context context) {
        UcCreditExtInfo ucCreditExtInfo = new UcCreditExtInfo();
        PackageInfo packageInfo = CreditUtil.getUcPackageInfo(context);
        // When no package info is found, the bean is serialized with its field defaults only; a
        // null applicationInfo leaves ucEnabled at its default.
        if (packageInfo != null) {
            ucCreditExtInfo.ucPkgName = packageInfo.packageName;
            ucCreditExtInfo.ucVerName = packageInfo.versionName;
            // getLongVersionCode combines the major and minor version codes and needs API level 28
            // or higher.
            ucCreditExtInfo.ucVerCode = packageInfo.getLongVersionCode();
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo != null) {
                ucCreditExtInfo.ucEnabled = applicationInfo.enabled;
            }
            ucCreditExtInfo.isSupportHeytapStore = CreditHelper.isSupportHeytapStore(context);
        }
        Gson gson = new Gson();
        // Gson names JSON keys after the bean's fields or their serialized-name annotations, so
        // renaming them changes what receivers read.
        return gson.toJson(ucCreditExtInfo);
    }

    /**
     * 获取积分商城Fragment
     *
     * @param context
     * @param bundle  extras
     */
    public static Fragment getCreditMarketFragment(Context context, Bundle bundle) {
        return mAgentWrapper.getCreditMarketFragment(context, bundle);

    }

    /**
     * 获取签到信息
     *
     * @param context
     * @return
     */
    public static LiveData<Resource<CreditSignInBean>> getSignInfo(Context context) {
        return mAgentWrapper.getSignInfo(context);
    }

    /**
     * 预加载
     */
    public static void refreshPreload() {
        mAgentWrapper.refreshPreload();
    }

    /**
     * 设置预加载
     *
     * @param isEnable
     */
    public static void setPreloadEnable(boolean isEnable) {
        mAgentWrapper.setPreloadEnable(isEnable);
    }

    /**
     * 获取积分历史
     *
     * @param context
     * @param bundle  extras
     */
    public static void startCreditHistoryActivity(Context context, Bundle bundle) {
        mAgentWrapper.startCreditHistoryActivity(context, bundle);
    }

    /**
     * 获取积分说明
     *
     * @param context Context
     * @param bundle  extras
     */
    public static void startCreditInstructionsActivity(Context context, Bundle bundle) {
        mAgentWrapper.startCreditInstructionsActivity(context, bundle);
    }

    /**
     * 启动积分商城
     *
     * @param context Context
     * @param bundle  extras
     */
    public static void startCreditMarketActivity(Context context, Bundle bundle) {
        mAgentWrapper.startCreditMarketActivity(context, bundle);
    }

    /**
     * 获取签到页面
     *
     * @param context Context
     * @param bundle  extras
     */
    public static void startCreditSignActivity(Context context, Bundle bundle) {
        mAgentWrapper.startCreditSignActivity(context, bundle);
    }

    /**
     * 获取会员activity
     *
     * @param context Context
     * @param bundle  extras
     */
    public static void startMemberActivity(Context context, Bundle bundle) {
        mAgentWrapper.startMemberActivity(context, bundle);
    }

    /**
     * 获取h5 activity
     *
     * @param context Context
     * @param bundle  extras
     */
    public static void startTranslucentWebActivity(Context context, Bundle bundle) {
        mAgentWrapper.startTranslucentWebActivity(context, bundle);
    }

    /**
     * Setters return the builder for chaining, and nothing takes effect until build().
     */
    @Keep
    public static class Builder {

        private final Context mContext;
        private UcCreditInstantDispatcher mCreditInstantDispatcher;
        private UcCreditCtaDispatcher mCtaDispatcher;
        private UcExternalInfoDispatcher mExternalInfoDispatcher;
        private UcMemberInfoDispatcher mMemberInfoDispatcher;
        private UcCreditCrossUserDispatcher mCrossUserDispatcher;
        private UcAccountDispatcher mAccountDispatcher;
        private UcBaseDispatcher mBaseDispatcher;
        /**
         * Passed to CreditConstant.setAppCode during build, as null when setAppCode was never
         * called.
         */
        private String mAppCode;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Older form that names the host region directly instead of through a base dispatcher.
         */
        public Builder(Context context, String hostRegion) {
            this(context);
            // The lambda ignores its context and always returns the constructor's region; a later
            // setBaseDispatcher replaces it.
            mBaseDispatcher = c -> hostRegion;
        }

        public void build() {
            // Without a base dispatcher there is no region, so build only logs a warning and
            // returns: init is not called and no dispatcher is registered.
            if (mBaseDispatcher == null) {
                new RuntimeException("credit sdk UcBaseDispatcher is null");
                Log.w("credit2.3.4.0", "mBaseDispatcher is null");
                return;
            }
            Log.w("UcCreditSdk", "credit2.3.4.0------init region:" + mBaseDispatcher.getHostRegion(mContext));
            // The app code is set before init, so the wrapper can read it during initialization.
            CreditConstant.setAppCode(mAppCode);
            mAgentWrapper.init(mContext, mBaseDispatcher.getHostRegion(mContext));
            // Dispatchers not set on the builder are registered as null, replacing earlier
            // registrations in the shared manager, whose queries then fall back to defaults. Each
            // regist call returns the singleton, which allows the chain.
            UcCreditDispatcherManager.getInstance()
                    .registInstantDispatcher(mCreditInstantDispatcher)
                    .registCtaDispatcher(mCtaDispatcher)
                    .registCrossUserDispatcher(mCrossUserDispatcher)
                    .registExternalDispatcher(mExternalInfoDispatcher)
                    .registMemberInfoDispatcher(mMemberInfoDispatcher)
                    .registAccountDispatcher(mAccountDispatcher)
                    .registBaseDispatcher(mBaseDispatcher);
            // Installed after registration because openInstant routes through the manager's
            // instant dispatcher.
            initUcRouter();
        }

        private void initUcRouter() {
            UcRouterAgent.getInstance().setRouterService(new IRouterService() {
                @Override
                public void openWebView(Context context, String url) {
                    Bundle bundle = new Bundle();
                    bundle.putString(EXTRA_URL, url);
                    mAgentWrapper.startCreditMarketActivity(context, bundle);
                }

                @Override
                public void openInstant(Context context, String logInfo, String params) {
                    // The manager forwards only when an instant dispatcher is registered;
                    // otherwise the request is dropped.
                    UcCreditDispatcherManager.getInstance().startInstant(context, logInfo, params);
                }
            });
        }

        public Builder setAccountDispatcher(UcAccountDispatcher accountDispatcher) {
            mAccountDispatcher = accountDispatcher;
            return this;
        }

        public Builder setAppCode(String appCode) {
            mAppCode = appCode;
            return this;
        }

        /**
         * Replaces any region given to the two-argument constructor.
         */
        public Builder setBaseDispatcher(UcBaseDispatcher baseDispatcher) {
            mBaseDispatcher = baseDispatcher;
            return this;
        }

        public Builder setCreditCrossUserDispatcher(UcCreditCrossUserDispatcher crossUserDispatcher) {
            mCrossUserDispatcher = crossUserDispatcher;
            return this;
        }

        public Builder setCreditCtaDispatcher(UcCreditCtaDispatcher creditCtaDispatcher) {
            mCtaDispatcher = creditCtaDispatcher;
            return this;
        }

        public Builder setCreditInstantDispatcher(UcCreditInstantDispatcher creditInstantDispatcher) {
            mCreditInstantDispatcher = creditInstantDispatcher;
            return this;
        }

        public Builder setExternalInfoDispatcher(UcExternalInfoDispatcher externalInfoDispatcher) {
            mExternalInfoDispatcher = externalInfoDispatcher;
            return this;
        }

        public Builder setMemberInfoDispatcher(UcMemberInfoDispatcher memberInfoDispatcher) {
            mMemberInfoDispatcher = memberInfoDispatcher;
            return this;
        }
    }
}
