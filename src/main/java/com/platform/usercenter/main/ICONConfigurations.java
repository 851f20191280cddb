/*
 * Decides whether the launcher icon should be shown for the device's region, using a built-in
 * default region list merged with the list from VipConfigHelper.getIconConfig.
 */
package com.platform.usercenter.main;

import com.platform.usercenter.basic.provider.UCCommonXor8Provider;
import com.platform.usercenter.tools.device.UCDeviceInfoUtil;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.vip.utils.VipConfigHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ICONConfigurations {

    private static final String TAG = "ICONConfigurations";

    /**
     * 配置显示iconS的地区，默认地区
     */
    private static final List<String> DEFAULT_DISPLAY_ICON_LIST = Arrays.asList("IN", "MY", "TH", "ID", "PH", "SG", "VN", "MX", "OCA", "AU");

    public final static String COMPONENT_NAME_LAUNCHER = "com.platform.usercenter.vip.UCVIPMainActivity";

    public final static String COMPONENT_NAME_LAUNCHER2 = UCCommonXor8Provider.getNormalStrByDecryptXOR8("kge&gxxg&}{mzkmf|mz&~ax&]K^AXEiafIk|a~a|q");

    /**
     * Returns true when the region mark exactly matches an entry in the union of the defaults and
     * the configured list. A null configured list leaves only the defaults, and any exception
     * returns false. For example, "SG" matches the defaults, while "sg" matches nothing unless the
     * configured list contains it.
     */
    static boolean shouldDisplayIcon() {
        try {
            String regionMark = UCDeviceInfoUtil.getRegionMark();
            List<String> regionListFromServer = VipConfigHelper.getIconConfig();
            Set<String> displayRegion = new HashSet<>(DEFAULT_DISPLAY_ICON_LIST);
            if (regionListFromServer != null) {
                UCLogUtil.e(TAG, " remote region " + regionListFromServer);
                displayRegion.addAll(regionListFromServer);
            }
            UCLogUtil.e(TAG, "curr region " + regionMark + " display region " + displayRegion);
            for (String region : displayRegion) {
                if (region.equals(regionMark)) {
                    return true;
                }
            }
        } catch (Exception e) {
            UCLogUtil.e(TAG, e);
        }
        return false;
    }
}
