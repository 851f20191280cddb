/*
 * Sends two statistics events through a statistics provider resolved from the router.
 * setStatisticsCountdown initializes statistics with id 21000 and sends a launch event under it.
 * uploadRoadLocStats, on a network IO thread, sends a navigation record under id 127900 at most
 * once per calendar day, and only on two device models. The per-day gate is a formatted date
 * string kept in shared preferences under KEY_SP_LOC_DATE.
 */
package com.platform.usercenter;

import android.content.Context;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Pair;

import com.heytap.vip.sdk.storage.BsSpHelper;
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.os.SystemPropertyUtils;
import com.platform.usercenter.vip.utils.executor.NavLocObserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import statistics.UcDcsConfig;
import router.RouterCenter;

public class UCOplusTrackManager {

    private Handler mHandler;
    private Runnable mRunnable;

    private String getDateString(Date currentDate) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. It uses
        // the default locale and time zone and yields an eight-digit year, month and day string.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        // 将当前日期格式化为字符串
        return formatter.format(currentDate);
    }

    public void setStatisticsCountdown(Context context) {
        IPublicStatisticProvider statisticsProvider = (IPublicStatisticProvider) RouterCenter.getInstance().build("/PublicStatistic/provider").navigation();
        if(statisticsProvider==null){
            return;
        }
        // Statistics are initialized again with enable set to false on every call, before the
        // event is sent through ucDcsTrackApi with the same id.
        statisticsProvider.initUcDcsStatistics(new UcDcsConfig.Builder(McBaseApp.getContext(), 21000).setEnable(false).build());
        int secondObusId = 21000;
        statisticsProvider.ucDcsTrackApi(secondObusId).onCommon("210001", "bg_app_custom_launch", null);
    }

    /**
     * Shared-preferences key holding the day string of the last navigation upload.
     */
    private static String KEY_SP_LOC_DATE = "road_loc_date_record";

    private Map<String,String> getNavCustomMap(){
        Map<String,String> customMap = new ArrayMap<>();
        // A null pair sets both fields to "2". Otherwise pair.first gives query_result and
        // pair.second gives result, each as "1" or "0".
        Pair<Boolean,Boolean> pair = new NavLocObserver().getNavReal();
        String errorCode = "2";
        String result = "2";
        if (pair != null) {
            errorCode = pair.first ? "1" : "0";
            result = pair.second ? "1" : "0";
        }
        customMap.put("query_result", errorCode);
        customMap.put("result", result);
        // Reads a system property, and an empty string is sent when it is absent.
        customMap.put("note", SystemPropertyUtils.get("vendor.oplus.gps.qx_uuid", ""));
        customMap.put("business", "nav_record");
        return customMap;
    }

    private boolean isNeedUploadNav(){
        String model = McDeviceInfoUtil.getModel();
        if(!"PEUM00".equals(model) && !"PGU110".equals(model)){
            return false;
        }
        // An empty stored value, as on the first run, never equals today's string, so the first
        // call uploads.
        String storeDate = (String) BsSpHelper.getSpValue(McBaseApp.getContext(), KEY_SP_LOC_DATE, "",String.class);
        String currDate = getDateString(new Date());
        return !currDate.equals(storeDate);
    }

    private void uploadNacStatsInner(){
        if(!isNeedUploadNav()){
            return;
        }
        IPublicStatisticProvider statisticsProvider = (IPublicStatisticProvider) RouterCenter.getInstance().build("/PublicStatistic/provider").navigation();
        if(statisticsProvider==null){
            return;
        }
        statisticsProvider.initUcDcsStatistics(new UcDcsConfig.Builder(McBaseApp.getContext(), 127900).setEnable(false).build());
        int secondObusId = 127900;
        Map<String, String> customMap = getNavCustomMap();
        statisticsProvider.ucDcsTrackApi(secondObusId).onCommon("nav", "nav_record", customMap);
        // The day is recorded only after the event is sent; if the provider is null, nothing is
        // stored and the next call tries again the same day.
        BsSpHelper.setSpValue(McBaseApp.getContext(), KEY_SP_LOC_DATE, getDateString(new Date()));
    }

    public void uploadRoadLocStats(){
        // Runs the gate check, the preference reads and the upload on the network IO executor
        // instead of the caller's thread.
        AppExecutors.getInstance().networkIO().execute(() -> uploadNacStatsInner());
    }
}
