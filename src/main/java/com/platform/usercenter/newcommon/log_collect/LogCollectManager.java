/*
 * Owns the single process-wide Logger from the oplus log library and wires it into McLogUtil. Both
 * init overloads build the Logger through onCreateLogger. That method first prunes old log files,
 * then creates the Logger with DefaultHttpDelegate handling HTTP. It then installs a UcXLogUtil so
 * that McLogUtil output goes to the Logger's simple log. flushLog, synSysLogStatus and uploadLog
 * depend on that init and do nothing with the Logger while mLog is null. The single-argument init
 * chooses the log directory and console level itself, while the other overload takes them from the
 * caller.
 */
package com.platform.usercenter.newcommon.log_collect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.heytap.cloud.sdk.cloudstorage.common.IStatisticsDispatcher;
import com.heytap.cloud.sdk.cloudstorage.common.OCloudSdkOptions;
import com.heytap.cloud.sdk.cloudstorage.common.OCloudSyncAgent;
import com.heytap.cloud.sdk.cloudstorage.http.HostProvider;
import com.oplus.log.ISimpleLog;
import com.oplus.log.Logger;
import com.oplus.log.Settings;
import com.platform.usercenter.mcnetwork.safe.access.OpenidAccess;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.newcommon.log_collect.impl.ClearFileImpl;
import com.platform.usercenter.newcommon.log_collect.impl.HLogPushServiceImpl;

import java.util.Map;

final public class LogCollectManager {
    private static final String TAG = "LogCollectManager";
    private Logger mLog;
    /**
     * Whether console output is at VERBOSE; each init sets it from its argument, and afterwards
     * synSysLogStatus can switch it on but never off.
     */
    private boolean mLogStatus;
    /**
     * Created lazily under the class lock in uploadLog and reused for every later push message.
     */
    private HLogPushServiceImpl mHLogPushService;
    /**
     * Retention in days, used both for pruning files before the Logger is created and as the
     * Logger's file expiry.
     */
    private static final int MAX_DAYS = 7;
    private Context mContext = null;

    /**
     * Holder idiom: INSTANCE is created by class initialisation on the first call, which the JVM
     * already serialises.
     */
    public static LogCollectManager getInstance() {
        return LogCollectManager.Holder.INSTANCE;
    }

    private static class Holder {
        @SuppressLint("StaticFieldLeak")
        private static LogCollectManager INSTANCE = new LogCollectManager();
    }

    private LogCollectManager() { }

    public void init(@NonNull final Context context) {
        // Console level comes from McLogUtil's current decision and the directory from
        // getLogDirPath.
        String logDirPath = getLogDirPath();
        onCreateLogger(context, McLogUtil.getDecideResult(), logDirPath);
    }

    private void initOCloud(final Context context) {
        OCloudSdkOptions options = new OCloudSdkOptions();
        options.setDNSHost(HostProvider.getDnsHost())
                .setDeviceId(getOpenId())
                .setRegionMark(McDeviceInfoUtil.getRegionMark())
                .setStatisticsDispatcher(new IStatisticsDispatcher() {
                    @Override
                    public void release() {
                    }

                    @Override
                    public void onCommon(Context context, String eventType, Map<String, String> params) {
                    }
                });
        OCloudSyncAgent.init(context, options);
    }

    private String getLogDirPath() {
        String logDirPath;
        if (Version.hasR()) {
            //Android R 及以上优先使用应用专属外部存储目录
            McLogUtil.e("LogCollectManager call Scoped Storage");
            logDirPath = XLogDirPath.getLogAppSpecificFilePath(McBaseApp.getContext());
            // getExternalFilesDir returns null when shared storage is unavailable, and in that
            // case the internal files directory below is used.
            if (logDirPath != null) {
                return logDirPath;
            }
        }
        logDirPath = XLogDirPath.getLogDirOnAppDataFilePath(McBaseApp.getContext());
        return logDirPath;
    }



    private static String getOpenId() {
        // Tries GUID, then APID, then OUID, keeping the first non-empty one; if all three are
        // empty the last lookup's value is returned as is.
        String openId = OpenidAccess.getGuid(McBaseApp.getContext());
        if (TextUtils.isEmpty(openId)) {
            openId = OpenidAccess.getApid(McBaseApp.getContext());
            if (TextUtils.isEmpty(openId)) {
                openId = OpenidAccess.getOuid(McBaseApp.getContext());
            }
        }
        return openId;
    }

    private void onCreateLogger(@NonNull final Context context, boolean logLevel, String logFilePath) {
        // Prunes files older than MAX_DAYS before the new Logger is built; mIClearFile is declared
        // further down, but its initialiser runs during construction, so it is already set when
        // init runs.
        if (mIClearFile != null) {
            mIClearFile.clear(MAX_DAYS);
        }
        mContext = context;
        mLogStatus = logLevel;
        Logger logger = Logger.newBuilder()
                .withHttpDelegate(new DefaultHttpDelegate())
                .logFilePath(logFilePath)
                .fileLogLevel(Log.DEBUG)
                .consoleLogLevel(mLogStatus ? Log.VERBOSE : -1)
                .fileExpireDays(MAX_DAYS)
                .setProcessName(McApkInfoHelper.getPackageName(mContext))
                .setImeiProvider(() -> "")
                .setOpenIdProvider(new Settings.IOpenIdProvider() {
                    @Override
                    public String getDuid() {
                        return OpenidAccess.getDuid(context);
                    }

                    @Override
                    public String getGuid() {
                        return OpenidAccess.getGuid(context);
                    }

                    @Override
                    public String getOuid() {
                        return OpenidAccess.getOuid(context);
                    }
                })
                .create(context);
        // Each init replaces mLog, so a second init swaps the Logger used by flushLog,
        // synSysLogStatus and uploadLog.
        mLog = logger;
        if (mLog != null) {
            ISimpleLog simpleLog = mLog.getSimpleLog();
            if (simpleLog != null) {
                // Only from here does McLogUtil write through the new Logger; if getSimpleLog
                // returns null, McLogUtil keeps its previous implementation.
                McLogUtil.setLogImpl(new UcXLogUtil(simpleLog));
            }
        }
    }

    /**
     * Same path as the single-argument init, but the caller supplies the console flag and the log
     * directory.
     */
    public void init(@NonNull final Context context, boolean logLevel, String filePath, String processName) {
        onCreateLogger(context, logLevel, filePath);
    }

    private IclearFile mIClearFile = new ClearFileImpl();

    public void flushLog(boolean flush) {
        // Before init this does nothing; otherwise the flag is passed straight to Logger.flush.
        if (mLog != null) {
            mLog.flush(flush);
        }
    }

    public void synSysLogStatus() {
        McLogUtil.synSysLogStatus();
        // Only raises the level: for example, after init with false, a refreshed decision of true
        // sets VERBOSE once and later calls skip this branch. While mLog is null, mLogStatus stays
        // false, so the switch is retried on a later call.
        if (!mLogStatus && McLogUtil.getDecideResult()) {
            if (mLog != null) {
                mLogStatus = true;
                mLog.setConsoleLogLevel(Log.VERBOSE);
            }
        }
    }

    @WorkerThread
    public void uploadLog(@NonNull String jsonData) {
        McLogUtil.i(TAG, "Received uploadLog");
        // The class lock serialises the lazy creation of mHLogPushService and the push handling,
        // so concurrent messages are processed one at a time.
        synchronized (LogCollectManager.class) {
            if (mHLogPushService == null) {
                mHLogPushService = new HLogPushServiceImpl();
            }
            // Messages that arrive before init are logged and dropped.
            if (mLog != null) {
                mHLogPushService.onPushMsg(mLog, jsonData);
            } else {
                McLogUtil.i(TAG, "mLog is null");
            }
        }
    }
}
