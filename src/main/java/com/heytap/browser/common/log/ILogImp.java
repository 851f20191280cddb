/*
 * Declares the calls a log backend must answer: one entry per level, each taking logger name,
 * level, thread id and time. It also covers writing, flushing, closing and exporting log files,
 * and reading or setting the level. Being package-private, it is visible only inside this package.
 */
package com.heytap.browser.common.log;

/**
 * A log implementation: prints each level, writes and exports log files, sets the level.
 */
interface ILogImp {
    void logV(String name, int level, long threadId, long time, String content);
    void logD(String name, int level, long threadId, long time, String content);
    void logI(String name, int level, long threadId, long time, String content);
    void logW(String name, int level, long threadId, long time, String content);
    void logE(String name, int level, long threadId, long time, String content);
    void logF(String name, int level, long threadId, long time, String content);
    /**
     * Takes a different argument order and an int thread id, unlike the per-level calls above.
     */
    void log(int threadId, int level, String name, String content);
    long getLoggerWriteFunctor();
    String exportDayLog(String exportPath, String packageName, long logTime);
    String exportRecentLogs(String exportPath, String packageName, long times);
    void setLogLevel(int level);
    void captureConsoleLog(String cmd);
    void appenderClose();
    void appenderFlush(boolean isSync);
    int getLogLevel();
    long getLoggerSyncFlushFunctor();
    String getCurrLogFilePath();
}
