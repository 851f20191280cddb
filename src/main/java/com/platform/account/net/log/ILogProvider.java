package com.platform.account.net.log;

/**
 * Where the account network stack's log lines go instead of logcat.
 */
public interface ILogProvider {
    void print(CloudLogLevel level, String tag, String message);
}
