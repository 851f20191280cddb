/*
 * Shared identifiers for the statistics events that DataReportHandler reports: one category id per
 * area, event ids within those categories, and the key names used in each event's data map.
 * Category ids go in as the category and event ids as the messageId of reportCloudFileData and
 * reportViewLoadData. Each event id starts with the same three digits as its category, for example
 * 12101, 12102 and 12103 under 12100, 13101 under 13100 and 14101 under 14100.
 */
package com.heytap.nearx.dynamicui.internal.thirdpart.statistic;

public final class DataReprotConfig {
    public final static String FileDownLoadCategoryID = "12100";
    public final static String ViewLoadCategoryID = "13100";
    public final static String CrashCatchCategoryID = "14100";

    public final static class EventID{
        public final static String CloudFileReportEventId = "12101";
        public final static String CloudFileUnzipReportEventId = "12102";
        public final static String CloudFileLoadReportEventId = "12103";
        public final static String ViewReportEventId = "13101";
        public final static String CrashCatchEventId = "14101";
    }

    /**
     * Key holders group map keys by event: the CloudFile classes for file download, unzip and load
     * events, ViewReportKey for view loads, and CrashCatchReportKey for crashes.
     */
    public final static class CloudFileReportKey {
        public final static String FileName = "CloudFileName";
        public final static String FileSize = "CloudFileSize";
        public final static String FileMD5 = "CloudFileMD5";
    }

    public final static class CloudFileUnzipReportKey {
        public final static String UnzipResult = "UnzipResult";
    }

    public final static class CloudFileLoadReportKey {
        public final static String OldFileVersion = "OldFileVersion";
        public final static String NewFileVersion = "NewFileVersion";
        public final static String OldFileMD5 = "OldFileMD5";
        public final static String NewFileMD5 = "NewFileMD5";
    }

    public final static class ViewReportKey {
        public final static String ViewLoadTime = "ViewLoadTime";
        public final static String ViewLoadResult = "ViewLoadResult";
        public final static String ViewLoadName = "ViewLoadName";
        public final static String ViewLoadXMLName = "ViewLoadXMLName";
        public final static String ViewIsAsync = "isAsync";
    }

    public final static class CrashCatchReportKey {
        public final static String CrashName = "CrashName";
        public final static String CrashMessage = "CrashMessage";
    }
}
