package com.platform.usercenter;

import android.content.Context;

import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider;

import router.RouterCenter;
import statistics.UcTrackConfig;

/**
 * Starts the track (OBUS) statistics of an app id once the privacy consent is given.
 */
public class UcStatisticsInit {
    /** The app id of the app's own statistics. */
    public static final int DEFAULT_OBUS_ID = 3012;
    private static final String TRACK_KEY = "YOUR_TRACK_APP_KEY";
    private static final String TRACK_SECRET = "YOUR_TRACK_APP_SECRET";

    private UcStatisticsInit() {
    }

    public static void init(boolean debug, boolean cta) {
        initStatistics3(debug, cta, DEFAULT_OBUS_ID);
    }

    /**
     * Sets up the statistics of obusId (the first call only) and passes the consent on to it.
     * debug (a non-release environment) is taken for the call form; the track SDK has no switch
     * for it.
     */
    public static void initStatistics3(boolean debug, boolean cta, int obusId) {
        IPublicStatisticProvider provider = (IPublicStatisticProvider) RouterCenter.getInstance()
                .build("/PublicStatistic/provider").navigation();
        Context context = McBaseApp.getContext();
        if (provider == null || context == null) {
            return;
        }
        UcTrackConfig config = new UcTrackConfig.Builder(context, obusId)
                .apKey(TRACK_KEY, TRACK_SECRET)
                .region(McDeviceInfoUtil.getCurRegion())
                .version(McApkInfoHelper.getVersionName(context), String.valueOf(McApkInfoHelper.getVersionCode(context)))
                .ctaEnabled(cta)
                .netRequestEnabled(cta)
                .build();
        if (provider.initUcTrack(config)) {
            IPublicStatisticProvider.TraceApi api = provider.ucTraceApi(obusId);
            if (api != null) {
                api.cta(cta);
            }
        }
    }
}
