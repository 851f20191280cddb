/*
 * Connects the dynamic UI to the cloud configuration SDK so that it receives files published under
 * one module id. initManager maps the supplied info onto a CloudConfigCtrl (environment, region,
 * log level, build info, network check, statistics handler) and keeps the module id. The first
 * updateCouldFile call subscribes to file updates for that id, and every call asks the controller
 * to check for updates. Files that arrive go to the single registered listener. initManager must
 * run first: without a controller the subscription fails and the update check returns early.
 */
package com.heytap.nearx.dynamicui.internal.thirdpart.server.cloudfile;

import android.text.TextUtils;

import com.heytap.common.LogLevel;
import com.heytap.nearx.cloudconfig.CloudConfigCtrl;
import com.heytap.nearx.cloudconfig.Env;
import com.heytap.nearx.cloudconfig.api.AreaCode;
import com.heytap.nearx.cloudconfig.bean.ConfigTrace;
import com.heytap.nearx.cloudconfig.device.ApkBuildInfo;
import com.heytap.nearx.cloudconfig.observable.Disposable;
import com.heytap.nearx.cloudconfig.observable.Scheduler;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;
import com.heytap.nearx.dynamicui.internal.dynamicview.assist.utils.DeviceUtils;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidDynamicuiInfo;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidEnv;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.DyLogHook;
import com.heytap.nearx.dynamicui.internal.thirdpart.statistic.DataReportHandler;
import com.heytap.nearx.net.INetworkCallback;

import java.io.File;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RapidCloudFileManager implements CloudFileManager {
    private final String TAG = RapidCloudFileManager.class.getName();
    /**
     * Read on every delivery, so the listener may be registered before or after the subscription
     * exists. A later registration replaces an earlier one.
     */
    private CloudFileReceptionInterface cloudFileReceptionInterface = null;
    /**
     * Stays null while subscribing fails, which makes each updateCouldFile call try again.
     */
    private Disposable fileDisposable;
    private CloudConfigCtrl cloudConfigCtrl;
    /**
     * Module id from initManager, used both as the observed file key and as the trace key.
     */
    private String mRapidViewId;

    private Env getEnv(RapidDynamicuiInfo builder) {
        Env env;
        if (builder.isTest()) {
            env = Env.TEST;
        } else {
            env = Env.RELEASE;
        }

        return env;
    }

    private void initFileObservable() {
        try {
            // Deliveries are observed on the SDK's I/O scheduler, so the listener is invoked there
            // rather than on the caller's thread.
            this.fileDisposable = this.cloudConfigCtrl.fileService().observeFile(this.mRapidViewId).observeOn(Scheduler.Companion.io()).subscribe((new Function1<File, Unit>() {
                @Override
                public Unit invoke(File it) {
                    if (RapidCloudFileManager.this.cloudFileReceptionInterface != null) {
                        // The listener's boolean result is ignored here.
                        RapidCloudFileManager.this.cloudFileReceptionInterface.onFileReceive(it);
                    }
                    // Returning null satisfies the Kotlin Unit return type from Java.
                    return null;
                }
            }));
        } catch (Exception e) {
            // Reached, for example, when no controller has been built yet. The failure is only
            // logged.
            XLog.d("Crash", "Crash is :", e);
        }

    }

    public AreaCode getAreaCode(String code) {
        AreaCode areaCode;
        // Only two codes are special. "CN" maps to CN and "IN" maps to SA; any other code, for
        // example "ID", maps to SEA.
        if (TextUtils.equals(code, "CN")) {
            areaCode = AreaCode.CN;
        } else if (code.equals("IN")) {
            areaCode = AreaCode.SA;
        } else {
            areaCode = AreaCode.SEA;
        }

        return areaCode;
    }

    public ConfigTrace getConfigTrace() {
        ConfigTrace trace;
        // Null until initManager has built a controller.
        if (this.cloudConfigCtrl != null) {
            trace = this.cloudConfigCtrl.trace(this.mRapidViewId);
        } else {
            trace = null;
        }

        return trace;
    }

    public LogLevel getLogLevel(RapidDynamicuiInfo builder) {
        LogLevel level;
        // Only NONE and VERBOSE carry over; every other level becomes NONE.
        switch (builder.getLogLevel()) {
            case LEVEL_NONE:
                level = LogLevel.LEVEL_NONE;
                break;
            case LEVEL_VERBOSE:
                level = LogLevel.LEVEL_VERBOSE;
                break;
            default:
                level = LogLevel.LEVEL_NONE;
        }

        return level;
    }

    public void initManager(RapidDynamicuiInfo info) {
        try {
            this.mRapidViewId = info.getModuleId();

            HashMap<String, String> extra = new HashMap<String, String>();
            // Extra build fields: a fixed SDK version of 1, the gray id and the app's version
            // name.
            extra.put("C_sdk_version", String.valueOf(1));
            extra.put("C_sdk_gray_version", info.getGrayId());
            extra.put("C_app_version_name", DeviceUtils.getVersionName());
            // The device id is reduced to its hashCode for the build info. The network callback
            // lets the SDK ask RapidEnv about connectivity, and the DataReportHandler singleton
            // receives statistics at the info's sample ratio.
            this.cloudConfigCtrl = (new CloudConfigCtrl.Builder()).apiEnv(this.getEnv(info)).areaCode(this.getAreaCode(info.getmRegion())).logLevel(this.getLogLevel(info)).logHook(new DyLogHook()).setBuildInfo(new ApkBuildInfo(info.getChannelId(), info.getBuildNum(), info.getmRegion(), info.getDeviceId().hashCode(), extra)).networkCallback((INetworkCallback) (new INetworkCallback() {
                public boolean isNetworkAvailable() {
                    return RapidEnv.isNetworkEnable();
                }
            })).statisticHandler(DataReportHandler.getInstance(), info.getSampleRatio()).productId(info.getmProductId()).build(info.getAppContext());
        } catch (Exception e) {
            // Any failure is only logged and cloudConfigCtrl keeps its previous value, so later
            // calls see null or an earlier controller.
            XLog.d("Crash", "Crash is :", e);
        }

    }

    public void updateCouldFile() {
        // Subscribes lazily on the first call, and again after any failed attempt.
        if (this.fileDisposable == null) {
            this.initFileObservable();
        }

        try {
            if (this.cloudConfigCtrl == null) {
                // Without a controller there is nothing to check. Exceptions from checkUpdate are
                // swallowed.
                return;
            }

            this.cloudConfigCtrl.checkUpdate();
        } catch (Exception e) {
        }

    }

    public void registerFileListener(CloudFileReceptionInterface cloudFileReceptionInterface) {
        this.cloudFileReceptionInterface = cloudFileReceptionInterface;
    }
}
