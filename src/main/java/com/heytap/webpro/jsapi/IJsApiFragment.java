package com.heytap.webpro.jsapi;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;

import com.heytap.webpro.common.CommonResponse;

import org.json.JSONObject;

/**
 * What a JS API executor may use of the page that called it.
 */
public interface IJsApiFragment {
    FragmentActivity getActivity();

    <T> T getWebView(Class<T> clazz);

    void addLifecycleObserver(LifecycleObserver observer);

    /**
     * Emits {permission: granted} for each asked permission once the user has answered.
     */
    LiveData<CommonResponse<JSONObject>> requestPermission(String[] permissions);

    void startActivityForResult(Intent intent, int requestCode, IActivityResultCallback callback);
}
