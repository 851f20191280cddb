/*
 * Reports phone storage two ways: measured bytes from StatFs on the external storage directory,
 * and a capacity tier picked from a configurable list. The tier is computed once, lazily, on the
 * first getTotalSizeG call, and kept in static fields. getStorage combines the tier, scaled to
 * decimal bytes, with the measured total and free bytes into a StorageVo. The StorageVo getters
 * choose between the tier total and the measured total by platform level.
 */
package com.platform.usercenter.vip.utils.device;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;

import h2.a_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageUtil {

    private static final String TAG = "StorageUtil";
    /**
     * 2^30 bytes, also returned as the fallback size when storage is not mounted or the lookup
     * fails.
     */
    private static final long SIZE_G = 1024 * 1024 * 1024;

    private static long L_SIZE_G_1000 = 1000 * 1000 * 1000;
    // 默认存储大小最小为16G 其他值为翻倍
    public static final String DEFAULT_STORAGE_RANGE = "[16, 32, 64, 128, 256, 512, 1024]";
    /**
     * Tier in GB and its one-time guard; hasInit is set before the tier is computed, and neither
     * field is synchronized.
     */
    private static int sTotalSizeG;
    private static boolean hasInit;

    private static final long SIZE_M = 1024 * 1024;

    /**
     * 获取内存综合信息
     *
     */
    public static StorageUtil.StorageVo getStorage() {
        long mtotalData = getSDTotalSize();
        long mAvailableData = getSDAvailableSize();
        long pTotalData = getTotalSizeG();
        // The constructor order is (totalSize, realTotalSize, availableSize), so the tier becomes
        // totalSize: 128 gives 128,000,000,000 bytes.
        return new StorageVo(pTotalData * L_SIZE_G_1000, mtotalData, mAvailableData);
    }

    public static int getTotalSizeG() {
        if (!hasInit) {
            intiDataThreshold();
        }

        return sTotalSizeG;
    }

    /**
     * 获取SD卡的大小 当SDCARD没有被挂载或出错时，返回1G
     */
    public static long getSDTotalSize() {
        long totalSize = SIZE_G;

        try {
            McLogUtil.i(TAG, "getSDTotalSize() " + Environment.getExternalStorageState());
            if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState())) {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.toString());
                totalSize = stat.getTotalBytes();
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, "getSDTotalSize() e: " + e);
        }
        return totalSize < 0 ? SIZE_G : totalSize;
    }

    /**
     * 获取SD卡的剩余空间 当SDCARD没有被挂载时，返回1G
     */
    public static long getSDAvailableSize() {
        long availTotalSize = SIZE_G;
        try {
            if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState())) {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.toString());
                // Free bytes include reserved blocks, so they can exceed getAvailableBytes, which
                // is only logged.
                availTotalSize = stat.getFreeBytes();
                McLogUtil.i(TAG, "getFreeBytes:" + availTotalSize + "getAvailableBytes:" + stat.getAvailableBytes() + "getTotalBytes:" + stat.getTotalBytes());
            }
        } catch (Exception e) {
            McLogUtil.w(TAG, "getSDAvailableSize() e: " + e);
        }
        return availTotalSize >= 0 ? availTotalSize : SIZE_G;
    }

    /**
     * On Q and later the tier total is the base for used size and percentages; before Q it is the
     * measured total.
     */
    public static class StorageVo {

        private final long realTotalSize;
        private final long totalSize;
        private final long availableSize;

        public StorageVo(long totalSize, long realTotalSize, long availableSize) {
            this.totalSize = totalSize;
            this.realTotalSize = realTotalSize;
            this.availableSize = availableSize;
        }

        public String getAvailableSizeString(Context context) {
            a_2 formatter = new a_2(context);
            if (Version.hasQ()) {
                return formatter.e(availableSize);
            } else {
                return formatter.f(availableSize);
            }
        }



        public String getUsedSizeString(Context context) {
            // 已使用空间可能为负数，此时按0处理
            a_2 formatter = new a_2(context);
            long usedSize = getUsedSize();
            if (usedSize < 0) {
                usedSize = 0;
            }
            if (Version.hasQ()) {
                return formatter.e(usedSize);
            } else {
                return formatter.f(usedSize);
            }
        }

        /**
         * Not clamped, so it is negative when available bytes exceed the chosen total.
         */
        public long getUsedSize() {
            if (Version.hasQ()) {
                return (totalSize - availableSize);
            } else {
                return (realTotalSize - availableSize);
            }
        }

        public String getTotalSizeString(Context context) {
            return new a_2(context).e(totalSize);
        }

        public String getRealTotalSizeString(Context context) {
            a_2 formatter = new a_2(context);
            if (Version.hasQ()) {
                return formatter.e(realTotalSize);
            } else {
                return formatter.f(realTotalSize);
            }
        }

        private double D_PERCENT_ALL = 100.0;

        /**
         * The multiply runs in double: on Q, 40e9 free of a 128e9 tier gives 40e9*100/128e9 =
         * 31.25.
         */
        public double getAvailablePercent() {
            double percent;
            if (Version.hasQ()) {
                percent = (availableSize * D_PERCENT_ALL) / totalSize;
            } else {
                percent = (availableSize * D_PERCENT_ALL) / realTotalSize;
            }
            return percent;
        }

        /**
         * Complement of getAvailablePercent, so it drops below 0 whenever that exceeds 100.
         */
        public double getUsedPercent() {
            return D_PERCENT_ALL - getAvailablePercent();
        }

        public long getAvailableSize() {
            return availableSize;
        }

        public long getRealTotalSize() {
            return realTotalSize;
        }

        public long getTotalSize() {
            return totalSize;
        }



    }

    /**
     * Runs once per process. The loop walks from the second-largest entry down and picks the next
     * larger entry once the measured total exceeds the current entry in GiB. With the default
     * list, 120 GiB exceeds 64 and gives 128, while 10 GiB matches nothing and gets 16. The top
     * entry is reached only through the one below it, so 2000 GiB gives 1024. The comparisons rely
     * on ascending order, as in the default.
     */
    public static void intiDataThreshold() {
        if (hasInit) {
            return;
        }
        hasInit = true;

        long totalData = getSDTotalSize();
        McLogUtil.d(TAG, "totalData = " + totalData);

        List<Integer> range = phoneStorageJsonToList(UcConfigManager.getInstance()
                .getValue("storageRange", DEFAULT_STORAGE_RANGE, String.class), DEFAULT_STORAGE_RANGE);
        // 按1024进制匹配存储档位
        for (int i = range.size() - 2; i >= 0; i--) {
            if (totalData > ((long) range.get(i) * (SIZE_G))) {
                sTotalSizeG = range.get(i + 1);
                return;
            }
        }

        // 数据没有配置或者没有匹配上,用配置最低值
        sTotalSizeG = range.get(0);
    }


    /**
     * The default JSON is used when parsing throws or yields null. Gson returns null for a null or
     * empty json string.
     */
    public static List<Integer> phoneStorageJsonToList(String json, String defaultJson) {
        Gson gson = new Gson();
        List<Integer> list = null;
        try {
            list = gson
                    .fromJson(json,
                            new TypeToken<ArrayList<Integer>>() {
                            }.getType());
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            // The default is parsed with no catch, so it must be valid JSON.
            list = gson.fromJson(defaultJson,
                    new TypeToken<ArrayList<Integer>>() {
                    }.getType());
        }

        if (list == null) {
            list = gson.fromJson(defaultJson,
                    new TypeToken<ArrayList<Integer>>() {
                    }.getType());
        }

        return list;
    }
}
