/*
 * Holds one network request record with all values kept as strings. NetMonitorHandler reflects
 * every field into a name-to-value map, and unset fields become keys with null values.
 */
package com.platform.usercenter.statistic.monitor.bean;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * @Description: 用于记录网络请求耗时
 */
@Keep
public class NetMonitorBean {
    public String stay_time;
    public String page_stay_time;
    public String from_event_id;
    public String event_id;
    /**
     * NetMonitorHandler keeps the record only when this equals "net_monitor" or "net_exception",
     * ignoring case. Any other value, or null, drops it.
     */
    public String business;
    public String net_lib;
    public String net_version;
    public String url_path;
    public String success;
    public String http_code;
    public String api_code;
    public String request_timestamp;
    public String response_timestamp;
    public String http_time;
    public String request_header_size;
    public String request_body_size;
    public String response_header_size;
    public String response_body_size;
    public String error_msg;

    public String is_foreground;
    public String reqpkg;
    public String path_pkg;
    public String path;
    public String page_mode;
    public String session_id;
    public String from_page;
    public String curRegion;
    public String regid;
    public String log_tag;
    public String app_version;
    public String pay_app_version;

    public String region;
    public String regionMask;
}
