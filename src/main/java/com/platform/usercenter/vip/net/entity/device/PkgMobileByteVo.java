/*
 * Pairs an app's package with its traffic value, icon and display name. The constructor stores
 * each argument as given, null included.
 */
package com.platform.usercenter.vip.net.entity.device;

import android.graphics.drawable.Drawable;

public class PkgMobileByteVo {
    public PkgMobileByteVo(String pkg, long trafficValue, Drawable drawable, String appName) {
        this.pkg = pkg;
        this.trafficValue = trafficValue;
        this.drawable = drawable;
        this.appName = appName;
    }

    public Drawable drawable;
    public String pkg;
    public long trafficValue;
    public String appName;
}
