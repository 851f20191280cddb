/*
 * Static checks of whether the device runs at least a given Android release. Each method compares
 * Build.VERSION.SDK_INT with a Build.VERSION_CODES constant using >=, so it is true on that
 * release and on every later one. No state is kept, so the checks can be called in any order and
 * from any thread.
 */
package com.platform.usercenter.mctools.os;

import android.os.Build;

/**
 * Checks of the running android API level.
 */
public class Version {


    public static boolean hasJellyBean() {
        // On a LOLLIPOP device (API 21), hasJellyBean and hasKitKat are true but hasM is false,
        // because 21 is below M's code of 23.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasL() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * This is stricter than hasL: a plain LOLLIPOP device passes hasL but not this check, which
     * needs the release after it.
     */
    public static boolean hasL_MR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static boolean hasM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasNMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }

    public static boolean hasO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean hasP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean hasQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean hasR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean hasS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean hasT() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * This is true only on UPSIDE_DOWN_CAKE and later, and the constant must exist in the compile
     * SDK for the class to build.
     */
    public static boolean hasU() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }
}
