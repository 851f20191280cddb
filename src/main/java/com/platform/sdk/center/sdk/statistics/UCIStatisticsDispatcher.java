package com.platform.sdk.center.sdk.statistics;

import java.util.Map;

/**
 * Where the account center reports its statistics; the app hands it in.
 */
public interface UCIStatisticsDispatcher {
    void onStatistics(String appId, String logTag, String eventId, Map<String, String> map);
}
