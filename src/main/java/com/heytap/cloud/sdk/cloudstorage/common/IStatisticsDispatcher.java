package com.heytap.cloud.sdk.cloudstorage.common;

import android.content.Context;

import java.util.Map;

/**
 * Receives the statistics events of the cloud storage SDK (upload results and the like).
 */
public interface IStatisticsDispatcher {
    void onCommon(Context context, String eventType, Map<String, String> params);

    void release();
}
