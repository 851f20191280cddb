/*
 * Forwards a JSON object sent by a web page to native listeners by posting it, typed as
 * JSONObject, on the LiveEventBus channel keyed by EventKeys.NOTIFY_NATIVE_EVENT. The page gets
 * success for any non-null request and failure only when the request object itself is null.
 */
package com.platform.usercenter.webview.executor;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;

import event.EventKeys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsApi入参：null
 * JsApi出参：{}
 * JsApi描述：接收h5事件并转发 liveeventbus : EventKeys.NOTIFY_NATIVE_EVENT
 */
@SecurityExecutor(score = 1)
@JsApi(method = "h5NotifyNativeEvent", product = "vip")
@Keep
public class H5NotifyNativeEventExecutor extends MwsBaseExecutor {

    @Override
    protected void handleJsApi(IJsApiFragment jsApiFragment, JsApiObject jsApiObject, IJsApiCallback callback) throws JSONException, IllegalArgumentException {
        if (jsApiObject != null) {
            McLogUtil.e("H5NotifyNativeEventExecutor", String.valueOf(jsApiObject.asObject()));
            if (jsApiObject.asObject() != null) {
                // 转发事件
                LiveEventBus.get(EventKeys.NOTIFY_NATIVE_EVENT, JSONObject.class).post(jsApiObject.asObject());
            }
            // Success is reported even when asObject() returned null and nothing was posted.
            invokeSuccess(callback);
        } else {
            invokeFailed(callback);
        }
    }
}
