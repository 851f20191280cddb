/*
 * Decides whether the app's launcher icon may be shown and reports the answer through a Boolean
 * LiveData. The constructor registers the instance as a lifecycle observer of the activity.
 * checkHideLauncherIcon then either posts true and caches the region, or shows a blocking dialog
 * and listens for region-change broadcasts. On each resume, checkRegionChange compares the region
 * recorded at check time with the device's current one. If the icon is now allowed, it closes the
 * dialog and posts true. The dialog fragment and the recorded region are the state these methods
 * share.
 */
package com.platform.usercenter.vip.ui.launcher.observer;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.os.McOsVersionUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mws.view.observer.MwsBaseObserver;
import com.platform.usercenter.vip.ui.launcher.LauncherDialogFragment;
import com.platform.usercenter.vip.ui.launcher.LauncherIconConfig;
import com.platform.usercenter.vip.ui.launcher.LauncherIconManager;
import com.platform.usercenter.vip.ui.splash.init.RegionSwitchedBroadcastReceiver;
import com.platform.usercenter.vip.utils.VIPConstant;

public class VipLauncherObserver extends MwsBaseObserver {

    /**
     * Only true is ever posted here; on the hide path the LiveData simply stays without a value
     * until a region change allows the icon.
     */
    private final MutableLiveData<Boolean> mResultLiveData = new MutableLiveData<>();
    @NonNull
    private final FragmentActivity activity;
    private LauncherDialogFragment launcherDialogFragment;
    /**
     * Region read at the last check, compared on resume to detect a switch made while the dialog
     * was up; null until checkHideLauncherIcon runs.
     */
    private String mCurRegion;

    public VipLauncherObserver(@NonNull FragmentActivity activity) {
        LauncherIconManager.setAppLauncherRegion();
        // This registration is what makes onResume and onDestroy below fire with the activity's
        // lifecycle.
        activity.getLifecycle().addObserver(this);
        this.activity = activity;
    }

    private void registerRegionSwitchedReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // The action listened for depends on McOsVersionUtil.isOnOs12: a system region action when
        // it holds, otherwise the receiver's own broadcast action.
        if (McOsVersionUtil.isOnOs12()) {
            intentFilter.addAction("android.settings.OPLUS_REGION_CHANGED");
        } else {
            intentFilter.addAction(RegionSwitchedBroadcastReceiver.BROADCAST_REGION_SWITCHED);
        }
        // From Android 13 a receiver registered at runtime must state whether it is exported, so
        // the flag overload is used there; in both branches senders must hold the permission from
        // VIPConstant.getComponentSafe().
        if (Version.hasT()) {
            McBaseApp.getContext().registerReceiver(new RegionSwitchedBroadcastReceiver(), intentFilter, VIPConstant.getComponentSafe(), null, Context.RECEIVER_EXPORTED);
        } else {
            McBaseApp.getContext().registerReceiver(new RegionSwitchedBroadcastReceiver(), intentFilter, VIPConstant.getComponentSafe(), null);
        }

    }

    /**
     * 返回livedata，为true则显示，false则隐藏
     */
    public LiveData<Boolean> checkHideLauncherIcon() {
        // Recorded before deciding, so checkRegionChange can later tell whether the region moved
        // since this check.
        mCurRegion = McDeviceInfoUtil.getCurRegion();
        if (!LauncherIconConfig.shouldDisplayIcon()) {
            showLauncherDialog();
            //注册国家改变广播
            registerRegionSwitchedReceiver();
        } else {
            // postValue delivers on a later main-thread pass, so observers of the returned
            // LiveData see true after this method returns.
            mResultLiveData.postValue(true);
            LauncherIconManager.saveCacheRegion();
        }
        return mResultLiveData;
    }

    /**
     * 如果隐藏弹窗后手动修改国家，判断当前国家等于设置图标的那个国家一样则设置图标
     */
    public void checkRegionChange() {
        // Nothing to do unless the blocking dialog is currently attached.
        if (launcherDialogFragment == null || !launcherDialogFragment.isAdded()) {
            return;
        }
        // Same region as at the last check, so the earlier decision to hide still holds.
        if (mCurRegion.equals(McDeviceInfoUtil.getCurRegion())) {
            return;
        }
        // Updated even when the icon stays hidden, so the next resume compares against the newest
        // region.
        mCurRegion = McDeviceInfoUtil.getCurRegion();
        if (LauncherIconConfig.shouldDisplayIcon()) {
            dismissDialog();
            mResultLiveData.postValue(true);
            LauncherIconManager.saveCacheRegion();
        }
    }

    public void dismissDialog() {
        if (launcherDialogFragment != null && launcherDialogFragment.isAdded()) {
            launcherDialogFragment.dismiss();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Dropping the reference lets the fragment go with the activity; a later
        // showLauncherDialog builds a fresh one.
        if (launcherDialogFragment != null) {
            launcherDialogFragment = null;
        }
    }

    public void showLauncherDialog() {
        // One instance is reused and isAdded guards the show, so repeated calls never stack a
        // second dialog.
        if (launcherDialogFragment == null) {
            launcherDialogFragment = LauncherDialogFragment.newInstance();
        }

        if (!launcherDialogFragment.isAdded()) {
            launcherDialogFragment.show(activity.getSupportFragmentManager(), "VipLauncherObserver");
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Runs on every resume, so a region changed while the app was in the background is picked
        // up when the user returns.
        checkRegionChange();
    }
}
