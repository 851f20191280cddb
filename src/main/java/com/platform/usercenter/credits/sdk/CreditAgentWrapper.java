/*
 * Implements the credits SDK entry points used by a host app. init sets the business region, the
 * runtime environment, the web container, visit tracking and the JavaScript bridge handlers. The
 * other methods open credit pages, hand out the market fragment or fetch sign-in info as LiveData.
 * init should run before the launch methods, since they read the region and runtime flags it sets.
 * Web-container and preload setup are guarded by static flags so they happen once per process,
 * while the preload switch itself lives on each instance.
 */
package com.platform.usercenter.credits.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.heytap.webpro.WebProManager;
import com.heytap.webpro.jsapi.JsApiRegister;
import com.heytap.webpro.preload.api.IPreloadManager;
import com.heytap.webpro.preload.api.WebProPreloadManager;
import com.heytap.webpro.preload.api.http.impl.PreloadOkHttpEngine;
import com.heytap.webpro.preload.parallel.PreloadParallelManager;
import com.heytap.webpro.score.WebProScoreManager;
import com.platform.usercenter.credits.ServiceManager;
import com.platform.usercenter.credits.data.request.GetSignInfoRequest;
import com.platform.usercenter.credits.data.response.CreditSignInBean;
import com.platform.usercenter.credits.ui.TranslucentWebActivity;
import com.platform.usercenter.credits.widget.webview.executor.GetFromPkgInfoExecutor;
import com.platform.usercenter.credits.widget.webview.executor.OnFinishAllExecutor;
import com.platform.usercenter.credits.widget.webview.executor.OnFinishExecutor;
import com.platform.usercenter.webview.executor.PayTaskExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mcnetwork.NetworkModule;
import com.platform.usercenter.mcnetwork.interceptor.HeaderInterceptor;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mws.MwsAgent;
import com.platform.usercenter.tech_support.visit.UcVisitAgent;
import com.platform.usercenter.tech_support.visit.entity.UcVisitNodeStrategyEnum;
import com.veldatia.credits.BasicInfoInterceptor;
import com.veldatia.credits.CreditActivityResolver;
import com.veldatia.credits.CreditHelper;
import com.veldatia.credits.CreditInitializer;
import com.veldatia.credits.CreditLauncher;
import com.veldatia.credits.CreditMarketFragment;
import com.veldatia.credits.CreditOsHeader;
import com.veldatia.credits.CreditPreloadHolder;
import com.veldatia.credits.CreditRepositoryImpl;
import com.veldatia.credits.CreditUtil;
import com.veldatia.credits.H5HeaderInterceptor;
import com.veldatia.credits.LoginPageInterceptor;
import com.veldatia.credits.StatisticInterceptorImpl;
import com.veldatia.credits.UserEntityInterceptor;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

@Keep
public class CreditAgentWrapper implements CreditAgentInterface {

    /**
     * Per-instance switch read by refreshPreload and initPreload; it stays false until
     * setPreloadEnable(true), so preload setup is skipped by default.
     */
    private boolean mEnablePreload;

    /**
     * Static, so the web container and its JS interceptors are set up once per process even if
     * several wrappers call init.
     */
    private static AtomicBoolean mUwsInited = new AtomicBoolean(false);
    /**
     * Static one-shot flag for building the preload HTTP stack; once set it is never cleared, so
     * disabling and re-enabling preload does not rebuild it.
     */
    private static AtomicBoolean mCreditPreloadInited = new AtomicBoolean(false);

    @Override
    public Fragment getCreditMarketFragment(Context context, Bundle extras) {
        // Defaults mark the page as a first-loaded VIP tab with no back navigation and a status
        // bar.
        Bundle arguments = new Bundle();
        arguments.putBoolean("extra_key_is_market_first_load", true);
        arguments.putString(CreditConstant.CREDIT_TAB_PAGE_TYPE_KEY, CreditConstant.PAGE_TYPE_VIP_TAB);
        arguments.putBoolean("can_go_back", false);
        arguments.putBoolean("need_status_bar", true);
        if (extras != null) {
            // Caller extras are merged after the defaults, so any key they share overrides the
            // default value.
            arguments.putAll(extras);
        }
        CreditMarketFragment creditMarketFragment = new CreditMarketFragment();
        creditMarketFragment.setArguments(arguments);
        return creditMarketFragment;
    }

    @Override
    public LiveData<Resource<CreditSignInBean>> getSignInfo(Context context) {
        // Runs before the request is built, because the request constructor reads the business
        // region from ServiceManager.
        CreditInitializer.initRegion();
        CreditRepositoryImpl repository = new CreditRepositoryImpl();
        GetSignInfoRequest request = new GetSignInfoRequest();
        com.veldatia.credits.SignInfoNetworkBound networkBound =
                new com.veldatia.credits.SignInfoNetworkBound(repository, request);
        // Each call creates a fresh repository, request and bound, so nothing is shared between
        // calls.
        return new BaseNetworkBound<>(networkBound).asLiveData();
    }

    @Override
    public void startCreditInstructionsActivity(Context context, Bundle extras) {
        // 是否强制SDk,为true时跳转到自己的页面,去除根据action判断的影响
        boolean bForceSdk = false;
        if (extras != null) {
            // Null extras or a missing key leave bForceSdk false, so the action-based route is the
            // default.
            bForceSdk = extras.getBoolean("EXTRA_IS_FORCE_SDK", false);
        }
        McLogUtil.i("UcCreditSdk", "------startCreditInstructionsActivity bForceSdk:" + bForceSdk);
        if (bForceSdk) {
            if (extras == null) {
                extras = new Bundle();

            }
            // Forced path: the SDK's own market page loads the URL from CreditLauncher,
            // overwriting any url the caller passed in extras.
            String creditUrl = CreditLauncher.getLoadUrl(context);
            extras.putString("url", creditUrl);
            CreditLauncher.startMarketActivity(context, extras);
        } else {
            String action;
            // The action is chosen by two switches: first whether the account dispatcher is
            // available, then the runtime variant flags. Example: with the dispatcher unavailable,
            // sIsExp true, isOrange false and isRed true, the result is the red.exp action.
            boolean isAccountDispatcherAvailable = CreditUtil.isAccountDispatcherAvailable(context);
            if (isAccountDispatcherAvailable) {
                // When the dispatcher is available, only sIsExp and isOrange are checked; isRed
                // has no branch here and falls through to the last action.
                if (McRuntimeEnvironment.sIsExp) {
                    action = McCommonXor8Provider.getNormalStrByDecryptXOR8("gxxg&}{mkmf|mz&af|mf|&ik|agf&mpx&kzmla|{&af{|z}k|agf");
                } else if (McRuntimeEnvironment.isOrange) {
                    action = McCommonXor8Provider.getNormalStrByDecryptXOR8("gxxg&}{mkmf|mz&af|mf|&ik|agf&zmidem&kzmla|{&af{|z}k|agf");
                } else {
                    action = McCommonXor8Provider.getNormalStrByDecryptXOR8("gxxg&}{mkmf|mz&af|mf|&ik|agf&kzmla|{&af{|z}k|agf");
                }
            } else {
                if (McRuntimeEnvironment.sIsExp) {
                    if (McRuntimeEnvironment.isOrange) {
                        action = "com.veldatia.action.activity.credits.instruction.orange.exp";
                    } else if (McRuntimeEnvironment.isRed) {
                        action = "com.veldatia.action.activity.credits.instruction.red.exp";
                    } else {
                        action = "com.veldatia.action.activity.credits.instruction.green.exp";
                    }
                } else {
                    if (McRuntimeEnvironment.isOrange) {
                        action = "com.veldatia.action.activity.credits.instruction.orange";
                    } else if (McRuntimeEnvironment.isRed) {
                        action = "com.veldatia.action.activity.credits.instruction.red";
                    } else {
                        action = "com.veldatia.action.activity.credits.instruction.green";
                    }
                }
            }
            McLogUtil.i("UcCreditSdk", "------startCreditInstructionsActivityAccordAction：" + action);
            if (CreditActivityResolver.canResolveActivity(context, action)) {
                try {
                    Intent intent = new Intent();
                    // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                    // non-Activity context such as the application context.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.setAction(action);
                    // Limits resolution of the intent to the user-center package, so another app
                    // declaring the same action is not chosen.
                    intent.setPackage(McApkInfoHelper.getUcPackage(context));
                    String appCode = CreditConstant.appCode;
                    intent.putExtra("APP_CODE", appCode);
                    String packageName = context.getApplicationContext().getPackageName();
                    intent.putExtra("KEY_FROM_PKG", packageName);
                    String country = ServiceManager.getInstance().getBuzRegion();
                    intent.putExtra("KEY_BUZ_REGION", country);
                    if (extras != null) {
                        // Caller extras are added last, so they can replace APP_CODE, KEY_FROM_PKG
                        // or KEY_BUZ_REGION.
                        intent.putExtras(extras);
                    }
                    context.startActivity(intent);
                    // Returns only after a successful start; an unresolvable action or an
                    // exception from startActivity falls through to the SDK page below.
                    return;
                } catch (Exception exception) {
                    McLogUtil.e("UcCreditSdk", exception);
                }
            }
            if (extras == null) {
                extras = new Bundle();

            }
            // If the action cannot be started, fall back to the SDK's own page
            String creditUrl = CreditLauncher.getLoadUrl(context);
            extras.putString("url", creditUrl);
            CreditLauncher.startMarketActivity(context, extras);
        }
    }

    @Override
    public void startMemberActivity(Context context, Bundle extras) {
        // A non-empty url in extras opens that URL through the market deeplink handler; otherwise
        // the user-center member home page is opened by deeplink.
        if (extras != null && !TextUtils.isEmpty(extras.getString("url", ""))) {
            startCreditMarketActivity(context, extras);
        } else {
            CreditLauncher.deeplinkUserCenterMarker(context, "MEMBER-HOME-PAGE", extras);
        }
    }

    @Override
    public void startTranslucentWebActivity(Context context, Bundle extras) {
        // Targets the activity class directly, so unlike the instructions page it needs no action
        // resolution or package lookup.
        Intent intent = new Intent(context, TranslucentWebActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    public void startCreditHistoryActivity(Context context, Bundle extras) {
        CreditLauncher.deeplinkUserCenterMarker(context, "CREDITS-RECORD", extras);
    }

    @Override
    public void startCreditMarketActivity(Context context, Bundle extras) {
        CreditLauncher.handleDeeplinkUrl(context, extras);
    }

    @Override
    public void startCreditSignActivity(Context context, Bundle extras) {
        CreditLauncher.startCreditSignActivity(context, extras);
    }

    @Override
    public void setPreloadEnable(boolean isEnable) {
        mEnablePreload = isEnable;
        // The flag is pushed to the shared parallel manager at once, while the local copy only
        // gates refreshPreload and initPreload.
        CreditPreloadHolder.instance.parallelManager.setEnable(isEnable);
    }

    @Override
    public CreditAgentInterface init(Context context, String region) {
        // The region is stored before any other setup; request constructors later read it from
        // ServiceManager.
        setRegion(region);
        McBaseApp.init(context.getApplicationContext());
        // 初始化Wrapper的同时,进行UC的runtime初始化
        McRuntimeEnvironment.init(context);
        // Night mode follows the system only when Version.hasQ is true; otherwise the current
        // default mode is left unchanged.
        if (Version.hasQ()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
        // initUws returns at once after the first call in the process; initUcVisit has no such
        // guard and rebuilds the visit agent on every init.
        initUws(context);
        initUcVisit(context);
        // Binds the four vip.* JavaScript method names to their executor classes so web pages can
        // call onFinish, getFromPkgInfo, onFinishAll and nativePay.
        JsApiRegister register = JsApiRegister.INSTANCE;
        register.registerJsApiExecutor("vip.onFinish", OnFinishExecutor.class);
        register.registerJsApiExecutor("vip.getFromPkgInfo", GetFromPkgInfoExecutor.class);
        register.registerJsApiExecutor("vip.onFinishAll", OnFinishAllExecutor.class);
        register.registerJsApiExecutor("vip.nativePay", PayTaskExecutor.class);
        // Returns this so the caller can chain calls.
        return this;
    }

    /**
     * 刷新预加载的并行配置
     */
    @Override
    public void refreshPreload() {
        if (!mEnablePreload) {
            return;
        }
        // The first refresh after enabling also performs the one-time preload setup; later
        // refreshes only reload the parallel configuration.
        initPreload();
        CreditPreloadHolder.instance.parallelManager.refreshParallelConfig();
    }

    private void initPreload() {
        if (!mEnablePreload) {
            return;
        }
        // getAndSet makes the check and the marking one atomic step, so concurrent callers cannot
        // both reach the setup below.
        if (mCreditPreloadInited.getAndSet(true)) {
            return;
        }
        CreditPreloadHolder.instance.parallelManager.setEnable(true);

        Context context = McBaseApp.getContext();
        CreditPreloadHolder.instance.parallelManager.init(context);
        PreloadParallelManager preloadParallelManager = CreditPreloadHolder.instance.parallelManager;

        // Builds a separate OkHttp client from the network module's builder, adding a
        // HeaderInterceptor built on CreditOsHeader, and hands it to the preload engine together
        // with the parallel manager.
        NetworkModule networkModule = new NetworkModule.Builder(null)
                .build();
        OkHttpClient httpClient = networkModule.providesOkHttpBuilder()
                .addInterceptor(new HeaderInterceptor(McBaseApp.getContext(), new CreditOsHeader()))
                .build();
        new WebProPreloadManager.Builder()
                .setParallelManagers(new IPreloadManager.IParallelManager[]{preloadParallelManager})
                .setHttpEngine(new PreloadOkHttpEngine(httpClient))
                .build();
    }

    private void initUws(Context context) {
        if (mUwsInited.getAndSet(true)) {
            return;
        }
        // Debug output of the web container follows McLogUtil.devMode().
        WebProManager.with(context).setDebug(McLogUtil.devMode()).init();
        // The five JS API interceptors are registered with the agent in this order, and use of the
        // system WebView is not forced.
        new MwsAgent.Builder(context, CreditHelper.getCreditSource(context))
                .addJsApiInterceptor(new UserEntityInterceptor())
                .addJsApiInterceptor(new LoginPageInterceptor())
                .addJsApiInterceptor(new BasicInfoInterceptor())
                .addJsApiInterceptor(new StatisticInterceptorImpl())
                .addJsApiInterceptor(new H5HeaderInterceptor())
                .forceUseSystemWeb(false)
                .build();
    }

    private void initUcVisit(Context context) {
        // The cast requires the application context to be an Application instance and throws
        // otherwise. The domain checker counts a domain as user-center only when the score manager
        // reports it available.
        new UcVisitAgent.Builder((Application) context.getApplicationContext())
                .setDebug(CreditInitializer.isCreditEnvEnabled())
                .setOpenLog(McLogUtil.getDecideResult())
                .setNodeStrategy(UcVisitNodeStrategyEnum.EASY)
                .setUcDomainChecker(domain -> WebProScoreManager.getInstance().isAvailableDomain(domain))
                .create();
    }

    /**
     * 快速支持服务地区根据服务地区进行改变
     */
    private void setRegion(String region) {
        String mBuzRegionHeader = region;
        // OC is served by CN and is matched case-insensitively, so "oc" maps too; every other
        // value, including null, is stored unchanged.
        if ("OC".equalsIgnoreCase(region)) {
            mBuzRegionHeader = "CN";
        }
        ServiceManager.getInstance().setBuzRegion(mBuzRegionHeader);
    }
}
