/*
 * Sends two statistics events through a provider looked up by router path. setStatisticsCountdown
 * posts a delayed launch event on the main looper. uploadRoadLocStats runs on the network executor
 * and sends a navigation-location event at most once per calendar day, and only on two device
 * models. The daily limit relies on a yyyyMMdd string kept in shared preferences under
 * KEY_SP_LOC_DATE, which is written only after the event has been handed to the provider.
 */
package com.platform.usercenter.main;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Pair;

import com.heytap.vip.sdk.storage.BsSpHelper;
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.basic.core.mvvm.AppExecutors;
import com.platform.usercenter.tools.device.UCDeviceInfoUtil;
import com.platform.usercenter.tools.os.SystemPropertyUtils;
import com.platform.usercenter.vip.utils.executor.NavLocObserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import router.Router;
import statistic.StatisticConfig;

/**
 * 事件上报统计
 */
public class UCOplusTrackManager {

    /**
     * Preference key for the yyyyMMdd date of the last navigation upload; isNeedUploadNav compares
     * it with today's string.
     */
    private static String KEY_SP_LOC_DATE = "road_loc_date_record";
    /**
     * Set by setStatisticsCountdown; each call replaces both this handler and the runnable below.
     */
    private Handler mHandler;
    private Runnable mRunnable;


    /**
     * Formats in the default time zone as eight digits of year, month and day, so two equal
     * strings mean the same local calendar day.
     */
    private String getDateString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date);
    }

    private Map<String, String> getNavCustomMap() {
        Map<String, String> map = new ArrayMap<>();
        NavLocObserver mNavLocObserver = new NavLocObserver();
        Pair<Boolean, Boolean> mNavReal = mNavLocObserver.getNavReal();

        // 2 means the observer returned no pair; otherwise each Boolean maps to 1 for true and 0
        // for false, e.g. first=true, second=false gives query_result 1 and result 0.
        String queryResult = "2";
        String result = "2";
        if (mNavReal != null) {
            queryResult = mNavReal.first ? "1" : "0";
            result = mNavReal.second ? "1" : "0";
        }

        map.put("query_result", queryResult);
        map.put("result", result);
        // An unset system property yields an empty note.
        map.put("note", SystemPropertyUtils.get("vendor.oplus.gps.qx_uuid", ""));
        map.put("business", "nav_record");

        return map;
    }

    /**
     * 是否需要上报导航上报
     */
    private boolean isNeedUploadNav() {
        String model = UCDeviceInfoUtil.getModel();
        // Only these two model strings qualify; any other model skips the upload entirely.
        if (!"PEUM00".equals(model) && !"PGU110".equals(model)) {
            return false;
        }

        String spValue = (String) BsSpHelper.getSpValue(BaseApp.mContext, KEY_SP_LOC_DATE, "", String.class);
        String currentDate = getDateString(new Date());
        // An empty stored value (never uploaded) can never equal today's string, so the first run
        // always uploads.
        return !currentDate.equals(spValue);
    }

    private void uploadNacStatsInner() {
        if (!isNeedUploadNav()) {
            return;
        }
        // With no provider nothing is sent and no date is stored, so the next call tries again.
        IPublicStatisticProvider statisticProvider = (IPublicStatisticProvider) Router.getInstance().build("/PublicStatistic/provider").navigation();
        if (statisticProvider != null) {
            statisticProvider.initUcDcsStatistics(
                    new StatisticConfig.Builder(BaseApp.mContext, 3012).setEnabled(false).build());
            statisticProvider.ucDcsTrackApi(3012).onCommon("106", "10607100001", getNavCustomMap());
            BsSpHelper.setSpValue(BaseApp.mContext, KEY_SP_LOC_DATE, getDateString(new Date()));
        }
    }

    public void setStatisticsCountdown(Context context) {
        mHandler = new Handler(Looper.getMainLooper());
        // Runs on the main thread 2000 ms after posting; context is only null-checked, and the
        // provider is initialised with the application context.
        mRunnable = () -> {
            // 延时2秒上报启动事件
            if (null != context) {
                IPublicStatisticProvider statisticProvider = (IPublicStatisticProvider) Router.getInstance().build("/PublicStatistic/provider").navigation();
                if (statisticProvider != null) {
                    statisticProvider.initUcDcsStatistics(new StatisticConfig.Builder(BaseApp.mContext,
                            21000)
                            .setEnabled(false).build());
                    statisticProvider.ucDcsTrackApi(21000).onCommon(
                            "210001", "bg_app_custom_launch", null);
                }
            }
        };
        mHandler.postDelayed(mRunnable, 2000);
    }

    /**
     * 上传路测定位数据
     */
    public void uploadRoadLocStats() {
        // Keeps the preference read, the property read and the send off the caller's thread.
        AppExecutors.getInstance().networkIO().execute(UCOplusTrackManager.this::uploadNacStatsInner);
    }

}
