/*
 * Forwards a web page request to an on-device content provider and returns its reply. The page's
 * uri, action and data go into ContentResolver.call, and the provider's response string is parsed
 * as JSON for the success callback. A null at any step ends in invokeFailed: no app context, a
 * refused uri, an exception, no result bundle or an unparsable reply.
 */
package com.platform.usercenter.webview.executor;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.webview.data.WebViewConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 小布业务通用api
 */
@JsApi(method = WebViewConstant.ASSISTANT_SCREEN_APP,
        product = WebViewConstant.PRODUCT)
@SecurityExecutor(score = 1)
@Keep
public class AssistantScreenExecutor extends MwsBaseExecutor {
    private static final String TAG = "AssistantScreenExecutor";

    /**
     * Used when the page sends no uri; its authority is the only one isAssistantScreenUri accepts.
     */
    private static final String DEFAULT_URI = "content://com.coloros.assistantscreen.card.instant.provider";

    /**
     * Default action, passed as the method name of the provider call.
     */
    private static final String DEFAULT_SUBSCRIBE = "0";

    private JSONObject parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            return new JSONObject(response);
        } catch (JSONException e) {
            McLogUtil.e(TAG, e);
            return null;
        }
    }

    private JSONObject parseRequest(JsApiObject jsApiObject) {
        if (jsApiObject == null) {
            return null;
        }
        String action = jsApiObject.getString("action", DEFAULT_SUBSCRIBE);

        return callAssistantScreenWithParam(jsApiObject.getString("uri",
                DEFAULT_URI), action, jsApiObject.getString("data"));
    }

    private static boolean isAssistantScreenUri(Uri uri) {
        Uri defaultUri = Uri.parse(DEFAULT_URI);
        // Requires the content scheme and the same authority as DEFAULT_URI, so a page may change
        // the path but not the target provider. An https uri, or a content uri with another
        // authority, is refused. Calling equals on the constant first keeps a null scheme from
        // throwing.
        return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && TextUtils.equals(defaultUri.getAuthority(), uri.getAuthority());
    }

    private JSONObject callAssistantScreenWithParam(String path, String method, String data) {
        if (McBaseApp.getContext() == null) {
            return null;
        }
        ContentResolver cr = McBaseApp.getContext().getContentResolver();
        Bundle param = new Bundle();
        param.putString("data", data);
        Bundle result = null;
        McLogUtil.d(TAG, "action= " + method + " uri = " + path + " data = " + data);
        try {
            Uri uri = Uri.parse(path);
            if (!isAssistantScreenUri(uri)) {
                McLogUtil.d(TAG, "unsupported uri = " + path);
                return null;
            }
            // The data string travels in the extras bundle under the key data, and null is passed
            // as the arg string.
            result = cr.call(uri, method, null, param);
        } catch (Exception e) {
            McLogUtil.d(TAG, "" + e.getMessage());
        }
        if (result == null) {
            McLogUtil.d(TAG, "Bundle result = null");
            return null;
        }
        McLogUtil.d(TAG, "response= " + result.getString("response"));
        JSONObject jsonObject = parseResponse(result.getString("response"));
        return jsonObject;
    }

    private JSONObject callAssistantScreen(JsApiObject jsApiObject) {
        return parseRequest(jsApiObject);
    }

    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject jsApiObject,
                               IJsApiCallback jsApiCallback) throws JSONException, IllegalArgumentException {
        JSONObject result = callAssistantScreen(jsApiObject);
        if (result == null) {
            invokeFailed(jsApiCallback);
            return;
        }
        invokeSuccess(jsApiCallback, result);
    }
}
