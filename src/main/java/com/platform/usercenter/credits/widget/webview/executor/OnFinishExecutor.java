/*
 * Handles a JS API call from a web page by finishing the activity that hosts the page, then
 * reports success to the callback.
 */
package com.platform.usercenter.credits.widget.webview.executor;

import androidx.fragment.app.FragmentActivity;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;

/**
 * vip.onFinish: the credit page closes the activity that shows it.
 */
@Keep
public class OnFinishExecutor extends MwsBaseExecutor {

    @Override
    public void handleJsApi(IJsApiFragment jsApiFragment, JsApiObject jsApi, IJsApiCallback callback) {
        FragmentActivity activity = jsApiFragment.getActivity();
        // A fragment with no activity, or an activity already finishing, is left alone, and the
        // callback still gets success.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        JsApiResponse.invokeSuccess(callback);
    }
}
