/*
 * Wraps a list of entries whose three string fields Gson reads and writes under the names
 * $appVersion, $eventInfo and $access rather than the Java names.
 */
package com.platform.usercenter.statistic.monitor.bean;

import com.google.gson.annotations.SerializedName;
import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

@Keep
public class StatMonitorBody {

    @Keep
    public static class NearTrackStatContent {
        @SerializedName("$appVersion")
        public String appVersion; // 版本号
        @SerializedName("$eventInfo")
        public String eventInfo; // 事件关键信息
        @SerializedName("$access")
        public String access; // network
    }

    /**
     * Serialized under the key "body", since it carries no rename annotation.
     */
    public List<NearTrackStatContent> body;
}
