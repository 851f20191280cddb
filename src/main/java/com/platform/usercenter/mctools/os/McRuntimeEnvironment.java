package com.platform.usercenter.mctools.os;

import android.content.Context;
import android.os.Build;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;

/**
 * Facts about the runtime read once by init: the brand family (red/orange, green otherwise),
 * the experience mode (no account app on the device), the ROM version and the region mark.
 */
public class McRuntimeEnvironment {
    public static boolean sIsExp;
    public static boolean isRed;
    public static boolean isOrange;
    public static int mRomVersionCode;
    public static String regionMark = "";


    public static void init(Context context) {
        String brand = Build.BRAND;
        isRed = matches(McCommonXor8Provider.getBrandRed(), brand);
        isOrange = matches(McCommonXor8Provider.getBrandOrange(), brand);
        mRomVersionCode = McOsVersionUtil.getOSVersionCode();
        regionMark = McDeviceInfoUtil.getRegionMark();
        sIsExp = context != null && !hasPackage(context, McCommonXor8Provider.getUCPackageName());
    }

    /** The business system name sent in the web user agent: the brand family. */
    public static String getXBusinessSystem() {
        if (isRed) {
            return McCommonXor8Provider.getBrandRed();
        }
        if (isOrange) {
            return McCommonXor8Provider.getBrandOrange();
        }
        return McCommonXor8Provider.getBrandGreen();
    }

    private static boolean matches(String expected, String brand) {
        return expected != null && !expected.isEmpty() && expected.equalsIgnoreCase(brand);
    }

    private static boolean hasPackage(Context context, String pkg) {
        if (pkg == null || pkg.isEmpty()) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
