/*
 * Serves the SDK as one object for statistics, instant launches and OAPS deep links. Statistics go
 * to TraceReporter, deep links to GCOaps, and instant launches to VipInstantHelper.
 */
package com.platform.usercenter.vip.utils.satistics;

import android.content.Context;

import com.cdo.oaps.api.GCOaps;
import com.cdo.oaps.api.callback.Callback;
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider;
import com.platform.sdk.center.sdk.instant.AcIInstantDispatcher;
import com.platform.sdk.center.sdk.oaps.UCIOapsDispatcher;
import com.platform.sdk.center.sdk.statistics.UCIStatisticsDispatcher;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.vip.utils.VipInstantHelper;

import java.util.Map;

import router.RouterCenter;
import trace.TraceReporter;

/**
 * description: VIP统计OAPS跳转工具类
 */
public class VipDisPatcherImpUtil implements UCIStatisticsDispatcher, AcIInstantDispatcher, UCIOapsDispatcher {

    /**
     * This is resolved through RouterCenter once, when the instance is built.
     */
    private final IPublicStatisticProvider mProvider = (IPublicStatisticProvider) RouterCenter.getInstance()
            .build("/PublicStatistic/provider").navigation();

    @Override
    public void onStatistics(String appId, String logTag, String eventId, Map<String, String> map) {
        // Writes into the caller's map, so it must be mutable and non-null, and existing log_tag
        // or event_id entries are overwritten; appId is not added.
        map.put("log_tag", logTag);
        map.put("event_id", eventId);
        TraceReporter.report(map);
    }

    @Override
    public void openByOaps(Context context, String deepLink) {
        GCOaps.startOaps(context, deepLink, null, new Callback() {
            @Override
            public void onResponse(Response response) {
                // A null response or code 1 is ignored, and among other codes only -9 is logged.
                if (response != null && response.getCode() != 1) {
                    if (response.getCode() == -9) {
                        McLogUtil.e("GCOaps fail:" + response.getCode());
                    }
                }
            }
        });
    }

    @Override
    public void startInstant(Context context, String path, String sourceName) {
        VipInstantHelper.startInstant(context,path,sourceName);
    }
}
