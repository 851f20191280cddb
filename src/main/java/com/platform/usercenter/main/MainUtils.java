/*
 * Static helpers for the main package: typed reads and writes of stored values through BsSpHelper,
 * a stored flag for the data-migration permission fix, package-name checks, and broadcast action
 * strings.
 */
package com.platform.usercenter.main;

import android.content.Context;

import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.basic.provider.UCCommonXor8Provider;

class MainUtils {
    private static final String DATA_MIGRATE_PERMISSION_FIX = "data_migrate_permission_fix";
    static final String KEY_LAUNCHER_ICON_UPDATE_VERSION = "key_launcher_icon_update_version";
    static final String BROADCAST_APP_CLOSE = "com." + UCCommonXor8Provider.getBrandGreen() + ".usercenter.intent.close";

    static final String BROADCAST_REGION_SWITCHED = UCCommonXor8Provider.getNormalStrByDecryptXOR8("iflzgal&{m||afo{&GXXGWZMOAGFWK@IFOML");

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        // The result is cast and unboxed to int, so the helper has to return an Integer for
        // int.class; a null return would throw here.
        return (int) BsSpHelper.getSpValue(context, key, defValue, int.class);
    }

    static boolean getDataMigratePermissionFix(Context context) {
        return (boolean) BsSpHelper.getSpValue(context, DATA_MIGRATE_PERMISSION_FIX, false, boolean.class);
    }

    static String getPackageName(Context context) {
        return context.getPackageName();
    }

    static boolean isOplus() {
        // Compares the running package name with the provider's value, so the result depends on
        // the package the app runs as. BaseApp.mContext must be set before the call.
        return UCCommonXor8Provider.getPkgnameOPlusXor8().equals(BaseApp.mContext.getPackageName());
    }

    static void setDataMigratePermissionFix(Context context, boolean fix) {
        BsSpHelper.setSpValue(context, DATA_MIGRATE_PERMISSION_FIX, fix);
    }

    public static void setInt(Context context, String key, int value) {
        BsSpHelper.setSpValue(context, key, value);
    }
}
