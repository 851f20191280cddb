package com.heytap.browser.datamigration.sdk;

/**
 * 日志外抛.
 */
public interface LogEx {
    /** Send a VERBOSE log message. */
    void v(String tag, String msg);
}
