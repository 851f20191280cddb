/*
 * Handles "operateVisitChain" by forwarding the call's JSON arguments to UcVisitAgent for the
 * calling page, then reporting success without data. The page key is the hosting activity's hash
 * code, so it matches the key the session and node executors use for the same activity.
 */
package com.platform.usercenter.webview.executor.visit;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.tech_support.visit.UcVisitAgent;

import org.json.JSONException;

@JsApi(method = "operateVisitChain", product = "vip")
@SecurityExecutor(score = 100)
@Keep
public class OperateVisitChainExecutor extends MwsBaseExecutor {

    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject object, IJsApiCallback callback) throws JSONException, IllegalArgumentException {
        int pageHash = fragment.getActivity().hashCode();
        // Success is reported whenever this call returns without throwing.
        UcVisitAgent.getInstance().operateVisitChain(pageHash, object.asObject());
        invokeSuccess(callback);
    }
}
