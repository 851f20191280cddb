/*
 * Holds the launcher component names and decides which regions get a desktop icon. The region list
 * is a built-in set of region codes minus any codes stored in shared preferences under
 * DESKTOP_ICON_REGION_LIST. The current region gets the icon only if it is still in that list.
 */
package com.platform.usercenter.vip.ui.launcher;

import androidx.annotation.NonNull;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.McSpHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LauncherIconConfig {
    public static final String COMPONENT_NAME_LAUNCHER = "com.platform.usercenter.vip.UCVIPMainActivity";
    /**
     * An alternate launcher component name, read from the provider when the class loads;
     * LauncherIconManager toggles it when toggling the main component throws.
     */
    public static final String COMPONENT_NAME_LAUNCHER2 = McCommonXor8Provider.getNormalStrByDecryptXOR8("kge&gxxg&}{mzkmf|mz&~ax&]K^AXEiafIk|a~a|q");
    public static final String HIDE_ICON_REGION = "hideIconRegion";
    private static final String TAG = "LauncherIconConfig";
    /**
     * Codes are matched exactly, including case, against stored entries and the current region.
     */
    private static final List<String> defaultList = Arrays.asList("IN", "MY", "TH", "ID", "PH", "SG", "VN", "MX", "AU", "DZ", "TW",
            "KH", "PK", "MA", "TN", "LK", "NP", "BD", "KE", "NG", "MM", "EG", "CO", "CHL", "PER", "NZ", "HK", "LA");

    @NonNull
    public static List<String> getRegionList() {
        // The stored value is a comma-separated list of codes to remove, so IN,MY yields the
        // built-in list without IN and MY. An empty value splits into one empty entry, which
        // removes nothing.
        String localRegionList = McSpHelper.getStore(McBaseApp.getContext()).getString("DESKTOP_ICON_REGION_LIST", "");
        // A fresh copy is made on each call because Arrays.asList is fixed-size and removeAll
        // would fail on it.
        List<String> regionList = new ArrayList<>(defaultList);
        List<String> localList = null;
        try {
            localList = Arrays.asList(localRegionList.split(","));
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        if (localList != null) {
            regionList.removeAll(localList);
        }
        return regionList;
    }


    /**
     * 当前地区在图标地区列表中时显示桌面图标
     */
    public static boolean shouldDisplayIcon() {
        String curRegion = McDeviceInfoUtil.getCurRegion();
        McLogUtil.w(TAG, "shouldDisplayIcon: " + curRegion);
        List<String> regionList = getRegionList();
        if (regionList.contains(curRegion)) {
            return true;
        }
        return false;
    }
}
