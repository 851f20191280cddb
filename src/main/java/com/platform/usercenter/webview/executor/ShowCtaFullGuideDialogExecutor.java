/*
 * Shows the full CTA guide view from a web page and returns the user's answer as {"result": 1} for
 * agree or {"result": 2} otherwise. The view comes from a provider looked up through RouterCenter
 * at "/cta/provider", and the answer arrives through an observable tied to the hosting activity.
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
import com.platform.usercenter.mctools.log.McLogUtil;

import router.RouterCenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsApi入参：null
 * JsApi出参：{"result":1}--同意,{"result":2}--不同意
 * JsApi描述：弹出ctaFull弹框
 */
@SecurityExecutor(score = 100)
@JsApi(method = "showCtaFullGuideDialog", product = "vip")
@Keep
public class ShowCtaFullGuideDialogExecutor extends BaseJsApiExecutor {
    private static final String TAG = "ShowCtaFullGuideDialogExecutor";

    private static final int AGREE_CODE = 1;
    private static final int DISAGREE_CODE = 2;

    @Override
    protected void handleJsApi(IJsApiFragment jsApiFragment, JsApiObject jsApiObject, IJsApiCallback callback) {
        // The router lookup may yield null; that, or a null fragment, fails the call with
        // "IPublicCtaProvider is null".
        IPublicCtaProvider ctaProvider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        if (ctaProvider != null && jsApiFragment != null) {
            // One JSONObject is reused for every value the observable emits, so a later emission
            // overwrites "result" and calls success again.
            JSONObject jsonObject = new JSONObject();
            ctaProvider.showCtaFullGuideView(jsApiFragment.getActivity().getSupportFragmentManager()).observe(
                    jsApiFragment.getActivity(), (Integer result) -> {
                        try {
                            // Only a result of 1 maps to AGREE_CODE; 2 or any other value is
                            // reported as DISAGREE_CODE.
                            if (result.intValue() == 1) {
                                jsonObject.put("result", AGREE_CODE);
                            } else {
                                jsonObject.put("result", DISAGREE_CODE);
                            }
                            callback.success(jsonObject);
                        } catch (JSONException e) {
                            McLogUtil.e(TAG, e.getMessage());
                            callback.fail("error", "JSONException");
                        }
                    }
            );
        } else {
            callback.fail("error", "IPublicCtaProvider is null");
        }
    }
}
