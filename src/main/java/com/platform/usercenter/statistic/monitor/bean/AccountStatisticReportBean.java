/*
 * Holds one account statistic record as plain public fields. AccountHandler copies every declared
 * field into a name-to-value map by reflection, so each field name becomes an upload key exactly
 * as written, including near-pairs such as eventId and event_id.
 */
package com.platform.usercenter.statistic.monitor.bean;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * @Description:记录日志的基本参数
 */
@Keep
public class AccountStatisticReportBean {

    public String curRegion;                     //国家地区
    public String log_tag;                       //用于区分事件
    public String regionMask;

    public long eventTime;
    public String fromType;
    public String eventId;
    public String path;
    public String method_id;
    public String action;
    public String code;
    public String msg;
    public String className;
    public String result;
    public String eventResult;

    public String isExp;//是否是体验用户 0非体验用户  1体验用户
    public String appVersion;//app的版本号
    public String result_id;

    public String group;//灰度分组
    public String stay_time;

    public String region;
    public String reqPkg;
    public String userTraceId;
    public String type;
    /**
     * Preset on every new instance, so these two keys always carry a value in the reflected map
     * even when the caller sets nothing else.
     */
    public String staticBusinessType = "Account";
    public String appName = "3012";
    public String app_version;
    public String brand;
    public String event_id;

}
