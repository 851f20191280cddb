/*
 * Reports whether the app's package name contains "member"; the match is case-sensitive.
 */
package com.heytap.usercenter.cta.utils;

import android.content.Context;

public class PackageNameUtil {
    public static boolean isExpandPkg(final Context context) {
        return context.getPackageName().contains("member");
    }
}
