/*
 * Holds one credit statistic record. CreditHandler keeps an instance only when UcModule equals
 * "UcCredit" in any letter case, then reflects all of its fields into a map for upload.
 */
package com.platform.usercenter.statistic.monitor.bean;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class CreditStatisticReportBean {


    public String event_id;
    public String bnt_name;
    public String log_tag;
    public String eventId;
    public String result_id;
    public String className;
    public String content;
    public String ssoid;
    public String module_id;
    public String commodity_id;
    public String result;
    public String tasks_name;
    public String tasks_id;
    public String task_tab;
    public String fail_reason;
    public String path;
    public String eventResult;
    public String reqpkg;
    public String couponId;
    public String game_id;
    public String model;
    public String os_version;
    public String from_app;
    public String type;
    public String btnStatus; // 按钮状态
    public String page_mode; // 页面模式
    public String UcModule; // 用于确认积分处理
    public String logTag;
    /**
     * Primitive fields cannot be null, so an unset one still reaches the map, as false or 0, boxed
     * to Boolean, Integer or Long.
     */
    public boolean login_status; // 登陆状态

    public String imei;
    public int pos;
    public int index;
    public String app_version;
    public int credit_amount;
    public long page_stay_time;

    /**
     * Preset defaults, so these two entries are filled in every reflected map.
     */
    public String staticBusinessType = "Credit";
    public String appName = "3012";
}
