/*
 * Requests an OAuth code through OMSOAuthOutHelper and passes each JSON object it emits to the
 * page unchanged via callback.success.
 */
package com.platform.usercenter.webview.executor;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.webview.util.OMSOAuthOutHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsApi入参：null
 * JsApi出参：{"resultCode":-1,"data":"xxx"}
 * JsApi描述：获取Oauth
 */
@SecurityExecutor(score = 100)
@JsApi(method = "getOAuth", product = "member")
@Keep
public class MemberGetOAuthExecutor extends MwsBaseExecutor {

    @Override
    protected void handleJsApi(IJsApiFragment jsApiFragment, JsApiObject jsApiObject, IJsApiCallback callback) throws JSONException, IllegalArgumentException {
        // The observer is tied to the hosting activity's lifecycle; this executor has no failure
        // branch of its own, so any error reply is whatever the helper puts in the emitted data.
        OMSOAuthOutHelper.requestOAuthCode(jsApiFragment.getActivity()).observe(
                jsApiFragment.getActivity(), (JSONObject data) -> callback.success(data)
        );
    }
}
