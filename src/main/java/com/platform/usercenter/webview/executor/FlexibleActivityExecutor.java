/*
 * Tells the page whether the hosting activity's current configuration counts as a flexible
 * activity, as judged by FlexibleActivityUtil. The reply is a JSON object whose single key is
 * isFlexible.
 */
package com.platform.usercenter.webview.executor;

import android.content.res.Configuration;

import androidx.annotation.Keep;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.support.util.FlexibleActivityUtil;
import com.platform.usercenter.webview.data.WebViewConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: >柔性Activity配置信息
 */
@Keep
@JsApi(method = "getFlexibleActivityInfo",
        product = WebViewConstant.PRODUCT)
@SecurityExecutor(score = 100)
public class FlexibleActivityExecutor extends MwsBaseExecutor {
    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject,
                               IJsApiCallback jsApiCallback) throws JSONException, IllegalArgumentException {
        // The configuration is read at call time, so the answer reflects the activity's state at
        // that moment rather than a cached value.
        Configuration configuration = iJsApiFragment.getActivity().getResources().getConfiguration();
        boolean isFlexibleActivity = FlexibleActivityUtil.isFlexibleActivity(configuration);
        JSONObject obj = new JSONObject();
        obj.put("isFlexible", isFlexibleActivity);
        // Replies through the callback directly; there is no failure path here.
        jsApiCallback.success(obj);
    }
}
