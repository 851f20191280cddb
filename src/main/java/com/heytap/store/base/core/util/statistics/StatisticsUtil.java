/*
 * Sends analytics events and user identity to the tracking channel registered in HTStoreFacade,
 * and holds the process-wide experiment id and internal utm value that SensorCommonPropertyJson
 * reads. The channel is looked up afresh on every call, so calls made before it is registered are
 * dropped quietly rather than queued. Runtime exceptions thrown by the channel while reporting,
 * setting user properties or reading the user id are swallowed. The named click and exposure
 * helpers all build a flat string map with props and pass it to exposure, which wraps it in
 * EventData and reports it. The anonymous id and WebView bridging go straight to the Sensors SDK
 * singleton instead of through the channel.
 */
package com.heytap.store.base.core.util.statistics;

import android.app.Application;
import android.text.TextUtils;
import android.webkit.WebView;

import com.heytap.store.base.core.util.statistics.bean.SensorsBean;
import com.heytap.store.base.facade.HTStoreFacade;
import com.heytap.store.platform.track.EventData;
import com.heytap.store.platform.track.IStatistics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城埋点入口：事件经 HTStoreFacade 注册的 0 号通道（神策）上报。
 */
public class StatisticsUtil {

    /** 站内 utm 参数 */
    public static String UT = "";
    /** 当前实验 id */
    public static String experimentId = "";

    private static Application application;
    private static boolean isLogin;

    /**
     * The enable flag is forwarded only when the channel already exists at this moment.
     */
    public static void initStatistics(Application app, boolean enable) {
        application = app;
        IStatistics proxy = proxy();
        if (proxy != null) {
            proxy.reportEnable(enable);
        }
    }

    private static IStatistics proxy() {
        return HTStoreFacade.getInstance().getTrackProxy(0);
    }

    public static String getExperimentId() {
        return experimentId == null ? "" : experimentId;
    }

    /**
     * Returns "" both when no channel is registered and when the channel throws.
     */
    public static String getDistinctId() {
        IStatistics proxy = proxy();
        if (proxy == null) {
            return "";
        }
        try {
            return proxy.getUserId();
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getAnonymousId() {
        String id = SensorsDataAPI.sharedInstance().getAnonymousId();
        return id == null ? "" : id;
    }

    /**
     * A null or empty id is ignored, which leaves any previous user id on the channel.
     */
    public static void login(String userId) {
        IStatistics proxy = proxy();
        if (proxy != null && !TextUtils.isEmpty(userId)) {
            proxy.setUserId(userId);
        }
    }

    /**
     * Clears the channel's user id, then the local login flag. The flag is cleared even when no
     * channel exists.
     */
    public static void logout() {
        IStatistics proxy = proxy();
        if (proxy != null) {
            proxy.cleanUserId();
        }
        changeLoginState(false);
    }

    public static void changeLoginState(boolean login) {
        isLogin = login;
    }

    /**
     * Null becomes "", so readers of UT see "" rather than null after this call.
     */
    public static void updateInternalUtmParam(String ut) {
        UT = ut == null ? "" : ut;
    }

    /**
     * A null bean sends nothing.
     */
    public static void sensorsStatistics(String event, SensorsBean bean) {
        if (bean != null) {
            exposure(event, bean.getJsonObject());
        }
    }

    public static void exposure(String event, JSONObject properties) {
        IStatistics proxy = proxy();
        // Events with a null or empty name are dropped before any data is built.
        if (proxy == null || TextUtils.isEmpty(event)) {
            return;
        }
        EventData<JSONObject> data = new EventData<>();
        // Null properties are sent as an empty object, so the event still fires.
        data.setData(properties == null ? new JSONObject() : properties);
        try {
            proxy.report(event, data);
        } catch (RuntimeException e) {
            // the channel is not initialized yet: the event is dropped
        }
    }

    public static void storeAppAdClick(SensorsBean bean) {
        sensorsStatistics("storeapp_ad_clk", bean);
    }

    public static void profileSet(JSONObject properties) {
        IStatistics proxy = proxy();
        if (proxy != null && properties != null) {
            try {
                proxy.setUserProperties(properties);
            } catch (RuntimeException e) {
                // the channel is not initialized yet
            }
        }
    }

    public static void showUpWebView(WebView webView) {
        SensorsDataAPI.sharedInstance().showUpWebView(webView, true);
    }

    /**
     * Both numbers are sent as strings. For example, type 2 and position 5 give
     * {"module":"2","adPosition":"5"}.
     */
    public static void clickMessageOrSearch(int type, int position) {
        exposure("storeapp_module_clk", props("module", String.valueOf(type), "adPosition", String.valueOf(position)));
    }

    public static void nagvationClk(String name, String url) {
        nagvationClk(name, url, "");
    }

    /**
     * Here the "module" key carries the navigation name.
     */
    public static void nagvationClk(String name, String url, String title) {
        exposure("storeapp_navigation_clk", props("module", name, "url", url, "title", title));
    }

    public static void calendarRemindClk(String module, String source) {
        exposure("storeapp_module_clk", props("module", module, "source", source));
    }

    public static void calendarRemindExp(String module) {
        // The one-argument form sends source as "".
        calendarRemindExp(module, null);
    }

    public static void calendarRemindExp(String module, String source) {
        exposure("storeapp_module_exp", props("module", module, "source", source));
    }

    /**
     * Reads the arguments as key, value pairs. A null value is stored as "", and a trailing key
     * without a value is dropped, so ("a","1","b") gives {"a":"1"}.
     */
    private static JSONObject props(String... keyValues) {
        JSONObject object = new JSONObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            try {
                object.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
            } catch (JSONException ignored) {
                // keys are never null
            }
        }
        return object;
    }
}
