// Stand-in for the log SDK (a hosted log service with no served package): writes log lines to a
// daily file in the given folder (and to logcat from the console level up). Uploads need the
// hosted service and are not made.
package com.oplus.log;

import android.content.Context;
import android.util.Log;

import com.oplus.log.uploader.IHttpDelegate;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {
    private final File mDir;
    private final int mFileLevel;
    private final String mProcessName;
    private volatile int mConsoleLevel;
    private Writer mWriter;
    private String mWriterDay;

    private Logger(Builder builder) {
        mDir = builder.logFilePath == null ? null : new File(builder.logFilePath);
        mFileLevel = builder.fileLogLevel;
        mConsoleLevel = builder.consoleLogLevel;
        mProcessName = builder.processName;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public ISimpleLog getSimpleLog() {
        return new ISimpleLog() {
            @Override
            public void d(String tag, String msg) {
                log(Log.DEBUG, tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                log(Log.INFO, tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                log(Log.WARN, tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                log(Log.ERROR, tag, msg);
            }
        };
    }

    /** A negative level turns the console off. */
    public void setConsoleLogLevel(int level) {
        mConsoleLevel = level;
    }

    public synchronized void flush(boolean sync) {
        if (mWriter != null) {
            try {
                mWriter.flush();
            } catch (IOException ignored) {
                // nothing to keep
            }
        }
    }

    private void log(int level, String tag, String msg) {
        if (mConsoleLevel >= 0 && level >= mConsoleLevel) {
            Log.println(level, tag, String.valueOf(msg));
        }
        if (level >= mFileLevel && mDir != null) {
            write(level, tag, msg);
        }
    }

    private synchronized void write(int level, String tag, String msg) {
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        try {
            if (mWriter == null || !day.equals(mWriterDay)) {
                if (mWriter != null) {
                    mWriter.close();
                }
                if (!mDir.exists() && !mDir.mkdirs()) {
                    return;
                }
                mWriter = new FileWriter(new File(mDir, mProcessName + "_" + day + ".log"), true);
                mWriterDay = day;
            }
            mWriter.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level
                    + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w("Logger", "log file write failed", e);
        }
    }

    /** Settings of a Logger. */
    public static class Builder {
        private String logFilePath;
        private int fileLogLevel = Log.DEBUG;
        private int consoleLogLevel = -1;
        private int fileExpireDays;
        private String processName = "app";
        private IHttpDelegate httpDelegate;
        private Settings.IImeiProvider imeiProvider;
        private Settings.IOpenIdProvider openIdProvider;

        public Builder withHttpDelegate(IHttpDelegate delegate) {
            this.httpDelegate = delegate;
            return this;
        }

        public Builder logFilePath(String path) {
            this.logFilePath = path;
            return this;
        }

        public Builder fileLogLevel(int level) {
            this.fileLogLevel = level;
            return this;
        }

        public Builder consoleLogLevel(int level) {
            this.consoleLogLevel = level;
            return this;
        }

        public Builder fileExpireDays(int days) {
            this.fileExpireDays = days;
            return this;
        }

        public Builder setProcessName(String name) {
            if (name != null && !name.isEmpty()) {
                this.processName = name;
            }
            return this;
        }

        public Builder setImeiProvider(Settings.IImeiProvider provider) {
            this.imeiProvider = provider;
            return this;
        }

        public Builder setOpenIdProvider(Settings.IOpenIdProvider provider) {
            this.openIdProvider = provider;
            return this;
        }

        public Logger create(Context context) {
            return new Logger(this);
        }
    }
}
