package com.heytap.store.base.core.http;

import android.net.Uri;
import android.text.TextUtils;

import com.heytap.store.base.core.state.UrlConfig;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

/**
 * 商城网络请求的全局参数（由 SDK 初始化时写入），以及给请求和 H5 加公共参数的方法。
 */
public class GlobalParams {

    public static String APP_ID = "";
    public static String APP_KEY = "";
    public static String APP_CHANNEL = "";
    public static String CHANNEL = "";
    public static String IMEI = "";
    public static String CLIENT_PACKAGE_NAME = "";
    public static String CLIENT_VERSION_CODE = "";
    public static String APK_VERSION = "";

    /** 只有发往商城接口域名的请求才加公共参数 */
    public static boolean isAddGlobalUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(UrlConfig.ENV.getServerApiHost()).getHost();
        return host != null && host.equals(Uri.parse(url).getHost());
    }

    private static Map<String, String> commonParams() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", APP_ID);
        map.put("appKey", APP_KEY);
        map.put("channel", CHANNEL);
        map.put("appChannel", APP_CHANNEL);
        map.put("imei", IMEI);
        map.put("clientPackage", CLIENT_PACKAGE_NAME);
        map.put("clientVersionCode", CLIENT_VERSION_CODE);
        map.put("apkVersion", APK_VERSION);
        return map;
    }

    public static Headers.Builder addCommonHeaderForRequest(Headers.Builder builder) {
        for (Map.Entry<String, String> entry : commonParams().entrySet()) {
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder;
    }

    public static String addCommonParamsToUrlForH5(String url) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : commonParams().entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    public static Map<String, String> addCommonParamsToHeaderForH5() {
        return commonParams();
    }

    /**
     * 按 map 的顺序拼 key=value&...&key=signKey，取其 MD5（小写十六进制）。
     */
    public static String veritySign(Map<String, ?> map, String signKey) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(signKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }
}
