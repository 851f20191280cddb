package com.platform.account.oauth.web.web;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.platform.account.oauth.web.executor.IJsExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Web view of the OAuth pages. Pages call window.OAuthJsBridge.invoke(method, data); the executor
 * set for the method runs on the main thread with the fragment.
 */
@SuppressLint({"ViewConstructor", "SetJavaScriptEnabled", "JavascriptInterface"})
public class OAuthWebView extends WebView {
    public static final String BRIDGE_NAME = "OAuthJsBridge";

    private final Fragment mFragment;
    private final Map<String, IJsExecutor> mExecutors = new ConcurrentHashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public OAuthWebView(Fragment fragment) {
        super(fragment.requireContext());
        mFragment = fragment;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(false);
        getSettings().setAllowContentAccess(false);
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /**
     * A later executor for the same method replaces the earlier one.
     */
    public void setExecutor(IJsExecutor executor) {
        mExecutors.put(executor.getMethodName(), executor);
    }

    private class Bridge {
        @JavascriptInterface
        public void invoke(String method, String data) {
            IJsExecutor executor = method == null ? null : mExecutors.get(method);
            if (executor != null) {
                mMainHandler.post(() -> executor.execute(mFragment, data));
            }
        }
    }
}
