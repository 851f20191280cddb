/*
 * Wraps one shared download API instance that syncs, starts, pauses and cancels app downloads by
 * package name and registers interceptors. initOapsDown must run first: it builds the instance
 * once per process from a key and secret taken from the config center, with manifest meta-data as
 * the fallback. Until then, or while the API reports no support, each action logs a warning and
 * either returns false or does nothing. The state constants are plain public ints that this class
 * does not read.
 */
package com.platform.usercenter.webview.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cdo.oaps.api.download.DownloadApi;
import com.cdo.oaps.api.download.DownloadConfig;
import com.cdo.oaps.api.download.DownloadParams;
import com.cdo.oaps.api.download.IDownloadIntercepter;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class OapsDownUtil {
    /**
     * Guards initOapsDown so that only the first caller in the process configures the API.
     */
    private static AtomicBoolean initOapsDown = new AtomicBoolean(false);
    private static final String TAG = "OapsDownUtil ";
    /**
     * Null until initOapsDown runs; each operation checks it and support() before use.
     */
    private static DownloadApi mDownlaodApi ;
    public static int OAPS_DOWN_STATE_UNINITIALIZED = -1;//未初始化
    public static int OAPS_DOWN_STATE_STARTED = 0;//下载中
    public static int OAPS_DOWN_STATE_PREPARE = 1;//准备
    public static int OAPS_DOWN_STATE_PAUSED = 2;//下载暂停
    public static int OAPS_DOWN_STATE_FINISHED = 3;//下载完成
    public static int OAPS_DOWN_STATE_INSTALLING = 4;//安装中
    public static int OAPS_DOWN_STATE_INSTALLED = 5;//已安装
    public static int OAPS_DOWN_STATE_FAILED = 8;//失败
    public static int OAPS_DOWN_STATE_UPDATE = 11;//可更新
    public static int OAPS_DOWN_STATE_RESERVED = 12;//预约

    /**
     * True means the call was handed to the API, not that the sync has finished.
     */
    public static boolean sync(String pkg) {
        if (mDownlaodApi != null && mDownlaodApi.support()){
            mDownlaodApi.sync(pkg);
            return true;
        }
        McLogUtil.w("",TAG + "sync no support");
        return false;
    }

    public static boolean down(String pkg, String adIdStr, String  adContent, String  adPos) {
        if (mDownlaodApi != null && mDownlaodApi.support()){
            // A sync for the package is issued before the download is started.
            mDownlaodApi.sync(pkg);
            int adId = 0;
            // A null or non-numeric ad id, e.g. "abc", is logged and sent as 0; "42" is sent as
            // 42.
            try {
                adId = Integer.parseInt(adIdStr);
            } catch (Exception e){
                McLogUtil.e(TAG,e);
            }
            DownloadParams params = DownloadParams.newBuilder()
                    .setPkgName(pkg)
                    .setAdContent(adContent)
                    .setAdId(adId)
                    .setAdPos(adPos)
                    .build();
            mDownlaodApi.start(params);
            McLogUtil.d("",TAG + "down:" + pkg);
            return true;
        }
        McLogUtil.w("",TAG + "down no support");
        return false;
    }

    public static boolean pause(String pkg) {
        if (mDownlaodApi != null && mDownlaodApi.support()){
            mDownlaodApi.pause(pkg);
            McLogUtil.d("",TAG + "pause:" + pkg);
            return true;
        }
        McLogUtil.w("",TAG + "pause no support");
        return false;
    }


    public static boolean cancel(String pkg) {
        if (mDownlaodApi != null && mDownlaodApi.support()){
            mDownlaodApi.cancel(pkg);
            McLogUtil.d("",TAG + "cancel:" + pkg);
            return true;
        }
        McLogUtil.w("",TAG + "cancel no support");
        return false;
    }

    public static boolean register(IDownloadIntercepter intercepter) {
        if (mDownlaodApi != null && mDownlaodApi.support()) {
            mDownlaodApi.register(intercepter);
            return true;
        }
        McLogUtil.w("",TAG + "register no support");
        return false;
    }

    /**
     * Unlike the other actions this returns nothing, so callers cannot tell whether the
     * interceptor was removed.
     */
    public static void unRegister(IDownloadIntercepter intercepter) {
        if (mDownlaodApi != null && mDownlaodApi.support()){
            mDownlaodApi.unRegister(intercepter);
        } else {
            McLogUtil.w("",TAG + "unRegister no support");
        }
    }

    public static void initOapsDown(Context ctx) {
        // The flag is set before any setup runs, so every later call, even one racing with the
        // first, returns at once.
        if(!initOapsDown.compareAndSet(false, true)) {
            return;
        }
        String oapsKey = UcConfigManager.getInstance().getValue("oapsKey", OapsDownUtil.getDefaultOapsKey(), String.class);
        String oapsSecret = UcConfigManager.getInstance().getValue("oapsSecret", OapsDownUtil.getDefaultSecret(), String.class);
        DownloadConfig config = new DownloadConfig();
        config.setKey(oapsKey)
                .setSecret(oapsSecret)
                .setMaxCount(3)
                .setAutoDelApk(true)
                .setIsolatedDownload(false);
        // Only the application context is passed, so the API never receives the caller's activity.
        mDownlaodApi = DownloadApi.getInstance().init(ctx.getApplicationContext(), config);
        mDownlaodApi.setDebuggable(true);
    }

    @NonNull
    private static String getDefaultOapsKey() {
        // getMetaIntValue already returns text, so String.valueOf leaves it as is; a missing key
        // gives "0".
        return String.valueOf(OMSOAuthOutHelper.getMetaIntValue("oaps_down_skey"));
    }


    private static String getDefaultSecret(){
        // Returns null when the meta-data has no such key, and empty when the package lookup
        // fails.
        return OMSOAuthOutHelper.getMetaStringValue("oaps_down_secret");
    }
}
