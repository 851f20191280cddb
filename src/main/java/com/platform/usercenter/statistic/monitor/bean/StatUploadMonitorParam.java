/*
 * Builds the signed upload payload: the records plus a creation timestamp, with a sign computed
 * from the object's own fields when it is constructed.
 */
package com.platform.usercenter.statistic.monitor.bean;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.annotation.NoSign;
import com.platform.usercenter.mctools.algorithm.MD5Util;
import com.platform.usercenter.mctools.algorithm.McSignHelper;

import java.util.List;

@Keep
public class StatUploadMonitorParam {

    public List<StatisticReportBean> data;
    public long timestamp;
    @NoSign
    public String sign;

    public StatUploadMonitorParam(List<StatisticReportBean> data) {
        this.data = data;
        this.timestamp = System.currentTimeMillis();
        // Runs after data and timestamp are assigned, so both are readable when signing. The sign
        // field is still null at that point.
        this.sign = MD5Util.md5Hex(McSignHelper.signWithAnnotation(this));
    }

}
