/*
 * Application subclass whose only added behavior is that every resource lookup goes through
 * McDisplayUtil.getFontNoScaleResource wrapping the default resources; the other lifecycle
 * overrides only call super.
 */
package com.platform.usercenter;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.platform.usercenter.mctools.ui.McDisplayUtil;

@Deprecated
public class CommonApplication extends Application {
    private static final String TAG = "MainApplication";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public Resources getResources() {
        return McDisplayUtil.getFontNoScaleResource(this, super.getResources());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
