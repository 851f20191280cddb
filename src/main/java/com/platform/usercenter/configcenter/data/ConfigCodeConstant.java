/*
 * Static codes only, and the private constructor keeps the class from being instantiated.
 */
package com.platform.usercenter.configcenter.data;

/**
 * Codes carried by ConfigCommonResponse.
 */
public final class ConfigCodeConstant {
    public static final int SUCCESS_CODE = 200;
    public static final int CACHE_CODE = 201;
    public static final int ERROR_CODE = -1;

    private ConfigCodeConstant() {
    }
}
