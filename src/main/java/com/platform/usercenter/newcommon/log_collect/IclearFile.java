package com.platform.usercenter.newcommon.log_collect;

/**
 * Deletes log files older than the given number of days.
 */
public interface IclearFile {
    void clear(int maxDays);
}
