/*
 * Content observer whose only effect, on any change, is to set MainApplication's account status
 * flag to true. UCActivityLifeCycleCallback reads that flag when an activity is destroyed to
 * decide whether to clear other tasks.
 */
package com.platform.usercenter.main;

import android.database.ContentObserver;
import android.os.Handler;

import com.platform.usercenter.tools.log.UCLogUtil;

public class UCContentObserver extends ContentObserver {

    private static final String TAG = "UCContentObserver";

    public UCContentObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        UCLogUtil.d(TAG, "===> onChange");
        MainApplication.setAccountStatus(true);
    }
}
