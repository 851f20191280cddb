/*
 * Forwards web bridge statistic events to TrackApi after logging the event id and parameters at
 * error level.
 */
package com.veldatia.credits;

import androidx.annotation.Nullable;

import com.heytap.webpro.jsbridge.interceptor.impl.StatisticInterceptor;
import com.oplus.nearx.track.TrackApi;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.Map;

public class StatisticInterceptorImpl extends StatisticInterceptor {

    @Override
    public void onStatistic(String module, String eventId, @Nullable Map<String, String> hashMap, boolean statImmediate) {
        // A null map is logged as an empty string but is still passed to the tracker as null.
        McLogUtil.e("UcCreditSdk", "UwsStatisticServiceIm:eventID：" + eventId + ",hashMap" + (hashMap == null ? "" : hashMap.toString()));
        TrackApi.t(3012L).L(module, eventId, hashMap);
    }

}
