package com.platform.usercenter.webview.executor.share;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiExecutor;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;

/**
 * JS API entry that shares by SMS by passing ShareType.SMS into the common execute path.
 */
public class ShareToSMSExecutor extends AbsShareExecutor implements IJsApiExecutor {

    @Override
    public void execute(IJsApiFragment fragment, JsApiObject jsApiObject, IJsApiCallback callback) {
        execute(fragment, jsApiObject, ShareManager.ShareType.SMS, callback);
    }
}
