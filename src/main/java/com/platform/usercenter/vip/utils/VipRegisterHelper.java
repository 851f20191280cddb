/*
 * Starts background services for the VIP screen when CTA has been passed, and reports the CTA
 * state to the statistics tracer. registerService checks the activity first. It then queues
 * OpenID, notification and push-id setup on the network IO executor, and finally calls
 * registerCrashReport on the calling thread.
 */
package com.platform.usercenter.vip.utils;

import android.app.Activity;
import android.content.Context;

import com.torlevex.usercenter.api.provider.IPublicStatisticProvider;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.basic.core.mvvm.AppExecutors;
import com.platform.usercenter.newcommon.util.NotificationHelper;
import com.platform.usercenter.tools.device.OpenIDHelper;

import java.lang.ref.WeakReference;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 注册一些第三方服务
 */
public class VipRegisterHelper {

    /**
     * Identifier passed to ucTraceApi to select this module's tracer.
     */
    private static final int SYSTEM_ID = 3012;

    private static void registerCrashReport(Context context) {
        IPublicStatisticProvider statisticProvider = (IPublicStatisticProvider) ARouter.getInstance().build("/PublicStatistic/provider").navigation();
        // The statistics provider is looked up through ARouter; if it or its tracer is null,
        // nothing is reported.
        if (statisticProvider != null && statisticProvider.ucTraceApi(SYSTEM_ID) != null) {
            boolean ctaStatus = VipCtaUtils.isPassCta();
            statisticProvider.ucTraceApi(SYSTEM_ID).cta(ctaStatus);
        }
    }

    public static void registerService(Activity activity) {
        // A null or finishing activity gets no registration at all, not even the crash report.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final WeakReference<Activity> tmp = new WeakReference<>(activity);

        // Without CTA consent, none of the background setup is queued.
        if (VipCtaUtils.isPassCta()) {
            AppExecutors.getInstance().networkIO().execute(() -> {
                Activity ac = tmp.get();
                // All setup inside the task uses the application context.
                Context context = ac.getApplicationContext();
                OpenIDHelper.getOpenIdHeader(context);
                NotificationHelper.get(context);
                IVipProvider vipProvider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
                if (vipProvider != null) {
                    vipProvider.bindPushId(activity);
                }
            });
        }
        // Runs whether or not CTA is passed, so the tracer is told the current status either way.
        registerCrashReport(tmp.get());
    }

}
