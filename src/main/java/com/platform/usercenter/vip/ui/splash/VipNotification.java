/*
 * Asks for the notification permission on Android 13 and later, at most twice in total. The
 * fragment's lifecycle observes it, and the constructor registers the permission launcher on that
 * fragment. checkNotification reports push status ON or OFF. While the permission is missing, it
 * asks once at first and stores a deadline 30 days later. After that deadline it asks a second
 * time and stores Long.MAX_VALUE so it never asks again. A denial shows the shared
 * permission-denied dialog.
 */
package com.platform.usercenter.vip.ui.splash;

import trace.TraceReporter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.platform.usercenter.common.business.PermissionDialogTrace;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.permissions.UcPermissionDialogHelper;
import com.platform.usercenter.support.base.BaseObserver;
import com.platform.usercenter.util.McSpHelper;
import com.platform.usercenter.vip.VipHomePageTrace;

/**
 *
 * 通知权限动态申请
 */
public class VipNotification extends BaseObserver {

    /**
     * Stores 0 if never asked, a millisecond deadline after the first request, and Long.MAX_VALUE
     * after the second.
     */
    private static final String KEY_NOTIFICATION_TIME = "key_notification_time";

    Fragment mFragment;
    private final FragmentActivity mActivity;


    private ActivityResultLauncher<String> mNotificationLauncher;


    /**
     * 通知权限
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public VipNotification(Fragment vipMineFragment) {
        this.mFragment = vipMineFragment;
        // Read once at construction, so the fragment must already be attached to an activity.
        mActivity = mFragment.getActivity();
        // The launcher has to be registered early in the fragment's lifecycle, so the constructor
        // does it rather than the moment of use.
        initNotificationLauncher();
        mFragment.getLifecycle().addObserver(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public void checkNotification() {
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(mActivity, Manifest.permission.POST_NOTIFICATIONS)) {
            TraceReporter.report(VipHomePageTrace.appPushStatus("ON"));
        } else {
            long time = McSpHelper.getStore(McBaseApp.getContext()).getLong(KEY_NOTIFICATION_TIME, 0);
            // 30L keeps the product a long: 30*24*60*60*1000 = 2,592,000,000 ms, which is above
            // the int limit of 2,147,483,647 and would overflow as an int.
            if (time == 0) { //第一次第一天申请
                startLaunchNotification();
                time = System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000;
                McSpHelper.getStore(McBaseApp.getContext()).putLong(KEY_NOTIFICATION_TIME, time);
            } else if (System.currentTimeMillis() > time) { //30天后在申请
                startLaunchNotification();
                // No clock time exceeds Long.MAX_VALUE, so this branch can never run again.
                time = Long.MAX_VALUE;
                McSpHelper.getStore(McBaseApp.getContext()).putLong(KEY_NOTIFICATION_TIME, time);
            }
            // OFF is reported on every call without the permission, whether or not a request was
            // launched.
            TraceReporter.report(VipHomePageTrace.appPushStatus("OFF"));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public void startLaunchNotification() {
        // Checks again so a direct call never relaunches the request once the permission is
        // granted.
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(mActivity, Manifest.permission.POST_NOTIFICATIONS)) {
            mNotificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            TraceReporter.report(PermissionDialogTrace.accessPermissionView(Manifest.permission.POST_NOTIFICATIONS));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public void initNotificationLauncher() {
        // 添加权限申请回调
        mNotificationLauncher = mFragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (!isGranted) {
                // Only a denial reacts, and the dialog's callback does nothing.
                UcPermissionDialogHelper.showPermissionDeniedDialog(mFragment.getActivity(),
                        () -> {
                        }, Manifest.permission.POST_NOTIFICATIONS);
            }
        });
    }
}
