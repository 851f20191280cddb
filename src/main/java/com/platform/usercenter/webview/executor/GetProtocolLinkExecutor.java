/*
 * Returns the privacy protocol link for the page's activity, as supplied by the inner CTA provider
 * found at the ARouter path /cta/innerProvider. The result goes straight to the success callback.
 */
package com.platform.usercenter.webview.executor;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.api.iprovider.IInnerCtaProvider;
import com.platform.usercenter.webview.data.WebViewConstant;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONException;

/**
 * Description: 获取各国对应的隐私条款信息
 */
@Keep
@JsApi(method = "getProtocolLink",
        product = WebViewConstant.PRODUCT)
@SecurityExecutor(score = 100)
public class GetProtocolLinkExecutor extends BaseJsApiExecutor {

    private IInnerCtaProvider mCtaProvider;

    /**
     * The provider is looked up on first use and then kept in a field, so later calls on the same
     * executor reuse it.
     */
    private IInnerCtaProvider getInnerCtaProvider() {
        if (mCtaProvider == null) {
            mCtaProvider = (IInnerCtaProvider) ARouter.getInstance().build("/cta/innerProvider").navigation();
        }
        return mCtaProvider;
    }

    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject,
                               IJsApiCallback jsApiCallback) throws JSONException, IllegalArgumentException {
        FragmentActivity fragmentActivity = iJsApiFragment.getActivity();
        // Whatever the provider returns is passed on as the success value; this method has no
        // failure reply of its own.
        jsApiCallback.success(getInnerCtaProvider().getPrivacyProtocolLink(fragmentActivity));
    }
}
