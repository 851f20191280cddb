/*
 * Keeps preloaded web resources in step with a check code from cloud config. addCouldPreload
 * fetches the code once right away and again on every config update the manager reports, but does
 * nothing while McRuntimeEnvironment.sIsExp is set. Each fetch runs on the io scheduler and
 * delivers on the main scheduler. The received code is compared with the one saved in shared
 * preferences under KEY_PRELOAD_UPDATE. Only when they differ is the new code saved and the member
 * preload agent and credit agent asked to refresh.
 */
package com.platform.usercenter.webview.preload;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.nearx.cloudconfig.observable.Scheduler;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.credits.UCCreditAgent;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.webview.MemberPreloadAgent;

public class CouldPreloadHelper {
    public static final String KEY_PRELOAD_UPDATE = "key_preload_update";

    @SuppressWarnings("unused")
    public static final String KEY_PRELOAD_RES_SWITCH = "key_preload_res_switch";

    public static final String KEY_PARALLEL_SWITCH = "key_parallel_switch";
    private static final String TAG = "CouldPreloadHelper";

    public static void addCouldPreload(Context context) {
        McLogUtil.e(TAG, "addCouldPreload");
        if ( !McRuntimeEnvironment.sIsExp){
            // The application context is used because the same context is captured by the
            // long-lived update callback below.
            getPreloadResCheckCode(context.getApplicationContext());
            // The callback ignores updateType, so any kind of config update triggers a new fetch.
            UcConfigManager.getInstance().addCustomUpdateCallback(updateType -> {
                McLogUtil.e(TAG, "cloud update");
                getPreloadResCheckCode(context.getApplicationContext());
            });
        }
    }

    private static void getPreloadResCheckCode(Context context) {
        UcConfigManager.getInstance()
                .getCloudConfigCtrlWrapper()
                .cloudConfigCtrl
                .create(PreloadUpdateService.class)
                .getPreloadResCheckCode()
                .subscribeOn(Scheduler.io())
                .observeOn(Scheduler.main())
                .subscribe(entity -> {
                    // Entities with any other key are skipped without effect.
                    if (TextUtils.equals(entity.key, "checkCode")) {
                        McLogUtil.e(TAG, "getPreloadResCheckCode");
                        String version = entity.value;
                        String localVersion = (String) BsSpHelper.getSpValue(context, KEY_PRELOAD_UPDATE, "", String.class);
                        if (!TextUtils.equals(version, localVersion)) {
                            McLogUtil.e(TAG, "getPreloadResCheckCode update success");
                            // The code is saved before the refreshes start, so if a refresh
                            // throws, the same code is treated as already applied on the next
                            // update.
                            BsSpHelper.setSpValue(context, KEY_PRELOAD_UPDATE, version);
                            MemberPreloadAgent.getInstance().refreshPreloadRes();
                            MemberPreloadAgent.getInstance().refreshParallelConfig();
                            UCCreditAgent.refreshPreload();
                        } else {
                            McLogUtil.e(TAG, "getPreloadResCheckCode version is same, version:  " + version);
                        }
                    }
                    // Both handlers are value-returning functions, hence the null returns. Errors
                    // are only logged, so a failed fetch leaves the saved code unchanged.
                    return null;
                }, throwable -> {
                    McLogUtil.e(TAG, (Exception) throwable);
                    return null;
                });
    }
}
