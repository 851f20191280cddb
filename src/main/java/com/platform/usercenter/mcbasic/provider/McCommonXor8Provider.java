package com.platform.usercenter.mcbasic.provider;

/**
 * Stand-in for the provider of the app's XOR8-hidden strings (package names, brand names, actions).
 * The hidden values are not decoded here: getNormalStrByDecryptXOR8 and the named values all read
 * as empty, so no check against them matches and no parser is handed the hidden text.
 */
public class McCommonXor8Provider {
    private static final String HIDDEN = "";


    /** No decoding: a hidden text reads as empty, like the named values. */
    public static String getNormalStrByDecryptXOR8(String str) {
        return HIDDEN;
    }

    public static String getUCPackageName() {
        return HIDDEN;
    }

    public static String getPkgnameUcPlusXor8() {
        return HIDDEN;
    }

    public static String getPkgnameOPlusXor8() {
        return HIDDEN;
    }

    public static String getPkgnameUcHtXor8() {
        return HIDDEN;
    }

    public static String getPkOpMember() {
        return HIDDEN;
    }

    public static String getPkOneMember() {
        return HIDDEN;
    }

    public static String getPkHtMember() {
        return HIDDEN;
    }

    public static String getBrandGreen() {
        return HIDDEN;
    }

    public static String getBrandGreenUppercase() {
        return HIDDEN.toUpperCase();
    }

    public static String getBrandRed() {
        return HIDDEN;
    }

    public static String getBrandOrange() {
        return HIDDEN;
    }

    /** True when the brand is the green brand. */
    public static boolean isBrandGreen(String brand) {
        return !HIDDEN.isEmpty() && HIDDEN.equalsIgnoreCase(brand);
    }
}
