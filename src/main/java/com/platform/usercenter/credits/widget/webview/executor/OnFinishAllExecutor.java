/*
 * Finishes every activity in a snapshot of CreditMarketNewActivity.activityStack, then finishes
 * the activity hosting the calling fragment and reports success.
 */
package com.platform.usercenter.credits.widget.webview.executor;

import androidx.fragment.app.FragmentActivity;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.platform.usercenter.credits.ui.CreditMarketNewActivity;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;

import java.util.ArrayList;

/**
 * vip.onFinishAll: the credit page closes every open credit market page and its own activity.
 */
@Keep
public class OnFinishAllExecutor extends MwsBaseExecutor {

    @Override
    public void handleJsApi(IJsApiFragment jsApiFragment, JsApiObject jsApi, IJsApiCallback callback) {
        if (CreditMarketNewActivity.activityStack != null) {
            // Iterating a copy means that entries leaving the stack during the loop cannot break
            // the iteration.
            for (CreditMarketNewActivity activity : new ArrayList<>(CreditMarketNewActivity.activityStack)) {
                activity.finish();
            }
        }
        FragmentActivity current = jsApiFragment.getActivity();
        // The calling page may itself be in the stack and already finishing, so this check skips a
        // second finish; success is reported even when no page was open.
        if (current != null && !current.isFinishing()) {
            current.finish();
        }
        JsApiResponse.invokeSuccess(callback);
    }
}
