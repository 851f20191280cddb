/*
 * Sets up the dynamic UI engine once, then preloads the home view with locally stored data. init
 * disables network requests, registers generated views and bridges, and starts the engine on the
 * network executor. Build type, region and gray settings go into that setup. loadConfig turns
 * requests back on, and each LOADING update leads to getHomeDataMap. That step fills the view
 * variables from the local home entity, preloads the named view and asks for a cloud file update.
 * If the preload returns no view, a retry is kept in sReloadHome and run by DyUpdateCallback after
 * the next successful file update.
 */
package com.platform.usercenter.vip.ui.splash.init;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.MainThread;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LiveData;

import com.heytap.nearx.dynamicui.RapidManager;
import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.instance.LinearLayoutParams;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidDynamicuiInfo;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.framework.AsyncRapidLoader;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.resource.RapidPool;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.IInitializeCallback;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.IUpdateFileCallback;
import com.heytap.nearx.dynamicui.internal.thirdpart.statistic.DynamicUIStatisticHandler;
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.UserCenter_portal.GeneratedDynamicViewRegister;
import com.platform.usercenter.UserCenter_portal.GeneratedLuaBridgeRegister;
import com.platform.usercenter.basic.core.mvvm.AppExecutors;
import com.platform.usercenter.basic.core.mvvm.Status;
import com.platform.usercenter.tools.device.UCDeviceInfoUtil;
import com.platform.usercenter.tools.env.EnvConstantManager;
import com.platform.usercenter.tools.env.EnvUtils;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.os.UCRuntimeEnvironment;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.vip.db.entity.HomeServiceDbEntity;
import com.platform.usercenter.vip.ui.viewmodel.VipSplashViewModel;

import java.util.Map;

import router.Router;

public class DynamicObserver implements DefaultLifecycleObserver {
    private static final String TAG = "DynamicObserver";
    /**
     * Defaults that config can replace. init compares sBuildType with GRAY_TYPE, and loadConfig
     * saves sForceUpdateVersion.
     */
    private static String sBuildType = "release";
    private static int sForceUpdateVersion = 84100;
    private static final String GRAY_TYPE = "gray";
    private static final String MOUDLE_ID = "dynamic-ui";
    private static final String PRODUCT_ID = "dynamic-ui_" + "291";
    /** Loads the home view again: set while it was loaded before its description files came. */
    private static volatile Runnable sReloadHome;


    public interface DynamicCallback {
        void loadDynamicComplete(IRapidView view);
    }

    /**
     * Only calls made before init and loadConfig affect them.
     */
    public static void config(String buildType, int version) {
        sBuildType = buildType;
        sForceUpdateVersion = version;
    }

    private RapidDynamicuiInfo.RapidAreaCode getAreaCode() {
        // Region "IN" maps to SA and every other region maps to SEA. It is used only for Exp
        // builds.
        if (("IN").equals(UCDeviceInfoUtil.getCurRegion())) {
            return RapidDynamicuiInfo.RapidAreaCode.SA;
        } else {
            return RapidDynamicuiInfo.RapidAreaCode.SEA;
        }
    }

    /**
     * 初始化 DynamicObserver
     */
    @MainThread
    public void init(Map<String, String> defaultViewMap, IInitializeCallback callback) {
        // 先阻塞请求
        RapidManager.getInstance().setNetRequestEnable(false);
        // 如果已经初始化
        if (RapidPool.getInstance().isInitialize()) {
            UCLogUtil.i(TAG, "DynamicObserver is inited");
            // The callback runs at once on this thread, while a first init hands it to the builder
            // instead. Network requests stay disabled either way until loadConfig.
            callback.onFinish();
            return;
        }
        // A gray build gets gray id "ogray", and any other build type gets an empty id.
        boolean grayChannel = TextUtils.equals(sBuildType, GRAY_TYPE);
        UCLogUtil.i(TAG, "grayChannel = " + grayChannel + ", isApkInDebug = " + EnvUtils.isApkInDebug());
        RapidDynamicuiInfo.Builder builder = new RapidDynamicuiInfo.Builder()
                .ApplicationContext(BaseApp.mContext)
                .moudleId(MOUDLE_ID)
                .productId(PRODUCT_ID)
                // 打点上报
                .DynamicUIStatisticHandler(new DynamicHandler())
                // 测试环境
                .testEnvironment(EnvConstantManager.getInstance().DEBUG())
                //日志开关
                .logLevel(UCLogUtil.devMode() ? RapidDynamicuiInfo.LogLevel.LEVEL_VERBOSE : RapidDynamicuiInfo.LogLevel.LEVEL_NONE)
                // 默认加载
                .defaultViewMap(defaultViewMap)
                // 灰度渠道开灰
                .grayId(grayChannel ? "ogray" : "");
        builder.setUpdateFileCallback(new DyUpdateCallback());
        builder.setInitCallback(callback);
        if (UCRuntimeEnvironment.sIsExp) {
            UCLogUtil.e(TAG, "Exp");
            builder.region(UCDeviceInfoUtil.getRegionMark());
            builder.engineRoomRegion(getAreaCode());
        }
        // Generated views and Lua bridges are registered before the engine starts on another
        // thread.
        GeneratedDynamicViewRegister.init();
        GeneratedLuaBridgeRegister.init();
        // The settings object is built on the calling main thread, and only the engine start runs
        // on networkIO.
        AppExecutors.getInstance().networkIO().execute(() -> RapidManager.getInstance().init(builder.build()));
    }


    static class DyUpdateCallback implements IUpdateFileCallback {

        /**
         * A failed update keeps the pending reload for a later success. On success the field is
         * cleared before running, so one stored reload runs at most once.
         */
        @Override
        public void FileUpdateResult(boolean result) {
            UCLogUtil.i(TAG, "FileUpdateResult result:  " + result);
            Runnable reload = sReloadHome;
            if (result && reload != null) {
                sReloadHome = null;
                reload.run();
            }
        }
    }

    static class DynamicHandler implements DynamicUIStatisticHandler {
        private final IPublicStatisticProvider mProvider = (IPublicStatisticProvider) Router.getInstance().build("/PublicStatistic/provider").navigation();

        @Override
        public void recordCustomEvent(Context context, int index, String logTag, String eventID, Map<String, String> map) {
            map.put("log_tag", logTag);
            map.put("event_id", eventID);
            AutoTrace.Companion.get().upload(map);
        }
    }

    public void loadConfig(AppCompatActivity context, VipSplashViewModel viewModel, String viewName, DynamicCallback callback) {
        UCLogUtil.i(TAG, "loadConfig");
        viewModel.saveDynamicUIVersion(sForceUpdateVersion);
        RapidManager.getInstance().setNetRequestEnable(true);
        // Emissions with other statuses are ignored, and each LOADING emission starts another
        // local-data load bound to the activity's lifecycle.
        viewModel.updateDynamicUIConfig().observe(context, updateConfigResource -> {
            if (updateConfigResource.status == Status.LOADING) {
                getHomeDataMap(context, viewModel, viewName, callback);
            }
        });
    }

    /**
     * 获取 本地首页 json地址
     */
    public void getHomeDataMap(AppCompatActivity context, VipSplashViewModel viewModel, String viewName, DynamicCallback callback) {
        UCLogUtil.i(TAG, "getHomeDataMap");
        LiveData<HomeServiceDbEntity> localData = viewModel.getHomeLocalData();
        localData.observe(context, homeLocalDataResource -> {
            Map<String, Var> varMap = new ArrayMap<>();
            // A null entity leaves varMap empty, so the view is loaded without home data.
            if (homeLocalDataResource != null) {
                varMap.put("vip_home_data", new Var(homeLocalDataResource.getContent()));
            }
            // The callback is wrapped so that, besides forwarding the view, it records or clears
            // the reload before the caller sees the result.
            preloadRapidView(context, varMap, viewName, LinearLayoutParams.class, view -> {
                // Without description files yet, it is loaded again once the cloud delivers them.
                sReloadHome = view != null ? null
                        : () -> preloadRapidView(context, varMap, viewName, LinearLayoutParams.class, callback);
                if (callback != null) {
                    callback.loadDynamicComplete(view);
                }
            });
            // Requested on every local-data emission, right after the preload starts. A successful
            // result reaches DyUpdateCallback.
            RapidManager.getInstance().getCloudFileManager().updateCouldFile();
        });
    }

    /**
     * 加载 dynamic view
     *
     * @param varMap          填充的数据
     * @param viewName        view name
     * @param lineLayoutParam 父view 布局
     * @param callback        回调
     */
    public void preloadRapidView(Context context, Map<String, Var> varMap, String viewName, Class lineLayoutParam, DynamicCallback callback) {
        UCLogUtil.i(TAG, "preloadRapidView");
        // The loader reports asynchronously, and rapidView may be null. The log prints true when
        // no view was created.
        new AsyncRapidLoader().asyncLoad(context, viewName, lineLayoutParam, varMap, (viewContext, viewName1, rapidView) -> {
            UCLogUtil.i(TAG, "create dynamic view complete, viewName name :  " + viewName + "rapid:  " + (null == rapidView));
            if (null != callback) {
                callback.loadDynamicComplete(rapidView);
            }
        });
    }


}
