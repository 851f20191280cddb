/*
 * Opens the UcCaptureActivity scanner from a web page and returns the scanned text as {"result":
 * ...}. The outcome comes through the fragment's activity-result callback, so the page's callback
 * fires only after the scanner closes.
 */
package com.platform.usercenter.webview.executor;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.client.android.UcCaptureActivity;
import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsApi入参：null
 * JsApi出参：{"result":"XDA829NFJFUSJDFUWE"}
 * JsApi描述：native扫码
 */
@SecurityExecutor(score = 60)
@JsApi(method = "launchScan", product = "vip")
@Keep
public class LaunchScanExecutor extends MwsBaseExecutor {
    private static final String TAG = "LaunchScanExecutor";

    @Override
    protected void handleJsApi(IJsApiFragment jsApiFragment, JsApiObject jsApiObject,
                               IJsApiCallback callback) throws Throwable {
        try {
            Intent intent = new Intent(jsApiFragment.getActivity(), UcCaptureActivity.class);
            // Request code 1 is used; the lambda runs once the scanner returns, with its result
            // code and intent.
            jsApiFragment.startActivityForResult(intent, 1, (resultCode, data) -> {
                // A cancelled scan or a missing result intent both fail with the message "scan
                // fail".
                if (resultCode != Activity.RESULT_OK || data == null) {
                    invokeFailed(callback, "scan fail");
                    return;
                }
                String result = data.getStringExtra("scan_result_string");
                JSONObject res = new JSONObject();
                try {
                    // putOpt skips a null value, so when the scanner sets no "scan_result_string"
                    // extra the page still gets success with an empty object.
                    res.putOpt("result", result);
                    invokeSuccess(callback, res);
                } catch (JSONException e) {
                    McLogUtil.e(TAG, e.getMessage());
                    invokeFailed(callback, e.getMessage());
                }
            });
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            invokeFailed(callback, e.getMessage());
        }
    }
}
