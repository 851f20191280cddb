/*
 * Builds flat string maps for message-center click and view events and uploads each one through
 * AutoTrace. Both methods put the same activity, banner, title and login-status entries and differ
 * only in the event_result, type and event_id values. Login status is read synchronously from
 * CommonAccountHelper for each event.
 */
package com.platform.usercenter.util;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.trace.rumtime.AutoTrace;

import java.util.HashMap;
import java.util.Map;

public class MsgCenterStatisticHelpler {

    protected static String LOG_TAG = "log_tag";
    public static final String LOG_TAG_MSG_SERVICENUMBER_LIST = "heytap_msg_servicenumber_list";
    public static final String LOG_TAG_MSG_BOX = "";

    protected static String TYPE = "type";
    protected static String TYPE_PAGE = "page";
    protected static String TYPE_VIEW = "view";

    protected static String LOG_EVENT_ID = "event_id";

    public static String K_EVENT_RESULT = "event_result";
    public static String V_EVENT_RESULT_EMPTY = "empty";

    public static final String K_ACTIVITY_ID = "activity_id";
    public static final String K_BANNER_ID = "banner_id";
    public static final String K_MSG_TITLE = "msg_title";

    public static String K_LOGIN_STATUS = "login_status";

    /**
     * Click event: event_result and type are both "page" and event_id is "click_detail_btn". Null
     * arguments are stored as null values, which HashMap allows.
     */
    public static void msgCenterItemClick(String activityId, String bannerId, String msgTitle) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(K_ACTIVITY_ID, activityId);
        params.put(K_BANNER_ID, bannerId);
        params.put(K_MSG_TITLE, msgTitle);
        // Also yields "0" when no account provider resolves, because syncIsLogin returns false in
        // that case.
        params.put(K_LOGIN_STATUS, isLogin() ? "1" : "0");//1 已登录 0 未登录
        params.put(K_EVENT_RESULT, TYPE_PAGE);
        params.put(LOG_TAG, LOG_TAG_MSG_BOX);
        params.put(TYPE, TYPE_PAGE);
        params.put(LOG_EVENT_ID, "click_detail_btn");
        AutoTrace.Companion.get().upload(params);
    }

    /**
     * View event: event_result is "empty", type is "view" and event_id is "page".
     */
    public static void msgCenterItemView(String activityId, String bannerId, String msgTitle) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(K_ACTIVITY_ID, activityId);
        params.put(K_BANNER_ID, bannerId);
        params.put(K_MSG_TITLE, msgTitle);
        params.put(K_LOGIN_STATUS, isLogin() ? "1" : "0");//1 已登录 0 未登录
        params.put(K_EVENT_RESULT, V_EVENT_RESULT_EMPTY);
        params.put(LOG_TAG, LOG_TAG_MSG_BOX);
        params.put(TYPE, TYPE_VIEW);
        params.put(LOG_EVENT_ID, TYPE_PAGE);
        AutoTrace.Companion.get().upload(params);
    }

    /**
     * Uses the application context from McBaseApp, so callers need no context of their own.
     */
    private static boolean isLogin() {
        return CommonAccountHelper.syncIsLogin(McBaseApp.getContext());
    }
}
