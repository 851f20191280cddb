/*
 * JS API entry that shares with type FACE_BOOK; because ShareProxyProvider has no executor for it,
 * the page receives code 1, "not supported".
 */
package com.platform.usercenter.webview.executor.share;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiExecutor;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;

public class ShareToFacebookExecutor extends AbsShareExecutor implements IJsApiExecutor {


    @Override
    public void execute(IJsApiFragment fragment, JsApiObject jsApiObject, IJsApiCallback callback) {
        execute(fragment, jsApiObject, ShareManager.ShareType.FACE_BOOK, callback);
    }
}
