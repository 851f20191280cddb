package com.heytap.basic.utils.system;

/**
 * Stand-in for the provider of the XOR8-hidden system class, method and property names that
 * OSVersionUtil reads. The hidden values are not decoded here: every name is empty, so the lookups
 * find nothing and the version falls back to its default.
 */
public final class SystemInfoXor8Provider {
    private static final String HIDDEN = "";

    private SystemInfoXor8Provider() {
    }

    public static String clazzColorSysBuild() {
        return HIDDEN;
    }

    public static String methodColorSysVersion() {
        return HIDDEN;
    }

    public static String romVersionPropertyOPlusSystemName() {
        return HIDDEN;
    }

    public static String romVersionPropertySystemName() {
        return HIDDEN;
    }
}
