/*
 * Sends monitoring maps to a provider found through the router, tagging each one with a fixed
 * obus_id, the "tech" log tag and an event id of net_exception or net_monitor. Each upload must
 * first pass a sampling check against a configured rate.
 */
package com.platform.usercenter.net.monitor;

import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mctools.algorithm.SampleHelper;

import java.util.Map;

import router.RouterCenter;

public class NetMonitorUploader {

    private static String LOG_TAG_TECH = "tech";
    private static String NET_MONITOR_RATE_KEY = "netMonitorRate";
    private static String OBUS_ID_KEY = "obus_id";
    private static String OBUS_ID_VALUE = "127900";

    private static boolean checkUploadBySampleRate() {
        // The rate is read from the config key netMonitorRate, with 0.2 passed as the default.
        double rate = UcConfigManager.getInstance().getValue(NET_MONITOR_RATE_KEY, 0.2d, Double.class);
        return SampleHelper.isSampled(rate);
    }

    public static void uploadCommon(String logTag, String eventId, Map<String, String> stringStringMap) {
        if (!checkUploadBySampleRate()) {
            return;
        }
        // The tag and event keys are added only to sampled maps, and the caller's map is modified
        // in place. If the router finds no provider, the data is dropped without any log.
        stringStringMap.put("log_tag", logTag);
        stringStringMap.put("event_id", eventId);
        ICommonExtProvider iCommonExtProvider = (ICommonExtProvider) RouterCenter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        if (iCommonExtProvider != null) {
            iCommonExtProvider.upload(stringStringMap);
        }
    }

    public static void uploadExceptionData(Map<String, String> stringStringMap) {
        stringStringMap.put(OBUS_ID_KEY, OBUS_ID_VALUE);
        uploadCommon(LOG_TAG_TECH, "net_exception", stringStringMap);
    }

    public static void uploadMonitorData(Map<String, String> stringStringMap) {
        stringStringMap.put(OBUS_ID_KEY, OBUS_ID_VALUE);
        uploadCommon(LOG_TAG_TECH, "net_monitor", stringStringMap);
    }
}
