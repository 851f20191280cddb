/*
 * Runs two one-time setup steps for the credit SDK, each guarded by its own AtomicBoolean so only
 * the first call does the work, even across threads. initRegion settles the business region and
 * writes it back to ServiceManager. initTrack builds a tracking config for the host region, starts
 * TrackApi with the application context and then registers an app id and key under id 3012.
 * isCreditEnvEnabled reports whether the credit environment is anything other than 0.
 */
package com.veldatia.credits;

import android.app.Application;
import android.text.TextUtils;

import com.oplus.nearx.track.TrackApi;
import com.platform.usercenter.credits.ServiceManager;
import com.platform.usercenter.credits.UCCreditAgent;
import com.platform.usercenter.credits.UcCreditDispatcherManager;
import com.platform.usercenter.credits.sdk.CreditConstant;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class CreditInitializer {

    public static final AtomicBoolean trackInited = new AtomicBoolean(false);

    public static final AtomicBoolean regionInited = new AtomicBoolean(false);

    public static void initRegion() {
        // The flag is set before the body runs, so later calls skip it even while the first is
        // still in progress.
        if (regionInited.compareAndSet(false, true)) {
            String buzRegion = "";
            if (TextUtils.isEmpty(buzRegion)) {
                buzRegion = ServiceManager.getInstance().getBuzRegion();
            }
            if (TextUtils.isEmpty(buzRegion)) {
                // When ServiceManager holds no region, the device's current region is used
                // instead.
                buzRegion = McDeviceInfoUtil.getCurRegion();
            }
            McLogUtil.e("Credit", "setRegion buzRegion -> " + buzRegion);
            ServiceManager.getInstance().setBuzRegion(buzRegion);
        }
    }

    public static void initTrack() {
        if (trackInited.compareAndSet(false, true)) {
            UCCreditAgent.refreshPreload();
            String region = UcCreditDispatcherManager.getInstance().getHostRegion();
            McLogUtil.d("UcCreditSdk", "initTrack region:" + region);

            // The config carries the host region and the dev-mode flag reported by McLogUtil.
            TrackApi.c config = new TrackApi.c.a_2(region)
                    .b(McLogUtil.devMode())
                    .a();

            TrackApi.K((Application) McBaseApp.getContext().getApplicationContext(),
                    config);

            String appIdInner = "YOUR_APP_ID";
            String appKeyInner = "YOUR_APP_KEY";

            TrackApi.b appIdConfig = new TrackApi.b.a_2(appIdInner, appKeyInner)
                    .a();

            // 3012 is the same id that reportSignPageStatistics in CreditUtil passes when it
            // reports sign-page events.
            TrackApi.t(3012L).D(appIdConfig);
        }
    }

    public static boolean isCreditEnvEnabled() {
        return CreditConstant.getCreditEnv() != 0;
    }

}
