/*
 * One upload entry: a raw map from field name to field value.
 */
package com.platform.usercenter.statistic.monitor.bean;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.Map;

@Keep
public class StatisticReportBean {

    public Map logContext;
}
