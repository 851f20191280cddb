/*
 * Returns the CTA status to the page as a ctaStatus field, taken from the provider found at the
 * ARouter path /cta/provider; the app does not compute the status itself. If no provider is found,
 * it fails with the code string error.
 */
package com.platform.usercenter.webview.executor;

import androidx.annotation.Keep;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.webview.data.WebViewConstant;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 获取cta权限状态<br />
 * app内不处理, 框架侧提供，回传状态
 */
@Keep
@JsApi(method = "getCtaStatus",
        product = WebViewConstant.PRODUCT)
@SecurityExecutor(score = 100)
public class GetCtaStatusExecutor extends BaseJsApiExecutor {
    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject,
                               IJsApiCallback jsApiCallback) throws JSONException {
        // CTA状态(2表示底座模式)
        IPublicCtaProvider ctaProvider = (IPublicCtaProvider) ARouter.getInstance()
                .build("/cta/provider").navigation();
        // The provider is looked up again on every call, with no caching, unlike the inner
        // provider in GetProtocolLinkExecutor.
        if (ctaProvider != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ctaStatus", ctaProvider.getCtaStatus());
            jsApiCallback.success(jsonObject);
            return;
        }
        // The message names the missing provider, so the page can tell this case apart from a real
        // status value.
        jsApiCallback.fail("error", "IPublicCtaProvider is null");
    }
}
