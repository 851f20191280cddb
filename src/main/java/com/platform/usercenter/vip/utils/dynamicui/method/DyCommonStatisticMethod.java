/*
 * Lua-callable trace reporting for dynamic UI. Most methods parse a JSON object string into a
 * String map with JsonUtil, add fixed keys and upload the result through TraceReporter. The fixed
 * keys are written after conversion, so they override same-named keys from the JSON. For example,
 * json {"type":"x"} sent to clickStatistic is uploaded with type "click". Any parse or upload
 * exception is caught and logged, and the event is dropped without telling the script.
 */
package com.platform.usercenter.vip.utils.dynamicui.method;

import trace.TraceReporter;

import com.heytap.nearx.dynamicui.DynamicLuaBridge;
import com.heytap.nearx.dynamicui.DynamicLuaMethod;
import com.heytap.nearx.dynamicui.internal.luajava.api.IDynamicLuaBridgeExecutor;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.vip.utils.webview.util.JsonUtil;

import java.util.Map;

import org.json.JSONObject;

@DynamicLuaBridge(className = "DyCommonStatisticMethod")
public class DyCommonStatisticMethod implements IDynamicLuaBridgeExecutor {
    private static final String LOG_TAG = "log_tag";
    private static final String EVENT_ID = "event_id";
    private static final String TYPE = "type";

    private static final String EVENT_RESULT = "event_result";

    private static final String PAGE = "page";

    private static final String TECHNOLOGY_SIZE = "106";

    public DyCommonStatisticMethod() {
    }

    @DynamicLuaMethod
    public void clickStatistic(String uuid, String clickCode, String json) {
        try {
            // A null or malformed json throws here, and the event is lost after the error is
            // logged.
            JSONObject jsonObject = new JSONObject(json);
            Map<String, String> map = JsonUtil.JsontoMap(jsonObject);
            map.put(LOG_TAG, uuid);
            map.put(EVENT_ID, clickCode);
            map.put(TYPE, "click");
            TraceReporter.upload(map);
        } catch (Exception e) {
            McLogUtil.e(e.getMessage());
        }
    }

    @DynamicLuaMethod
    public void clickWithPageChangeStatistic(String uuid, String clickCode, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Map<String, String> map = JsonUtil.JsontoMap(jsonObject);
            map.put(LOG_TAG, uuid);
            map.put(EVENT_ID, clickCode);
            // Page-change clicks set event_result to "page" and set no type key.
            map.put(EVENT_RESULT, PAGE);
            TraceReporter.upload(map);
        } catch (Exception e) {
            McLogUtil.e(e.getMessage());
        }
    }

    @DynamicLuaMethod
    public void monitorStatistic(String monitorCode, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Map<String, String> map = JsonUtil.JsontoMap(jsonObject);
            // Monitor events use the constant TECHNOLOGY_SIZE as log_tag instead of a uuid, and
            // they carry no type key.
            map.put(LOG_TAG, TECHNOLOGY_SIZE);
            map.put(EVENT_ID, monitorCode);
            TraceReporter.upload(map);
        } catch (Exception e) {
            McLogUtil.e(e.getMessage());
        }
    }

    @DynamicLuaMethod
    public void showStatistic(String uuid, String clickCode, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Map<String, String> map = JsonUtil.JsontoMap(jsonObject);
            map.put(LOG_TAG, uuid);
            map.put(EVENT_ID, clickCode);
            // Works like clickStatistic except that type is "view".
            map.put(TYPE, "view");
            TraceReporter.upload(map);
        } catch (Exception e) {
            McLogUtil.e(e.getMessage());
        }
    }

    @DynamicLuaMethod
    public void dynamicStatistic(Map<String, String> map) {
        // The map is uploaded unchanged with no fixed keys added. A null map is ignored.
        if (map != null) {
            TraceReporter.upload(map);
        }
    }

}
