/*
 * Provider interface for two statistics back ends: each is initialised from its own config object,
 * then used through the API object returned for an app id or channel.
 */
package com.torlevex.usercenter.api.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import statistics.UcDcsConfig;
import statistics.UcTrackConfig;

import java.util.Map;

public interface IPublicStatisticProvider extends IProvider {
    /**
     * Controls shared by both tracking APIs: the cta and enableNetRequest toggles, plus setting
     * and clearing the user id.
     */
    interface TrackApi2 {
        void cta(boolean enabled);
        void enableNetRequest(boolean enabled);
        void setUserId(String userId);
        void clearUserId();
    }

    /**
     * TraceApi and DcsTrackApi both add an event method with the same event, tag and info-map
     * shape.
     */
    interface TraceApi extends TrackApi2 {
        void track(
            String event,
            String tag,
            Map<String, String> eventInfo);
    }

    interface  DcsTrackApi extends TrackApi2 {
        void onCommon(
            String event,
            String tag,
            Map<String, String> eventInfo);
    }

    boolean initUcTrack(UcTrackConfig config);
    boolean initUcDcsStatistics(UcDcsConfig config);
    TraceApi ucTraceApi(long appId);
    DcsTrackApi ucDcsTrackApi(int channel);
}
