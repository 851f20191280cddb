/*
 * The base for JS API executors: execute wraps the subclass's handleJsApi so nothing it throws
 * escapes. A ParamException becomes CODE_PARAM_ERROR, and any other throwable is logged and
 * becomes CODE_FAILED.
 */
package com.heytap.webpro.jsapi;

import com.heytap.basic.utils.log.Logger;
import com.heytap.webpro.common.exception.ParamException;

/**
 * Executor base: runs handleJsApi and turns what it throws into a failure for the page.
 */
public abstract class BaseJsApiExecutor implements IJsApiExecutor {
    private static final String TAG = "BaseJsApiExecutor";

    @Override
    public void execute(IJsApiFragment fragment, JsApiObject object, IJsApiCallback callback) {
        try {
            handleJsApi(fragment, object, callback);
        } catch (ParamException e) {
            JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_PARAM_ERROR, e.getMessage());
        } catch (Throwable e) {
            Logger.e(TAG, getClass().getSimpleName() + " failed: " + e);
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // the page.
            JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_FAILED, String.valueOf(e.getMessage()));
        }
    }

    protected abstract void handleJsApi(IJsApiFragment fragment, JsApiObject object, IJsApiCallback callback)
            throws Throwable;
}
