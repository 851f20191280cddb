/*
 * Reads the OS version two ways: an integer code, got by reflectively calling a static method on a
 * class whose names come from SystemInfoXor8Provider, and a ROM version string read from system
 * properties, falling back to a second property. isAboveOs12 compares the integer code against a
 * fixed threshold, so it inherits the code's 0 default on failure.
 */
package com.heytap.basic.utils.device;

import com.heytap.basic.utils.system.SystemInfoXor8Provider;
import com.heytap.basic.utils.system.SystemPropertyUtils;

import java.lang.reflect.Method;

/**
 * OS Version helper class
 */
public class OSVersionUtil {
    /**
     * Threshold for isAboveOs12: a reported code of 23 or more returns true, 22 or less returns
     * false.
     */
    private static final int OPLUS_OS_12_0 = 23;
    private static final String DEFAULT_NULL = "";

    /**
     * 获得ColorOs版本号
     *
     * @return 版本号,默认为0
     */
    public static int getOSVersionCode() {
        int versionCode = 0;
        try {
            Class<?> buildVersionCls = Class.forName(
                SystemInfoXor8Provider.clazzColorSysBuild());
            Method versionMethod = buildVersionCls.getDeclaredMethod(
                SystemInfoXor8Provider.methodColorSysVersion());
            // The Class object is passed as the receiver, which a static method ignores; any
            // failure, including a missing class, missing method or null result hitting the
            // Integer unboxing, leaves versionCode at 0.
            versionCode = (Integer) versionMethod.invoke(buildVersionCls);
        } catch (Exception e) {
            // version code stays 0 when it cannot be read
        }
        return versionCode;
    }

    /**
     * 获取ROM版本号
     *
     * @return ROM版本号
     */
    public static String getOsVersion() {
        String version = SystemPropertyUtils.get(
            SystemInfoXor8Provider.romVersionPropertyOPlusSystemName(), DEFAULT_NULL);
        // An unset first property yields the empty default, which triggers the lookup of the
        // second property with the same empty default.
        if (DEFAULT_NULL.equals(version)) {
            version = SystemPropertyUtils.get(SystemInfoXor8Provider.romVersionPropertySystemName(),
                DEFAULT_NULL);
        }
        return version;
    }

    private OSVersionUtil() {
    }

    /**
     * 是否为12以上系统
     *
     * @return 是否为12版本以上的系统
     */
    public static boolean isAboveOs12() {
        // Because a failed read yields 0, this returns false rather than throwing.
        return getOSVersionCode() >= OPLUS_OS_12_0;
    }
}
