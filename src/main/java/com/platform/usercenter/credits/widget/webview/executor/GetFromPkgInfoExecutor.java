/*
 * Reads the hosting activity's statistics parameters through CreditUtil, copies them into a flat
 * JSON object and returns it through the success callback.
 */
package com.platform.usercenter.credits.widget.webview.executor;

import androidx.fragment.app.FragmentActivity;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.veldatia.credits.CreditUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * vip.getFromPkgInfo: gives the credit page the launch parameters of its activity (the calling
 * package, its business region and the other statistics parameters) as one JSON object.
 */
@Keep
public class GetFromPkgInfoExecutor extends MwsBaseExecutor {

    @Override
    public void handleJsApi(IJsApiFragment jsApiFragment, JsApiObject jsApi, IJsApiCallback callback) {
        FragmentActivity activity = jsApiFragment.getActivity();
        // A detached fragment (null activity) or a null map yields an empty JSON object, which is
        // still reported as success.
        Map<String, String> params = activity == null ? null : CreditUtil.getStatisticsParams(activity);
        JSONObject result = new JSONObject();
        if (params != null) {
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Null values become empty strings so every key stays present, because
                    // JSONObject.put removes the key when the value is null.
                    result.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            } catch (JSONException e) {
                // Any JSONException discards the partly filled object and reports failure instead.
                JsApiResponse.invokeFailed(callback);
                return;
            }
        }
        JsApiResponse.invokeSuccess(callback, result);
    }
}
