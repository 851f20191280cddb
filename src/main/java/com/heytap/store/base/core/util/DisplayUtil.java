package com.heytap.store.base.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.heytap.store.platform.tools.ContextGetterUtils;

/**
 * 屏幕尺寸与窗口形态工具
 */
public class DisplayUtil {

    /** 设计稿基准宽度（dp） */
    private static final float DESIGN_WIDTH_DP = 360f;
    /** 平板窗口最小宽度（dp） */
    private static final int PAD_WINDOW_WIDTH_DP = 840;
    /** 大屏（折叠屏展开/平板）窗口最小宽度（dp） */
    private static final int FOLD_WINDOW_WIDTH_DP = 600;

    private static Context app() {
        return ContextGetterUtils.INSTANCE.getApp();
    }

    private static DisplayMetrics metrics(Context context) {
        return (context == null ? app() : context).getResources().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        return dip2px(app(), dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    /** 按设计稿宽度等比换算的像素值 */
    public static int px2px(float pxValue) {
        DisplayMetrics dm = metrics(null);
        float screenWidthDp = dm.widthPixels / dm.density;
        return (int) (pxValue * dm.density * screenWidthDp / DESIGN_WIDTH_DP + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        return (int) (pxValue / metrics(context).scaledDensity + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * metrics(context).scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** 包含系统栏的整屏高度 */
    public static int getFullScreenHeight() {
        WindowManager wm = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return getScreenHeight(app());
        }
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context == null ? app() : context, "status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getSystemDimen(app(), "navigation_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static Configuration configuration() {
        return app().getResources().getConfiguration();
    }

    /** 平板设备：最小宽度不小于 600dp 且屏幕为大尺寸 */
    public static boolean isPad() {
        Configuration config = configuration();
        return config.smallestScreenWidthDp >= FOLD_WINDOW_WIDTH_DP
                && (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** 折叠屏设备：带铰链角度传感器 */
    public static boolean isFoldDevice() {
        return app().getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

    /** 当前窗口为大屏宽度（折叠屏展开或平板） */
    public static boolean isFoldWindow() {
        return configuration().screenWidthDp >= FOLD_WINDOW_WIDTH_DP;
    }

    /** 当前窗口为平板宽度 */
    public static boolean isPadWindow() {
        return configuration().screenWidthDp >= PAD_WINDOW_WIDTH_DP;
    }

    /** 是否处于系统的平行视窗中 */
    public static boolean isInMagicWindow() {
        return configuration().toString().contains("magic-windows");
    }

    /** 窗口宽度足够分栏显示 */
    public static boolean needSplitWindow() {
        return isFoldWindow();
    }

    /** 应用窗口比物理屏幕窄，即处于分屏中 */
    public static boolean isRealSpitWindow() {
        DisplayMetrics dm = metrics(null);
        int windowWidthPx = (int) (configuration().screenWidthDp * dm.density + 0.5f);
        WindowManager wm = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return false;
        }
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return windowWidthPx < Math.min(point.x, point.y) || windowWidthPx < point.x - getNavigationBarHeight();
    }

    public static void setActivityScreenOrientation(Activity activity, int orientation) {
        if (activity != null && activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
        }
    }
}
