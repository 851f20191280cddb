/*
 * Sets up the web preload layer for the member pages. initPreload reads two switches from the
 * config center, builds a resource-cache manager and a parallel-request manager with them, and
 * hands both, with an OkHttp engine, to the preload framework builder. The managers live in fields
 * of one shared instance, so refreshParallelConfig and refreshPreloadRes can later trigger a
 * refresh, each only when its manager exists and its switch is on. initPreload must run first, or
 * neither refresh call does anything.
 */
package com.platform.usercenter.webview;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.webpro.preload.api.IPreloadManager;
import com.heytap.webpro.preload.api.WebProPreloadManager;
import com.heytap.webpro.preload.api.http.impl.PreloadOkHttpEngine;
import com.heytap.webpro.preload.parallel.PreloadParallelManager;
import com.heytap.webpro.preload.res.PreloadResManager;
import com.platform.sdk.center.preload.ILocationCallback;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.webview.preload.CouldPreloadHelper;
import com.platform.usercenter.webview.preload.ParallelStatistic;
import com.platform.usercenter.webview.preload.PreloadParamsProvider;
import com.platform.usercenter.webview.preload.PreloadResStatistic;
import com.platform.usercenter.webview.preload.PreloadURLProvider;

/**
 * Description : 预加载管理类
 */
public class MemberPreloadAgent {

    private static final String TAG = "MemberPreloadAgent";
    private static final String PRE_PARALLEL = "parallel";
    private static final String PRE_RES = "preloadRes";

    private PreloadResManager mPreloadResManager;
    /**
     * Filled by initPreload from the config key preloadRes, default true. The builder takes a copy
     * of the value, so a later setPreloadEnable only gates refreshPreloadRes and does not change
     * the built manager.
     */
    private boolean mPreloadEnable = false;

    private PreloadParallelManager mParallelManager;
    private boolean mParallelEnable = false;

    private PreloadResStatistic mPreloadResStatistic;

    /**
     * The holder class is loaded on the first call, so the single instance is created lazily and
     * without explicit locking.
     */
    public static MemberPreloadAgent getInstance() {
        return MemberPreloadAgent.SingletonFactory.singletonInstance;
    }

    /**
     * 创建PreloadResManager
     */
    private IPreloadManager.IPreloadResManager createPreloadResManager(Context context,String productCode) {
        // An empty code yields null, and the framework builder then gets no resource manager;
        // initPreload always passes a non-empty code here.
        if (TextUtils.isEmpty(productCode)) {
            return null;
        }
        // The manager and its statistics object are created once; later calls return the same
        // manager, so a second initPreload does not rebuild it.
        if (mPreloadResManager == null) {
            mPreloadResStatistic = new PreloadResStatistic();
            mPreloadResManager = new PreloadResManager.Builder()
                    .setBaseUrl(PreloadURLProvider.getPreloadHttpsUrl())
                    .setProductCode(productCode)
                    .setPreloadResStatistic(mPreloadResStatistic)
                    .setIsEnable(mPreloadEnable)
                    .build();
            mPreloadResManager.init(context);
        }
        return mPreloadResManager;
    }

    /**
     * 配置开关,初始化
     */
    public void initPreload(Context context, ILocationCallback locationCallback) {
        McLogUtil.i(TAG, "initPreload");
        // In the sIsExp environment nothing is set up: both managers stay null and both switches
        // keep their false defaults, so both refresh methods do nothing.
        if (McRuntimeEnvironment.sIsExp) {
            return;
        }
        // The switches must be read before the managers are built, because each builder takes the
        // flag's value at that moment.
        mPreloadEnable = UcConfigManager.getInstance().getValue(PRE_RES, true, Boolean.class);
        mParallelEnable = UcConfigManager.getInstance().getValue(PRE_PARALLEL, true, Boolean.class);

        new WebProPreloadManager.Builder()
                .setPreloadResManager(createPreloadResManager(context,"3012"))
                .setParallelManagers(createParallel(context, locationCallback))
                .setHttpEngine(new PreloadOkHttpEngine())
                .build();

        CouldPreloadHelper.addCouldPreload(McBaseApp.getContext());
    }

    private IPreloadManager.IParallelManager[] createParallel(Context context, ILocationCallback locationCallback) {
        if (mParallelManager == null) {
            mParallelManager = new PreloadParallelManager.Builder()
                    .setBusinessCode("vip")
                    .setBaseUrl(PreloadURLProvider.getPreloadHttpsUrl())
                    .setParallelStatistic(new ParallelStatistic())
                    .setParamsProvider(new PreloadParamsProvider(locationCallback))
                    .setIsEnable(mParallelEnable)
                    .build();
            mParallelManager.init(context);
        }
        // A new one-element array is made on every call, but it always wraps the same cached
        // manager.
        return new IPreloadManager.IParallelManager[]{mParallelManager};
    }

    /**
     * 刷新预请求配置
     */
    public void refreshParallelConfig() {
        // Skipped when initPreload has not built the manager or the switch is off.
        if (mParallelManager != null && isParallelEnable()) {
            mParallelManager.refreshParallelConfig();
        }
    }

    public void refreshPreloadRes() {
        if (mPreloadResManager!= null && isPreloadEnable()) {
            mPreloadResManager.refreshPreloadRes();
        }

    }

    /**
     * get标记是否打开预请求
     */
    public boolean isParallelEnable() {
        return mParallelEnable;
    }

    /**
     * get标记是否打开预缓存
     */
    public boolean isPreloadEnable() {
        return mPreloadEnable;
    }

    /**
     * 设置预请求开关
     */
    public void setParallelEnable(boolean parallelEnable) {
        this.mParallelEnable = parallelEnable;
    }

    /**
     * 设置预缓存开关
     */
    public void setPreloadEnable(boolean preloadEnable) {
        this.mPreloadEnable = preloadEnable;
    }

    private static class SingletonFactory {
        private static MemberPreloadAgent singletonInstance = new MemberPreloadAgent();
    }
}
