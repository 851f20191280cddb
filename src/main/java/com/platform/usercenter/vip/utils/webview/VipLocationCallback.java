/*
 * Supplies coordinates from LocationUtils, reading the entity afresh on each call, so latitude and
 * longitude may come from different readings; 0.0 is returned when no entity is available.
 */
package com.platform.usercenter.vip.utils.webview;

import com.platform.sdk.center.preload.ILocationCallback;
import com.platform.usercenter.support.location.LocationInfoEntity;
import com.platform.usercenter.vip.utils.LocationUtils;

public class VipLocationCallback implements ILocationCallback {
    @Override
    public double getLatitude() {
        LocationInfoEntity location = LocationUtils.getLocationInfoEntity();
        return location != null ? location.getLatitude() : 0D;
    }

    @Override
    public double getLongitude() {
        LocationInfoEntity location = LocationUtils.getLocationInfoEntity();
        return location != null ? location.getLongitude() : 0D;
    }
}
