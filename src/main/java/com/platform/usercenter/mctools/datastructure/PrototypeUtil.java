package com.platform.usercenter.mctools.datastructure;

/**
 * Reads numbers and flags from text, with 0 and false for text that is not one.
 */
public class PrototypeUtil {

    private PrototypeUtil() {
    }

    public static int getInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True for "true" (any case) or "1". */
    public static boolean getBoolean(String value) {
        return value != null && ("true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim()));
    }
}
