/*
 * Bridges JS API calls to ShareManager. The page's arguments become the share JSON, and each share
 * result is sent back to the page as JSON.
 */
package com.platform.usercenter.webview.executor.share;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;

public abstract class AbsShareExecutor {

    public void execute(IJsApiFragment fragment, JsApiObject jsApiObject, ShareManager.ShareType shareType, IJsApiCallback callback) {
        // Every non-null result, including error and cancel codes, goes back through
        // invokeSuccess; the code field inside the data carries the outcome.
        ShareManager.execute(fragment.getActivity(), jsApiObject.asObject(), shareType, data -> {
            if (data != null) {
                JsApiResponse.invokeSuccess(callback, data.asObject());
            }
        });
    }
}
