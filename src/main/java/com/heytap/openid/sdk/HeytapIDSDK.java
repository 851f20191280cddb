/*
 * Static entry point that checks whether the package "com.heytap.openid" is installed and fetches
 * identifier strings through the shared OpenIdManager held in OpenIdManager.Holder. init must run
 * first: it looks that package up through PackageManager, stores the result in isSupported, then
 * sets hasInit. Each ID getter and clear first goes through envValid, which refuses calls before
 * init, on unsupported devices, or on the main thread. When refused, the getters return "" (false
 * for the status), and clear does nothing. Otherwise the ID getters pass the application context
 * and a key string to getId.
 */
package com.heytap.openid.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;

import java.util.Objects;

/**
 * OpenID 标识符获取入口
 */

public class HeytapIDSDK {

    /**
     * Becomes true only at the end of init; envValid and isSupported() check it.
     */
    public static boolean hasInit;
    /**
     * Result of the package check in init; stays false until init has run.
     */
    public static boolean isSupported;

    /**
     * 解绑OpenID服务
     */
    public static void clear(Context context) {
        Logger.log("pkg:" + context.getPackageName() + " clear");
        if (envValid()) {
            OpenIdManager manager = OpenIdManager.Holder.manager;
            Context applicationContext = getApplicationContext(context);
            // Locks the shared manager so that the null check, unbind and reset of service run as
            // one step for any code locking the same object.
            synchronized (manager) {
                try {
                    if (manager.service != null) {
                        Logger.log("unbind");
                        applicationContext.unbindService(manager.connection);
                        manager.service = null;
                    }
                } catch (Exception e) {
                    Log.e("OpenIDHelper", "ex: unbind fail");
                }
            }
        }
    }

    public static boolean envValid() {
        if (!hasInit) {
            Log.e("OpenIDHelper", "SDK Need Init First!");
            return false;
        }
        if (!isSupported) {
            Log.e("OpenIDHelper", "NOT Supported");
            return false;
        }
        // ID lookups must therefore be made from a background thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.e("OpenIDHelper", "Get ID Cannot run on MainThread");
            return false;
        }

        return true;
    }

    /**
     * 获取APID
     */
    public static String getAPID(Context context) {
        Logger.log("getAPID");
        if (!envValid()) return "";
        return OpenIdManager.Holder.manager.getId(getApplicationContext(context), "APID");
    }

    /**
     * 获取AUID
     */
    public static String getAUID(Context context) {
        Logger.log("getAUID");
        if (!envValid()) return "";
        return OpenIdManager.Holder.manager.getId(getApplicationContext(context), "AUID");
    }

    /**
     * Prefers the application context; if it is null, the given context is returned unchanged, and
     * a null argument returns null.
     */
    public static Context getApplicationContext(Context context) {
        if (null != context) {
            Context applicationContext = context.getApplicationContext();
            if (null != applicationContext) {
                context = applicationContext;
            }
        }
        return context;
    }

    /**
     * 获取DUID
     */
    public static String getDUID(Context context) {
        Logger.log("getDUID");
        if (!envValid()) return "";
        return OpenIdManager.Holder.manager.getId(getApplicationContext(context), "DUID");
    }

    /**
     * 获取GUID
     */
    public static String getGUID(Context context) {
        Logger.log("getGUID");
        if (!envValid()) return "";
        return OpenIdManager.Holder.manager.getId(getApplicationContext(context), "GUID");
    }

    /**
     * 获取OUID
     *
     * @return OUID 匿名设备标识符
     */
    public static String getOUID(Context context) {
        Logger.log("getOUID");
        if (!envValid()) return "";
        return OpenIdManager.Holder.manager.getId(getApplicationContext(context),
                "OUID");
    }

    /**
     * 获取 OUID 授权状态
     *
     * @return Boolean 授权状态
     */
    public static boolean getOUIDStatus(Context context) {
        Logger.log("getOUIDStatus");
        if (!envValid()) return false;
        String result = OpenIdManager.Holder.manager.getId(getApplicationContext(context),
                "OUID_STATUS");
        // Only the text "TRUE", in any letter case, counts as granted; null or any other result
        // gives false.
        return "TRUE".equalsIgnoreCase(result);
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        Logger.log("init");
        OpenIdManager manager = OpenIdManager.Holder.manager;
        Context applicationContext = getApplicationContext(context);
        // Throws NullPointerException if the holder's manager is null, before any flag is changed.
        Objects.requireNonNull(manager);
        Logger.log("isSupported");

        // 已安装 com.heytap.openid 且版本号不低于 1 时才支持
        boolean supported = false;
        try {
            PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo("com.heytap.openid", 0);
            // A version code of 0 leaves the SDK unsupported, while 1 or higher enables it.
            if (packageInfo != null && packageInfo.versionCode >= 1) {
                supported = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装，视为不支持
        }
        // isSupported is stored before hasInit, so a null context throwing at the lookup above
        // leaves hasInit false.
        isSupported = supported;

        hasInit = true;
    }

    public static boolean isSupported() {
        Logger.log("isSupported");
        // Only logs before init and still returns the stored flag, which is false at that point.
        if (!hasInit) {
            Log.e("OpenIDHelper", "SDK Need Init First!");
        }
        return isSupported;
    }

    public static void setLoggable(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static String getSDKVersion() {
        return "1.0.9";
    }
}
