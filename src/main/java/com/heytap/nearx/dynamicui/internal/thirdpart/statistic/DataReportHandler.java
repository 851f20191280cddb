/*
 * Handles statistics and crash reporting for the dynamic UI through a single lazily created
 * instance. init wires everything up: it keeps the app's DynamicUIStatisticHandler, initializes
 * the tracking SDK once when tracking is enabled, attaches a crash filter to the module's
 * exception collector and starts the auto-report cloud manager on the thread pool. As the cloud
 * config StatisticHandler, it forwards SDK events to the app handler. reportCloudFileData,
 * reportViewLoadData and reportCrashData send the module's own events and crashes, but only while
 * the static autoReport flag is true.
 */
package com.heytap.nearx.dynamicui.internal.thirdpart.statistic;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.heytap.nearx.cloudconfig.api.StatisticHandler;
import com.heytap.nearx.dynamicui.internal.assist.utils.RapidThreadPool;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidDynamicuiInfo;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidEnv;
import com.heytap.nearx.dynamicui.internal.thirdpart.statistic.cloudconfig.AutoReportCloudManager;
import com.heytap.nearx.track.ApkBuildInfo;
import com.heytap.nearx.track.IExceptionProcess;
import com.heytap.nearx.track.NearxTrackHelper;
import com.heytap.nearx.track.OpenId;
import com.heytap.nearx.track.TrackAreaCode;
import com.heytap.nearx.track.TrackExceptionCollector;
import com.heytap.nearx.track.api.gen.nearx_dynamicui.TrackApi_20273;
import com.heytap.nearx.track.internal.common.TrackEnv;
import com.heytap.nearx.track.internal.db.ExceptionEntity;
import com.heytap.nearx.track.internal.utils.LogLevel;
import com.heytap.nearx.visulization_assist.TrackSerializable;

import java.util.Map;
import java.util.Set;

public final class DataReportHandler implements StatisticHandler {
    /**
     * Tracking module id. It matches the generated TrackApi_20273 class and is stamped on every
     * crash record.
     */
    private static final long STATISTICS_MODULE_ID = 20273L;
    private final IExceptionProcess crashListener = new CrashListener();
    private final AutoReportCloudManager autoReportCloudManager = new AutoReportCloudManager();
    /**
     * App-supplied handler taken from init; recordCustomEvent drops events while it is null.
     */
    private DynamicUIStatisticHandler handler = null;
    /**
     * Static switch shared by every caller. While it is false, reportData and reportCrashData
     * return without sending anything.
     */
    public static boolean autoReport = false;
    /**
     * Assigned only in init, so reportCrashData needs init to have run first.
     */
    private TrackExceptionCollector mExceptionCollector;

    private DataReportHandler() {

    }

    public static DataReportHandler getInstance() {
        // The holder class is initialized by the JVM on first access, so the instance is created
        // once, on first use.
        return DataReportHandler.SingletonHolder.INSTANCE;
    }

    private TrackAreaCode getAreaCode(RapidDynamicuiInfo.RapidAreaCode areaCode) {
        TrackAreaCode areaCodeTemp;
        // EU, SA and SEA map directly; anything else, including CN, falls to TrackAreaCode.CN.
        switch (areaCode) {
            case EU:
                areaCodeTemp = TrackAreaCode.EU;
                break;
            case SA:
                areaCodeTemp = TrackAreaCode.SA;
                break;
            case SEA:
                areaCodeTemp = TrackAreaCode.SEA;
                break;
            default:
                areaCodeTemp = TrackAreaCode.CN;
        }
        return areaCodeTemp;
    }

    private TrackEnv getEnv(RapidDynamicuiInfo info) {
        TrackEnv envTemp;
        if (info.isTest()) {
            envTemp = TrackEnv.TEST;
        } else {
            envTemp = TrackEnv.RELEASE;
        }

        return envTemp;
    }

    public boolean hasNearxTrackHelperInit() {
        return NearxTrackHelper.hasInit;
    }

    // 主动上报事件数据
    private void reportData(String category, String event, Map<String, ?> datas) {
        // The flag is checked first, so no event is built while reporting is off.
        if (!autoReport) {
            return;
        }
        // An empty map sends no event at all.
        if (!datas.isEmpty()) {
            try {
                TrackApi_20273.NearxTrack track = TrackApi_20273.NearxTrack.obtain(category, event);
                Set<String> eventSets = datas.keySet();
                for (String dataKey : eventSets) {
                    // Every entry becomes one attribute of a single event, for example category
                    // 13100 with ViewLoadTime and ViewLoadResult.
                    track.add(dataKey, datas.get(dataKey));
                }
                // Tracking failures are swallowed so they do not reach the caller.
                track.commit();
            } catch (Exception e) {
            }
        }
    }

    public LogLevel getLogLevel(RapidDynamicuiInfo builder) {
        LogLevel levelTemp;
        // Same rule as the cloud file manager but targeting the tracking SDK's LogLevel: only NONE
        // and VERBOSE carry over, everything else becomes NONE.
        switch (builder.getLogLevel()) {
            case LEVEL_NONE:
                levelTemp = LogLevel.LEVEL_NONE;
                break;
            case LEVEL_VERBOSE:
                levelTemp = LogLevel.LEVEL_VERBOSE;
                break;
            default:
                levelTemp = LogLevel.LEVEL_NONE;
        }
        return levelTemp;
    }

    public void init(RapidDynamicuiInfo info) {
        // Replaced on every init call, even when tracking stays disabled.
        handler = info.getHandler();
        // SDK initialization is skipped once the SDK reports it has been initialized, and also
        // when the info disables tracking.
        if ((!hasNearxTrackHelperInit() && info.isEnableTrack())) {
            NearxTrackHelper.init((Application) RapidEnv.getApplication(),
                    new NearxTrackHelper.TrackConfig.Builder()
                            .setThreadExecutor(RapidThreadPool.get().getExecutor())
                            .setEnv(getEnv(info))
                            .setLogLevel(getLogLevel(info))
                            .build(new ApkBuildInfo() {
                                public TrackAreaCode getAreaCode() {
                                    // The area code is resolved on each call from the captured
                                    // info.
                                    return DataReportHandler.this.getAreaCode(info.getAreaCode());
                                }

                                public String getClientId() {
                                    return info.getDeviceId();
                                }

                                // No local id, open id or SSO id is supplied; only the client id,
                                // region and area code come from the info.
                                @Nullable
                                public String getLocalIdFromSD() {
                                    return null;
                                }

                                @Nullable
                                public OpenId getOpenId() {
                                    return null;
                                }

                                public String getRegion() {
                                    return info.getmRegion();
                                }

                                @Nullable
                                public String getSSOID() {
                                    return null;
                                }
                            }));
        }
        // The collector and crash filter are set up on every init, regardless of isEnableTrack.
        mExceptionCollector = TrackExceptionCollector.get(RapidEnv.getApplication(), STATISTICS_MODULE_ID);
        mExceptionCollector.setExceptionProcess(crashListener);
        // Auto-report setup runs on the pool, and init does not wait for it. init must run before
        // checkUpdate can use the info.
        RapidThreadPool.get().execute(new Runnable() {
            public void run() {
                autoReportCloudManager.init(info);
                autoReportCloudManager.checkUpdate();
            }
        });
    }

    @Override
    public void recordCustomEvent(Context context, int productId, String moduleId, String messageId, Map<String, String> data) {
        // Copied to a local so the null check and the call use the same reference.
        DynamicUIStatisticHandler handler = this.handler;
        if (handler != null) {
            handler.recordCustomEvent(context, productId, moduleId, messageId, data);
        }
    }


    public void reportCrashData(Throwable e) {
        if (!autoReport) {
            return;
        }
        // A null throwable is ignored.
        if (e == null) {
            return;
        }
        final ExceptionEntity entity = new ExceptionEntity();
        // Each call records one occurrence, stamped with the current time and the full stack trace
        // text.
        entity.count = 1;
        entity.eventTime = System.currentTimeMillis();
        entity.exception = Log.getStackTraceString(e);
        entity.moduleId = STATISTICS_MODULE_ID;
        // Same version string that CrashListener.getModuleVersion returns.
        entity.moduleVersion = "1.1.7.25-240202a-SNAPSHOT";
        mExceptionCollector.recordException(entity);
    }

    public void reportCloudFileData(String messageId, Map<String, ?> data) {
        // Sends under the file download category, for example with CloudFileReportEventId and
        // CloudFileReportKey entries.
        reportData(DataReprotConfig.FileDownLoadCategoryID, messageId, data);
    }


    public void reportViewLoadData(String messageId, Map<String, ?> data) {
        // Sends under the view load category, for example ViewReportEventId with ViewReportKey
        // entries.
        reportData(DataReprotConfig.ViewLoadCategoryID, messageId, data);
    }

    /**
     * Crash filter given to the exception collector in init.
     */
    private static final class CrashListener implements IExceptionProcess {
        private CrashListener() {

        }

        public boolean filter(Thread thread, Throwable throwable) {
            // Keeps only crashes whose extracted text mentions the dynamic UI package. Null or
            // empty text is rejected.
            String data = XLog.getMessageFromThrowable(throwable);
            if (TextUtils.isEmpty(data)) {
                return false;
            }

            return data.contains("com.heytap.nearx.dynamicui");
        }

        @Nullable
        public TrackSerializable getKvProperties() {
            return null;
        }

        public String getModuleVersion() {
            return "1.1.7.25-240202a-SNAPSHOT";
        }
    }

    private static final class SingletonHolder {
        private static final DataReportHandler INSTANCE = new DataReportHandler();

        private SingletonHolder() {
        }
    }
}
