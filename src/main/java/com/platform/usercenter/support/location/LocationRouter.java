/*
 * Constants for the location module: the route path used to look up the location provider, and
 * error codes for missing permissions.
 */
package com.platform.usercenter.support.location;

public class LocationRouter {
    public static final String GROUP = "/location/";
    /**
     * Resolves to "/location/location_position", the path UcLocationManager navigates to.
     */
    public static final String LOCATION_POSITION = GROUP + "location_position";

    /**
     * 缺少非敏感定位权限
     */
    public static final int ERROR_CODE_ANDROID_LOC_PERMISSION = 400;
    /**
     * 缺少敏感定位权限
     */
    public static final int ERROR_CODE_ANDROID_SENSITIVE_PERMISSION = 405;
}
