/*
 * Helpers that adapt screens to flexible floating windows on fold or pad devices.
 * isFlexibleActivity is the common gate: it needs an OS version code of at least Q, Version.hasU()
 * false, FlexibleWindowManager reporting a flexible configuration, and either fold mode "1" or a
 * pad device. The outside-touch listener and the URL helpers rely on it. A tap outside the decor
 * view asks the routed public-service provider for every created activity and finishes each one
 * whose configuration suits a flexible window. startActivity launches with flexible options when
 * the version checks pass, and otherwise makes a plain launch.
 */
package com.platform.usercenter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.oplus.flexiblewindow.FlexibleWindowManager;
import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.tools.device.UCDeviceInfoUtil;
import com.platform.usercenter.tools.device.UCDeviceTypeFactory;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.os.UCOSVersionUtil;
import com.platform.usercenter.tools.os.Version;

import java.lang.ref.Reference;
import java.util.List;

import router.RouteManager;

/**
 * Flexible 折叠屏小折
 **/
public class FlexibleActivityUtil {

    private static final String TAG = "FlexibleActivityUtil";
    /**
     * Written as flexiblePosition by addUrlFlexibleParams; startActivity takes its position from
     * the caller instead.
     */
    public static final int FLEXIBLE_ACTIVITY_POSITION_RIGHT = 2;

    //添加点击外部区域监听
    public static void addOutSideTouchListener(Activity activity) {
        // The listener is installed only if the configuration is flexible at call time; a later
        // configuration change neither adds nor removes it.
        if (isFlexibleActivity(activity.getResources().getConfiguration())) {
            activity.getWindow().getDecorView().setOnTouchListener((view, motionEvent) -> {
                // Only ACTION_DOWN is tested, so one outside tap triggers finishing once rather
                // than on every move event.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(view, motionEvent)) {
                    finishFlexibleActivity();
                }
                // Returning false leaves the event unconsumed, so the decor view's normal touch
                // handling still runs.
                return false;
            });
        }
    }

    /**
     * appendQueryParameter adds rather than replaces, so keys already in url stay and a second
     * copy follows. Example: page?x=1 under a flexible config becomes
     * page?x=1&isFlexibleActivity=true&flexiblePosition=2&isDescendant=false&isHideStatusBarHeight=true.
     */
    public static String addUrlFlexibleParams(Configuration newConfig, String url){
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("isFlexibleActivity", "true")
                .appendQueryParameter("flexiblePosition", String.valueOf(FlexibleActivityUtil.FLEXIBLE_ACTIVITY_POSITION_RIGHT))
                .appendQueryParameter("isDescendant", String.valueOf(false));
        // A null configuration is treated like a non-flexible one, giving
        // isHideStatusBarHeight=false.
        if (newConfig == null || !FlexibleActivityUtil.isFlexibleActivity(newConfig)){
            builder.appendQueryParameter("isHideStatusBarHeight", String.valueOf(false));
        } else {
            builder.appendQueryParameter("isHideStatusBarHeight", String.valueOf(true));
        }
        return builder.toString();
    }

    /**
     * H5 弹窗处理适配
     * @param newConfig newConfig
     * @param url url
     * @return String
     */
    public static String checkAndAddUrlFlexibleParams(Configuration newConfig, String url){
        // A null or empty url yields an empty string rather than null.
        if (TextUtils.isEmpty(url)){
            return "";
        }
        Uri uri = Uri.parse(url);
        String isFlexibleActivity = uri.getQueryParameter("isFlexibleActivity");
        // Only a url whose first isFlexibleActivity parameter is exactly "true" gets the extra
        // parameters; any other value, or none, returns url unchanged.
        if (isFlexibleActivity != null && isFlexibleActivity.equals("true")) {
            return addUrlFlexibleParams(newConfig, url);
        }
        return url;
    }

    /**
     * Finishes every live activity in all groups the provider tracks if FlexibleWindowManager
     * finds its configuration suitable; it doesn't check which activity got the tap.
     */
    private static void finishFlexibleActivity() {
        // The provider is looked up by route path on each call; if nothing comes back, no activity
        // is finished.
        IPublicServiceProvider provider = (IPublicServiceProvider) RouteManager.getInstance().build("/PublicService/provider").navigation();
        if (provider == null) {
            return;
        }
        SparseArray<List<Reference<Activity>>> activityMap = provider.getCreateActivity();
        for (int i = 0; i < activityMap.size(); i++) {
            List<Reference<Activity>> activityList = activityMap.valueAt(i);
            if (activityList != null && !activityList.isEmpty()) {
                for (Reference<Activity> reference : activityList) {
                    // Cleared references, whose activity has been collected, are skipped.
                    if (reference != null && reference.get() != null) {
                        Activity activity = reference.get();
                        Configuration configuration = activity.getResources().getConfiguration();
                        // Each check has its own try, so a Throwable for one activity is logged
                        // and the loop goes on with the rest.
                        try {
                            if (FlexibleWindowManager.isFlexibleActivitySuitable(configuration)) {
                                activity.finish();
                            }
                        } catch (Throwable e) {
                            UCLogUtil.e(TAG, e.getMessage());
                        }

                    }
                }
            }
        }

    }

    /**
     * Returns false without asking FlexibleWindowManager when the version code is below Q or
     * Version.hasU() is true, and also when any check throws.
     */
    public static boolean isFlexibleActivity(Configuration newConfig) {
        if (UCOSVersionUtil.getOSVersionCode() >= Build.VERSION_CODES.Q && !Version.hasU()) {
            try {
                return FlexibleWindowManager.isFlexibleActivity(newConfig) && (
                        TextUtils.equals("1", UCDeviceInfoUtil.getFoldMode(BaseApp.mContext)) ||
                                UCDeviceTypeFactory.isPad(BaseApp.mContext) );
            } catch (Throwable e) {
                UCLogUtil.e(TAG, e.getMessage());
            }

        }
        return false;
    }

    /**
     * Compares the event's view-relative coordinates, truncated to int, with the view's edges in
     * its parent; a point exactly on an edge counts as inside.
     */
    private static boolean isOutOfBounds(View view, MotionEvent motionEvent) {
        int mX = (int) motionEvent.getX();
        int mY = (int) motionEvent.getY();
        return mX < view.getLeft() || mX > view.getRight() || mY < view.getTop() || mY > view.getBottom();
    }

    /**
     * 小窗模式下设置导航栏颜色
     *
     * @param activity Activity
     * @param color    导航栏颜色资源
     */
    public static void setStatusBar(Activity activity, @ColorRes int color) {
        Configuration newConfig = activity.getResources().getConfiguration();
        try {
            // Unlike isFlexibleActivity, this accepts only fold mode "1", so a pad with another
            // fold mode keeps its navigation bar color.
            if ((UCOSVersionUtil.getOSVersionCode() >= Build.VERSION_CODES.Q &&
                    FlexibleWindowManager.isFlexibleActivity(newConfig)) && !Version.hasU()
                    && TextUtils.equals("1", UCDeviceInfoUtil.getFoldMode(BaseApp.mContext))) {
                activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, color));
            }
        } catch (Throwable e) {
            UCLogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * layoutPosition and isDescendant travel in an extra bundle that FlexibleWindowManager
     * combines with basic options into the bundle given to startActivity.
     */
    public static void startActivity(Activity activity,
                                    Intent intent, int layoutPosition, boolean isDescendant) {
        if (UCOSVersionUtil.getOSVersionCode() >= Build.VERSION_CODES.Q && !Version.hasU()) {
            try {
                ActivityOptions options = ActivityOptions.makeBasic();
                Bundle extraBundle = new Bundle();
                extraBundle.putBoolean("androidx.activity.StartFlexibleActivity", true);
                extraBundle.putInt("androidx.activity.FlexiblePosition", layoutPosition);
                extraBundle.putBoolean("androidx.activity.FlexibleDescendant", isDescendant);
                Bundle optionsBundle = FlexibleWindowManager.getInstance().setExtraBundle(options, extraBundle);
                activity.startActivity(intent, optionsBundle);
            } catch (Exception e) {
                UCLogUtil.e(TAG, e);
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(intent);
        }
    }

}
