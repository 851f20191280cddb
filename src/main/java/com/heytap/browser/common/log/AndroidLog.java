/*
 * Writes log lines straight to android.util.Log, filtering by a numeric threshold mLevel on a
 * scale where 0 is verbose and 5 is fatal: a line prints only when its level is at or above
 * mLevel. The per-level methods ignore their level, thread and time arguments and each compare a
 * fixed level. log(...) compares its level argument instead. The export, flush, close,
 * console-capture, functor and file-path operations do nothing or return 0 or null, so only
 * console output is produced.
 */
package com.heytap.browser.common.log;

/**
 * android 日志打印实现类，只实现log打印的功能，不实现日志文件记录
 *
 */
class AndroidLog implements ILogImp {
    private int mLevel;

    AndroidLog(boolean debug) {
        // Debug starts at 0 so every level prints; otherwise 3, so only logW, logE and logF
        // output, e.g. logD checks 3 <= 1 and drops the line.
        mLevel = debug ? 0 : 3;
    }

    @Override
    public void logV(String name, int level, long threadId, long time, String content) {
        if (mLevel <= 0) {
            android.util.Log.v(name, content);
        }
    }

    @Override
    public void logD(String name, int level, long threadId, long time, String content) {
        if (mLevel <= 1) {
            android.util.Log.d(name, content);
        }
    }

    @Override
    public void logI(String name, int level, long threadId, long time, String content) {
        if (mLevel <= 2) {
            android.util.Log.i(name, content);
        }
    }

    @Override
    public void logW(String name, int level, long threadId, long time, String content) {
        if (mLevel <= 3) {
            android.util.Log.w(name, content);
        }
    }

    @Override
    public void logE(String name, int level, long threadId, long time, String content) {
        if (mLevel <= 4) {
            android.util.Log.e(name, content);
        }
    }

    @Override
    public void logF(String name, int level, long threadId, long time, String content) {
        if (mLevel <= 5) {
            // Level 5 is written with Log.e, the same call as level 4.
            android.util.Log.e(name, content);
        }
    }

    @Override
    public void log(int threadId, int level, String name, String content) {
        // Levels below the threshold return early; e.g. with mLevel 3, level 2 is dropped while
        // level 3 reaches Log.w.
        if (mLevel > level) {
            return;
        }
        switch (level) {
            case 1:
                android.util.Log.d(name, content);
                return;
            case 2:
                android.util.Log.i(name, content);
                return;
            case 3:
                android.util.Log.w(name, content);
                return;
            case 4:
            case 5:
                android.util.Log.e(name, content);
                return;
            // Level 0 and any other value that passes the check but lies outside 1 to 5, such as
            // 6, is written with Log.v.
            default:
                android.util.Log.v(name, content);
                return;
        }
    }

    @Override
    public long getLoggerWriteFunctor() {
        // No writer handle exists in this implementation, so 0 is returned.
        return 0;
    }

    @Override
    public String exportDayLog(String exportPath, String packageName, long logTime) {
        return null;
    }

    @Override
    public String exportRecentLogs(String exportPath, String packageName, long times) {
        return null;
    }

    @Override
    public void setLogLevel(int level) {
        // No range check: e.g. 6 silences every per-level method, since logF tests 6 <= 5, while
        // log(...) still prints levels of 6 or more.
        mLevel = level;
    }

    @Override
    public void captureConsoleLog(String cmd) {
        //AndroidLog 暂不支持
    }

    @Override
    public void appenderClose() {

    }

    @Override
    public void appenderFlush(boolean isSync) {
    }

    @Override
    public int getLogLevel() {
        return mLevel;
    }

    @Override
    public long getLoggerSyncFlushFunctor() {
        return 0;
    }

    @Override
    public String getCurrLogFilePath() {
        return null;
    }
}
