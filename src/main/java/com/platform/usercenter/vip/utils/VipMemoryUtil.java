/*
 * Maps the device's total RAM onto a whole-gigabyte tier, using a tier list that the config center
 * can override under "memoryRange", with DEFAULT_MEMORY_RANGE as the fallback.
 */
package com.platform.usercenter.vip.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.vip.utils.device.StorageUtil;

import java.util.List;

/**
 *
 * @描述: 内存获取
 */
public class VipMemoryUtil {

    private static final String TAG = "MemoryUtil";

    private static final long SIZE_M = 1024 * 1024;
    private static final long SIZE_G = SIZE_M * 1024;
    public static final String DEFAULT_MEMORY_RANGE = "[1, 2, 3, 4, 6, 8, 12, 16, 18, 20, 22, 24]";


    private static long getDeviceMemory() {
        ActivityManager am = (ActivityManager) McBaseApp.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.totalMem;
    }

    public static int getTotalMemory() {
        long deviceMemory = getDeviceMemory();
        String memoryRangeValue = UcConfigManager.getInstance().getValue("memoryRange", DEFAULT_MEMORY_RANGE, String.class);
        List<Integer> saveRangeList = StorageUtil.phoneStorageJsonToList(memoryRangeValue, DEFAULT_MEMORY_RANGE);
        int totalMemory;
        // Scans from the second-largest tier down and returns the tier above the first one the RAM
        // exceeds: with the default list, 7.5 GB passes 6 and returns 8, more than 22 GB returns
        // 24, and 1 GB or less falls through to the first tier, 1.
        for (int i = saveRangeList.size() - 2; i >= 0; i--) {
            if (deviceMemory > saveRangeList.get(i) * SIZE_G) {
                totalMemory = saveRangeList.get(i + 1);
                return totalMemory;
            }
        }
        return saveRangeList.get(0);
    }


}
