package com.platform.usercenter.mctools.env;

/**
 * Checks of the app's build.
 */
public class EnvUtils {

    /** True for a debuggable build. */
    public static boolean isApkInDebug() {
        return EnvConstantManager.getInstance().DEBUG();
    }
}
