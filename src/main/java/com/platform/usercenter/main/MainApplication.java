package com.platform.usercenter.main;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.platform.usercenter.UCOplusTrackManager;
import com.platform.usercenter.UcCommonInit;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.msgcenter.PushGeneratedRegister;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.ProcessUtil;

/**
 * 账号中心主工程入口
 */
public class MainApplication extends Application {
    private static final String TAG = "MainApplication";

    /**
     * Set when the account content changes (by the account content observer); cleared once the
     * activities of other tasks have been removed after a logout.
     */
    public static volatile boolean mAccountStatus;

    public static void setAccountStatus(boolean accountStatus) {
        mAccountStatus = accountStatus;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, so it happens in every process and before any content
        // provider or onCreate code can use it.
        UcCommonInit.INSTANCE.initFirst(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Push registration, tracking upload and member setup run only when isMainProcessOrEmpty
        // holds; other processes skip them.
        if (ProcessUtil.isMainProcessOrEmpty(this)) {
            PushGeneratedRegister.init();
            new UCOplusTrackManager().uploadRoadLocStats();
            UcCommonInit.INSTANCE.initOnCreateMember(this);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Frees Glide's in-memory image cache only; disk cache is untouched.
        GlideManager.getInstance().clearImageMemoryCache(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        McLogUtil.e(TAG, "onTrimMemory " + level);
    }

    @Override
    public Resources getResources() {
        // Every resource lookup through the application context passes through McDisplayUtil here.
        return McDisplayUtil.getFontNoScaleResource(this, super.getResources());
    }

}
