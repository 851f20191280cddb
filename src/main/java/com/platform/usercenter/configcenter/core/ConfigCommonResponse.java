/*
 * Generic result wrapper with a numeric code, a message and optional data. The static factories
 * fix the code: success uses SUCCESS_CODE with an empty message, while the error variants use
 * ERROR_CODE or a caller-given code, with null data unless data is passed. isSuccess and isCache
 * each compare code against their matching constant.
 */
package com.platform.usercenter.configcenter.core;

import com.platform.usercenter.configcenter.data.ConfigCodeConstant;

public class ConfigCommonResponse<T> {
    public int code;
    public String msg;
    public T data;

    public static <T> ConfigCommonResponse<T> error(String msg) {
        return new ConfigCommonResponse<>(ConfigCodeConstant.ERROR_CODE, msg, null);
    }

    public static <T> ConfigCommonResponse<T> error(int code, String msg) {
        return new ConfigCommonResponse<>(code, msg, null);
    }

    /**
     * The only factory that carries data alongside a failure code.
     */
    public static <T> ConfigCommonResponse<T> error(int code, String msg, T data) {
        return new ConfigCommonResponse<>(code, msg, data);
    }

    public static <T> ConfigCommonResponse<T> success(T data) {
        return new ConfigCommonResponse<>(ConfigCodeConstant.SUCCESS_CODE, "", data);
    }

    private ConfigCommonResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Leaves code at 0 and both msg and data null.
     */
    public ConfigCommonResponse() {
    }

    public boolean isCache() {
        return this.code == ConfigCodeConstant.CACHE_CODE;
    }

    public boolean isSuccess() {
        return this.code == ConfigCodeConstant.SUCCESS_CODE;
    }
}
