/*
 * Answers common.getToken from a LiveData the app supplies, and holds the answer-once helper that
 * the permission interceptor also uses. intercept always claims the call and leaves the answer to
 * the first value the data emits. The data is observed with the fragment's activity as the
 * lifecycle owner.
 */
package com.heytap.webpro.jsbridge.interceptor.impl;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.heytap.webpro.common.CommonResponse;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.jsbridge.interceptor.BaseJsApiInterceptor;

import org.json.JSONObject;

/**
 * common.getToken: the signed-in account for the page, answered once the data source emits.
 */
public abstract class GetTokenInterceptor extends BaseJsApiInterceptor {

    public GetTokenInterceptor() {
        super("common", "getToken");
    }

    public abstract LiveData<CommonResponse<JSONObject>> getUserEntity(Context context);

    @Override
    public boolean intercept(IJsApiFragment fragment, JsApiObject params, IJsApiCallback callback) throws Throwable {
        // The activity is both the context passed to the app and the lifecycle owner. If it is
        // already destroyed, LiveData.observe ignores the observer.
        answerOnce(fragment, getUserEntity(fragment.getActivity()), callback);
        return true;
    }

    /**
     * Sends the first value of the data to the page, then stops observing it.
     */
    static void answerOnce(IJsApiFragment fragment, LiveData<CommonResponse<JSONObject>> data,
                           IJsApiCallback callback) {
        if (data == null) {
            JsApiResponse.invokeFailed(callback);
            return;
        }
        data.observe(fragment.getActivity(), new Observer<CommonResponse<JSONObject>>() {
            @Override
            public void onChanged(CommonResponse<JSONObject> response) {
                // Removing the observer first means later emissions, such as a refresh of the same
                // data, send nothing more to this callback. A LiveData that already holds a value
                // calls onChanged right after observe.
                data.removeObserver(this);
                if (response != null && response.success) {
                    JsApiResponse.invokeSuccess(callback, response.data);
                } else {
                    // A null response fails with "no response". An unsuccessful one passes its own
                    // message and data on with code 5000.
                    JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_FAILED,
                            response == null ? "no response" : response.message, response == null ? null : response.data);
                }
            }
        });
    }
}
