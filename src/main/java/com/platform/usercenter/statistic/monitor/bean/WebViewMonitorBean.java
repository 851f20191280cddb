/*
 * Holds one WebView or H5 timing record as strings. WebMonitorHandler reflects every field into a
 * map for upload.
 */
package com.platform.usercenter.statistic.monitor.bean;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class WebViewMonitorBean {

    public String time_rank;
    public String time_ms;
    public String log_tag;
    /**
     * Only "webview_monitor" or "h5_time_consume", in any case, get past WebMonitorHandler. Other
     * values and null are dropped.
     */
    public String business;
    public String event_id;
    public String operate_id;
    public String url_path;
    public String net_type;
    public String from_page;
    public String from_event_id;
    public String reqpkg;
    public String path_pkg;
    public String path;
    public String page_mode;
    public String session_id;
    public String regid;
    public String stay_time;
    public String page_stay_time;
    public String region;
    public String regionMask;
    public String curRegion;
    public String app_version;
    public String pay_app_version;
    public String fragment_path;
    public String webview_is_null;
    public String page_start;
    public String gray;
}
