/*
 * Holds three encoded server address strings for statistics reporting and hands them out through
 * getters that call getNormalStrByDecryptXOR8 on each request, with no caching.
 * NetWorkModuleProvider picks between the release and test getters by ENV(), and
 * SeerHostInterceptImpl reads the debug host getter once at class load.
 */
package com.platform.usercenter.statistic.monitor;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

/**
 * @desc 统计上报地址常量
 */
class StatisticsConstants {

    //生产环境服务器地址
    private static final String UC_RELEASE_SERVER_REPAIR = "`||x{2''zmxgz|&}k&`mq|ixegja&kge'H{mmz'";
    //测试环境服务器地址
    private static final String UC_REPORT_REPAIR_TEST = "`||x{2''zmxgz|%|m{|&\u007fifqgd&kge'H{mmz'";
    //debug环境地址
    private static final String STATISTIC_REPORT_DEBUG_HOST_REPAIR = "zmxgz|%|m{|&\u007fifqgd&kge";

    /**
     * Each call decodes again; callers that need the value often should keep the result, as
     * SeerHostInterceptImpl does.
     */
    public static String getStatisticReportDebugHostRepair() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(STATISTIC_REPORT_DEBUG_HOST_REPAIR);
    }

    public static String getUcReleaseServerRepair() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(UC_RELEASE_SERVER_REPAIR);
    }

    public static String getUcReportRepairTest() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(UC_REPORT_REPAIR_TEST);
    }

}
