/*
 * Turns an OkHttp response or a failed call into a flat map of string metrics for upload.
 * collectData records timing and size figures, then the HTTP status, then, for status 200 only,
 * fields parsed from the JSON body, and finally fixed network library entries.
 * collectExceptionData records only the URL, foreground state and exception message. Every method
 * writes into the caller's map, so a later put replaces an earlier value under the same key.
 */
package com.platform.usercenter.net.monitor;

import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.ActivityManager;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class NetMonitorCollector {
    private static final Charset UTF8 = StandardCharsets.UTF_8;
    private static String SUCCESS = "success";
    private static String ERROR_MSG = "error_msg";
    private static String TAG = "NetMonitorCollector";

    public static void collectData(Map<String, String> stringStringMap, Response response) throws IOException {
        handleBasicData(stringStringMap, response);
        handleCodeData(stringStringMap, response);
        handleNetLibData(stringStringMap);
    }

    public static void collectExceptionData(Map<String, String> stringStringMap, Call call, Exception e) {
        // With any null argument the map is returned unchanged.
        if (stringStringMap == null || call == null || e == null) {
            return;
        }
        String url_path = call.request().url().toString();
        String message = e.getMessage();
        stringStringMap.put("url_path", url_path);
        stringStringMap.put("is_foreground", String.valueOf(ActivityManager.isForgroundApp()));
        stringStringMap.put(ERROR_MSG, message);
    }

    private static void handleAccountApiData(Map<String, String> stringStringMap, JSONObject object) {
        // optBoolean falls back to false when the key is missing or not a boolean, so a body with
        // "success" but no "error" object adds only the success entry.
        boolean success = object.optBoolean(SUCCESS);
        stringStringMap.put(SUCCESS, String.valueOf(success));
        JSONObject errorObject = object.optJSONObject("error");
        if (errorObject != null) {
            int err_code = errorObject.optInt("code");
            // The whole error object is stored as JSON text under error_msg, not just a message
            // field.
            String err_msg = errorObject.toString();
            stringStringMap.put("api_code", String.valueOf(err_code));
            stringStringMap.put(ERROR_MSG, err_msg);
        }
    }

    private static void handleApiInfo(Map<String, String> stringStringMap, Response response) throws IOException {
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return;
        }
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        try {
            // Reading from a clone leaves the buffered bytes in the source, so a later read of the
            // response body still sees the full content.
            String body = buffer.clone().readString(UTF8);
            JSONObject jsonObject = new JSONObject(body);
            // A success key takes precedence, and a body with only result uses the credit format.
            // Any other body, or text that is not a JSON object, adds no fields, and parse errors
            // are only logged.
            if (jsonObject.has(SUCCESS)) {
                handleAccountApiData(stringStringMap, jsonObject);
            } else if (jsonObject.has("result")) {
                handleCreditApiData(stringStringMap, jsonObject);
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e.getMessage());
        }
    }

    private static void handleBasicData(Map<String, String> stringStringMap, Response response) throws IOException {
        // Starting at 0 reports a missing body as "0". OkHttp returns -1 for an unknown length,
        // which becomes "unknown".
        long contentLength = 0;
        String response_size_unit = "";
        if (response.body() != null) {
            contentLength = response.body().contentLength();
        }

        if (contentLength != -1) {
            response_size_unit += contentLength;
        } else {
            response_size_unit = "unknown";
        }

        stringStringMap.put("url_path", response.request().url().toString());
        stringStringMap.put("request_timestamp", String.valueOf(response.sentRequestAtMillis()));
        stringStringMap.put("response_timestamp", String.valueOf(response.receivedResponseAtMillis()));
        // Both timestamps are in milliseconds, so sent at 1000 and received at 1250 gives "250ms".
        stringStringMap.put("http_time", (response.receivedResponseAtMillis() - response.sentRequestAtMillis()) + "ms");
        stringStringMap.put("request_header_size", String.valueOf(response.request().headers().byteCount()));
        stringStringMap.put("request_body_size", String.valueOf(response.request().body() != null ? response.request().body().contentLength() : 0));
        stringStringMap.put("response_header_size", String.valueOf(response.headers().byteCount()));
        stringStringMap.put("response_body_size", response_size_unit);
        stringStringMap.put("is_foreground", String.valueOf(ActivityManager.isForgroundApp()));
    }

    private static void handleCodeData(Map<String, String> stringStringMap, Response response) throws IOException {
        stringStringMap.put("http_code", String.valueOf(response.code()));
        // Any other code, including other 2xx codes, leaves http_code as the only status field.
        if (response.code() != 200) {
            return;
        }
        handleApiInfo(stringStringMap, response);
    }

    private static void handleCreditApiData(Map<String, String> stringStringMap, JSONObject object) {
        // A missing result yields -1, and only exactly 10000 counts as success, so 0 gives success
        // false with api_code "0".
        int result_code = object.optInt("result", -1);
        boolean success = result_code == 10000;
        String result_msg = object.optString("resultMsg");
        stringStringMap.put("api_code", String.valueOf(result_code));
        stringStringMap.put(ERROR_MSG, result_msg);
        stringStringMap.put(SUCCESS, String.valueOf(success));
    }

    private static void handleNetLibData(Map<String, String> stringStringMap) {
        try {
            stringStringMap.put("net_lib", "com.heytap.okhttp.extension");
            stringStringMap.put("net_version", "3.12.12.236");
        } catch (Throwable e) {
            McLogUtil.e(TAG, e.getMessage());
        }
    }
}
