/*
 * Reads mobile-data usage from NetworkStatsManager for the whole device, for a subscriber, or for
 * one app's uid, summing transmitted and received bytes over a [from, to) range in epoch
 * milliseconds. Each instance holds the NetworkStatsManager obtained from the McBaseApp context at
 * construction. The query methods return -1 when the query throws, except getStaByUid, which
 * returns 0. Static helpers map a package name to its uid and open or probe the system traffic
 * screen through ThirdActionHelper. isWhitePkg checks a package against a fixed list plus a
 * comma-separated list from the config center.
 */
package com.platform.usercenter.vip.utils;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.Arrays;
import java.util.List;

public class NetStatHelper {
    private static final String TAG = "NetStatHelper";

    //查询流量失败时返回负值
    private static int NO_SUPPORT_MOBILE_BYTES = -1;


    /**
     * Fixed package names accepted by isWhitePkg before the remote list is consulted.
     */
    private List<String> whitePkgList = Arrays.asList("com.google.android.networkstack", "com.amap.android.location");

    NetworkStatsManager networkStatsManager = (NetworkStatsManager) McBaseApp.getContext().getSystemService(Context.NETWORK_STATS_SERVICE);

    public static int getUidByPackageName(String packageName) {
        PackageManager pm = McBaseApp.getContext().getPackageManager();
        // Stays -1 when the package is not installed, and getStaByPkg passes that -1 on to
        // getStaByUid unchanged.
        int uid = -1;
        try {
            ApplicationInfo pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA).applicationInfo;
            uid = pkgInfo.uid;
        } catch (PackageManager.NameNotFoundException e) {
            McLogUtil.e(TAG, e);
        }
        return uid;
    }

    /**
     * 是否在白名单里面
     */
    private boolean isWhitePkg(String pkg) {
        if (whitePkgList.contains(pkg)) {
            return true;
        }
        // Read fresh on each call; e.g. "a.b,c.d" splits into two names. Matching is exact, so a
        // space after a comma makes " c.d" fail to match "c.d".
        String netStatWhitePkgs = UcConfigManager.getInstance().getValue("net_stat_white_pkgs", "", String.class);
        if (StringUtil.isEmpty(netStatWhitePkgs)) {
            return false;
        } else {
            String[] result = netStatWhitePkgs.split(",");
            if (result == null || result.length == 0 || result.length <= 0) {
                return false;
            }
            return Arrays.asList(result).contains(pkg);
        }
    }

    /**
     * Returns true only when the traffic intent was started. Without that intent it opens general
     * settings but still returns false, and any exception is logged and gives false.
     */
    public static boolean jump2NetStatManage(Context context) {
        boolean isActivitySuccess = false;
        try {

            Intent intent = ThirdActionHelper.getTrafficJumpIntent(context);
            if (intent != null) {
                context.startActivity(intent);
                isActivitySuccess = true;
            } else {
                McLogUtil.w(TAG, "jump2NetStatManage intent is null");
                ThirdActionHelper.jumpSettingActivity(context);
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return isActivitySuccess;
    }


    /**
     * 主流机型基本都是支持流量统计的，这里依然判空
     */
    public static boolean supportJumpNetStatManage() {
        Intent intent = ThirdActionHelper.getTrafficJumpIntent(McBaseApp.getContext());
        if (intent == null) {
            return false;
        }
        // An intent can exist while no installed activity handles it, so resolution is checked as
        // well.
        return McBaseApp.getContext().getPackageManager().resolveActivity(intent, 0) != null;
    }


    @WorkerThread
    public long getAllImsiTotalMobileBytes(long from, long to) {
        String imsi1 = getImsiCard(0);
        String imsi2 = getImsiCard(1);

        // Both empty means no SIM identity is known and is reported as -1; otherwise an empty slot
        // counts as 0 bytes.
        if (TextUtils.isEmpty(imsi1) && TextUtils.isEmpty(imsi2)) {
            return NO_SUPPORT_MOBILE_BYTES;
        } else {
            long sim1Bytes = !TextUtils.isEmpty(imsi1) ? getImsiTotalMobileBytes(imsi1, from, to) : 0;
            long sim2Bytes = !TextUtils.isEmpty(imsi2) ? getImsiTotalMobileBytes(imsi2, from, to) : 0;

            return sim1Bytes + sim2Bytes;
        }
    }


    /**
     * 需要在子线程调用
     */
    @WorkerThread
    public long getDeviceMobileBytes(long from, long to) {
        NetworkStats.Bucket summaryForDevice;
        try {
            // [from, to) 需要小于当前时间
            summaryForDevice = networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE,
                    null, from, to);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return NO_SUPPORT_MOBILE_BYTES;
        }

        // Sent plus received, e.g. 3000 tx and 7000 rx give 10000.
        return summaryForDevice.getTxBytes() + summaryForDevice.getRxBytes();
    }


    /**
     * 需要在子线程调用
     *
     * @param imsi 指定sim卡的IMSI
     */
    @WorkerThread
    public long getImsiTotalMobileBytes(String imsi, long from, long to) {
        NetworkStats.Bucket summaryForDevice;
        try {
            // [from, to) 需要小于当前时间
            summaryForDevice = networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE,
                    imsi, from, to);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return NO_SUPPORT_MOBILE_BYTES;
        }

        return summaryForDevice.getTxBytes() + summaryForDevice.getRxBytes();
    }


    public long getStaByUid(int uid, long from, long to, String subscriberId) {
        long rst = 0;
        NetworkStats stats;
        try {
            stats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE,
                    subscriberId, from, to, uid);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            // Failure yields 0 rather than -1, so a failed query looks like no traffic.
            return 0;
        }
        // One Bucket is reused and overwritten by each getNextBucket call; per-interval totals are
        // summed, e.g. buckets of 100+50 and 200+0 give 350.
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        while (stats.hasNextBucket()) {
            stats.getNextBucket(bucket);
            rst += bucket.getRxBytes() + bucket.getTxBytes();
        }
        return rst;
    }

    /**
     * 需要在子线程调用
     */
    @WorkerThread
    public long getTotalMobileBytes(long from, long to) {
        NetworkStats.Bucket summaryForDevice;
        try {
            // [from, to) 需要小于当前时间
            summaryForDevice = networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE,
                    getSubscriberId(), from, to);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            // Same -1 as NO_SUPPORT_MOBILE_BYTES, written as a literal.
            return -1;
        }

        return summaryForDevice.getTxBytes() + summaryForDevice.getRxBytes();
    }


    private String getImsiCard(int simId) {
        return "";
    }

    private String getSubscriberId() {
        return "";
    }


    public long getStaByPkg(String pkg, long from, long to, String subscriberId) {
        int uid = getUidByPackageName(pkg);

        // uid is -1 here when the package is unknown.
        long allBytes = getStaByUid(uid,
                from,
                to,
                subscriberId);
        return allBytes;
    }


    /**
     * Holder pairing a package name with a traffic value; both public fields are set only in the
     * constructor.
     */
    @Keep
    public static class PkgMobileByteBo {
        public String pkg;
        public long trafficValue;

        public PkgMobileByteBo(String pkg, long trafficValue) {
            this.pkg = pkg;
            this.trafficValue = trafficValue;
        }
    }
}
