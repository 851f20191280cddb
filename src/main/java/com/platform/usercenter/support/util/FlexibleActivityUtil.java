/*
 * Helpers for flexible windows on foldables and tablets. isFlexibleActivity gates most of them: it
 * needs an OS code of at least 29, a flexible configuration from FlexibleWindowManager, and either
 * fold mode "1" or a pad device. The URL helpers append flexible-window query parameters.
 * addOutSideTouchListener finishes tracked flexible activities on a tap outside the decor view.
 * startActivity launches with flexible ActivityOptions. Calls into FlexibleWindowManager sit in
 * try blocks, so a failure is logged and handled locally instead of reaching the caller.
 */
package com.platform.usercenter.support.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

import com.oplus.flexiblewindow.FlexibleWindowManager;
import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.device.McDeviceTypeFactory;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McOsVersionUtil;

import java.lang.ref.Reference;
import java.util.List;

import router.RouterCenter;

/**
 * <pre>
 *     desc   : 自由窗口功能工具
 *
 * </pre>
 */
public class FlexibleActivityUtil {

    private static final String TAG = "FlexibleActivityUtil";
    public static final int FLEXIBLE_ACTIVITY_POSITION_RIGHT = 2;

    /**
     *  给跳转链接添加flexibleActivity相关参数
     */
    public static String addUrlFlexibleParams(Configuration configuration, String url) {
        // Example: for "page" with a non-flexible configuration the result is
        // "page?isFlexibleActivity=true&flexiblePosition=2&isDescendant=false&isHideStatusBarHeight=false".
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        uriBuilder.appendQueryParameter("isFlexibleActivity", "true");
        uriBuilder.appendQueryParameter("flexiblePosition", String.valueOf(FLEXIBLE_ACTIVITY_POSITION_RIGHT));
        uriBuilder.appendQueryParameter("isDescendant", String.valueOf(false));
        // A null configuration skips the flexible check and yields isHideStatusBarHeight=false.
        if (configuration != null && isFlexibleActivity(configuration)) {
            uriBuilder.appendQueryParameter("isHideStatusBarHeight", "true");
        } else {
            uriBuilder.appendQueryParameter("isHideStatusBarHeight", "false");
        }
        return uriBuilder.toString();
    }
    
    /**
     *  跳转时参数校验并添加flexibleActivity参数方法
     */
    public static String checkAndAddUrlFlexibleParams(Configuration configuration, String url) {
        // Null or empty input returns an empty string rather than a URL.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Only URLs whose isFlexibleActivity query value is exactly "true" get the parameter set
        // appended, with the status-bar flag recomputed from the given configuration. Any other
        // URL, including one with "TRUE" or no such parameter, is returned unchanged.
        if ("true".equals(Uri.parse(url).getQueryParameter("isFlexibleActivity"))) {
            return addUrlFlexibleParams(configuration, url);
        } else {
            return url;
        }
    }

    /**
     * <pre>
     *     desc   : 给activity添加自由窗口空白区域点击事件处理
     *
     * </pre>
     */
    public static void addOutSideTouchListener(final Activity activity) {
        // The listener is installed only if the configuration counts as flexible at call time; the
        // shown code does not check again after later configuration changes.
        if (isFlexibleActivity(activity.getResources().getConfiguration())) {
            activity.getWindow().getDecorView().setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only ACTION_DOWN is tested, so one gesture outside the bounds triggers at
                    // most one close pass.
                    if (isOutOfBounds(v, event)) {
                        finishFlexibleActivity();
                    }
                }
                // Returning false leaves the event unconsumed, so normal touch handling continues.
                return false;
            });
        }
    }

    /**
     * <pre>
     *     desc   : 关闭所有处于自由窗口中的activity
     *
     * </pre>
     */
    private static void finishFlexibleActivity() {
        // The provider's activity registry is the only source of activities to close; if the
        // provider is missing, nothing happens.
        IPublicServiceProvider provider = (IPublicServiceProvider) RouterCenter.getInstance()
                .build("/PublicService/provider").navigation();
        if (provider == null) {
            return;
        }
        // Each registry entry holds a list of references; null or empty lists and cleared
        // references are skipped.
        SparseArray<List<Reference<Activity>>> createActivity = provider.getCreateActivity();
        for (int i = 0; i < createActivity.size(); i++) {
            List<Reference<Activity>> list = createActivity.valueAt(i);
            if (list == null || list.isEmpty()) {
                continue;
            }
            for (Reference<Activity> activityReference : list) {
                if (activityReference == null || activityReference.get() == null) {
                    continue;
                }
                Activity activity = activityReference.get();
                Configuration configuration = activity.getResources().getConfiguration();
                try {
                    // Each live activity is checked on its own, so non-flexible ones stay open. A
                    // Throwable from the check is logged and the loop moves on.
                    if (FlexibleWindowManager.isFlexibleActivitySuitable(configuration)) {
                        activity.finish();
                    }
                } catch (Throwable e) {
                    McLogUtil.e(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * <pre>
     *     desc   : 判断是否为折叠屏或平板上的自由窗口
     *
     * </pre>
     */
    public static boolean isFlexibleActivity(Configuration configuration) {
        boolean result = false;
        // Below OS code 29, FlexibleWindowManager is never called and the answer is false.
        if (McOsVersionUtil.getOSVersionCode() >= 29) {
            try {
                result = FlexibleWindowManager.isFlexibleActivity(configuration);
                if (result) {
                    // A flexible configuration alone is not enough. The device must also report
                    // fold mode "1" or be a pad, so a flexible window on any other device returns
                    // false.
                    result = TextUtils.equals("1", McDeviceInfoUtil.getFoldMode(McBaseApp.getContext())) || McDeviceTypeFactory.isPad(McBaseApp.getContext());
                }
            } catch (Throwable e) {
                result = false;
                McLogUtil.e(TAG, e.getMessage());
            }
        }
        return result;
    }

    private static boolean isOutOfBounds(View view, MotionEvent event) {
        // Event coordinates are truncated to ints and compared with the view's left, right, top
        // and bottom; a touch exactly on an edge counts as inside.
        int x = (int) event.getX();
        int y = (int) event.getY();
        int left = view.getLeft();
        int right = view.getRight();
        int top = view.getTop();
        int bottom = view.getBottom();
        return (x < left || x > right || y < top || y > bottom);
    }

    /**
     * <pre>
     *     desc   : 设置导航栏颜色
     *
     * </pre>
     */
    public static void setStatusBarColorValue(Activity activity, @ColorInt int colorValue) {
        Configuration configuration = activity.getResources().getConfiguration();
        try {
            // Unlike isFlexibleActivity, this check needs fold mode "1" and does not accept pads
            // alone; when it passes, the navigation bar color is set.
            if ((McOsVersionUtil.getOSVersionCode() >= 29)
                    && FlexibleWindowManager.isFlexibleActivity(configuration)
                    && TextUtils.equals("1", McDeviceInfoUtil.getFoldMode(McBaseApp.getContext()))) {
                activity.getWindow().setNavigationBarColor(colorValue);
            }
        } catch (Throwable e) {
            McLogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * 给Activity增加属性并拉屏显示
     *
     * @param activity         StartActivity
     * @param intent           Intent
     * @param flexiblePosition 拉屏的位置
     * @param isDescendant     是否为子级页面
     */
    public static void startActivity(Activity activity, Intent intent, int flexiblePosition, boolean isDescendant) {
        if (McOsVersionUtil.getOSVersionCode() >= 29) {
            try {
                // The flexible flags travel as extras that FlexibleWindowManager.setExtraBundle
                // attaches to a basic ActivityOptions.
                ActivityOptions flexibleActivityOptions = ActivityOptions.makeBasic();
                Bundle extraOptions = new Bundle();
                extraOptions.putBoolean("androidx.activity.StartFlexibleActivity", true);
                extraOptions.putInt("androidx.activity.FlexiblePosition", flexiblePosition);
                extraOptions.putBoolean("androidx.activity.FlexibleDescendant", isDescendant);

                activity.startActivity(intent, FlexibleWindowManager.getInstance().setExtraBundle(flexibleActivityOptions, extraOptions));
            } catch (Exception e) {
                // If building or using the flexible options throws an Exception, the intent is
                // started without options so the navigation still happens.
                McLogUtil.e(TAG, e);
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(intent);
        }
    }
}
