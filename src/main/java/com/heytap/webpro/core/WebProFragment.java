/*
 * A web page fragment that owns its WebView and JS bridge: onCreateView runs the subclass hook,
 * falls back to a bare WebView, configures it and installs JsApiBridge, and onViewCreated then
 * loads the uri that Builder stored in the arguments. As an IJsApiFragment it keeps maps keyed by
 * request code, so permission and activity results asked for by JS APIs reach the right callback.
 * onDestroyView tears the view down, after which mWebView is null and the JS helpers do nothing.
 */
package com.heytap.webpro.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.heytap.basic.utils.log.Logger;
import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.common.CommonResponse;
import com.heytap.webpro.interceptor.OpenJsApiInterceptor;
import com.heytap.webpro.jsapi.IActivityResultCallback;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.jsbridge.JsApiBridge;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A web page with the JS API bridge. The page uri comes from the "$webext_fragment_uri" argument;
 * subclasses build their own views in the onCreateView hook and set mWebView there.
 */
public class WebProFragment extends Fragment implements IJsApiFragment {
    private static final String TAG = "WebProFragment";
    public static final String KEY_URI = "$webext_fragment_uri";

    /**
     * This is public so WebProActivity can drive back navigation; it is null before onCreateView
     * and after onDestroyView.
     */
    public WebView mWebView;
    protected JsApiBridge mJsApiBridge;

    /**
     * Both maps are keyed by request code, and each entry is removed when its result arrives, so a
     * callback fires at most once; a repeated code replaces the pending callback.
     */
    private final Map<Integer, IActivityResultCallback> mResultCallbacks = new HashMap<>();
    private final Map<Integer, MutableLiveData<CommonResponse<JSONObject>>> mPermissionResults = new HashMap<>();
    private int mNextPermissionCode = 0x3000;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ViewReceiver viewReceiver = new ViewReceiver();
        onCreateView(container, savedInstanceState, viewReceiver);
        // A hook override that sets a content view but never assigns mWebView still gets a
        // configured web view here, though that view is not shown.
        if (mWebView == null) {
            mWebView = new WebView(requireContext());
        }
        // This runs after the hook, so the settings, clients and bridge go onto whichever web view
        // the subclass chose.
        initWebView();
        return viewReceiver.getContentView() != null ? viewReceiver.getContentView() : mWebView;
    }

    /**
     * Builds the content view into viewReceiver; this one shows the bare web view.
     */
    protected void onCreateView(ViewGroup container, Bundle savedInstanceState, ViewReceiver viewReceiver) {
        mWebView = new WebView(requireContext());
        viewReceiver.setContentView(mWebView);
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        // JavaScript is enabled before setWebViewSettings runs, so a subclass can still turn it
        // off there.
        settings.setJavaScriptEnabled(true);
        setWebViewSettings(settings);
        mWebView.setWebViewClient(onCreateWebViewClient());
        mWebView.setWebChromeClient(onCreateWebChromeClient());
        mJsApiBridge = new JsApiBridge(this, mWebView);
        mWebView.addJavascriptInterface(mJsApiBridge, JsApiBridge.NAME);
    }

    protected void setWebViewSettings(WebSettings webSettings) {
    }

    protected WebViewClient onCreateWebViewClient() {
        return new WebProWebViewClient(this);
    }

    protected WebChromeClient onCreateWebChromeClient() {
        return new WebProWebChromeClient(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits until the view exists; startLoad does nothing without a web view or a uri
        // argument.
        startLoad();
    }

    protected void startLoad() {
        Uri uri = getArguments() == null ? null : getArguments().getParcelable(KEY_URI);
        if (mWebView != null && uri != null) {
            mWebView.loadUrl(uri.toString());
        }
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // The interface is removed and the field nulled, so later callJsFunction and
            // back-press calls do nothing.
            mWebView.removeJavascriptInterface(JsApiBridge.NAME);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    /**
     * Whether this page is the one the user sees in its host.
     */
    public boolean isTop() {
        if (getActivity() instanceof IFragmentHost) {
            return ((IFragmentHost) getActivity()).top() == this;
        }
        // Outside an IFragmentHost, including when detached and getActivity is null, the page
        // counts as top.
        return true;
    }

    public String getProductId() {
        return "";
    }

    /**
     * Calls the page's global function name with data, if the page defines it.
     */
    public void callJsFunction(String name, JSONObject data) {
        if (mWebView == null || TextUtils.isEmpty(name)) {
            return;
        }
        // Example: name "onShow" with {"a":1} evaluates typeof
        // window.onShow==='function'&&window.onShow({"a":1}), so a page without that function
        // throws nothing; null data calls it with no argument.
        String arg = data == null ? "" : data.toString();
        mWebView.evaluateJavascript("typeof window." + name + "==='function'&&window." + name + "(" + arg + ")", null);
    }

    /**
     * common.open: opens the url in "url".
     */
    public void openWebView(JsApiObject object, IJsApiCallback callback) {
        // realOpenWebView is protected, so subclasses can override it to change how pages open
        // while this stays the entry point.
        realOpenWebView(object, callback);
    }

    protected void realOpenWebView(JsApiObject object, IJsApiCallback callback) {
        new OpenJsApiInterceptor.InnerOpenExecutor(this, object, callback)
                .onNetworkUri((uri, fragmentName, bundle) -> {
                    try {
                        @SuppressWarnings("unchecked")
                        Class<? extends Fragment> fragmentClass = (Class<? extends Fragment>) Class.forName(fragmentName);
                        Class<? extends android.app.Activity> activityClass = getActivity() == null
                                ? WebProActivity.class : getActivity().getClass();
                        new WebProRouter().setUri(uri).addExt(bundle).setFragment(fragmentClass, activityClass)
                                .start(getActivity());
                    } catch (ClassNotFoundException e) {
                        // An unknown class name is only logged; the executor still reports success
                        // to the page once this function returns.
                        Logger.e(TAG, "no fragment " + fragmentName);
                    }
                    // A Kotlin Function3 must return a value, and Unit stands for none.
                    return kotlin.Unit.INSTANCE;
                }).execute();
    }

    @JsApi(method = "setTitle")
    public void setClientTitle(JsApiObject object, IJsApiCallback callback) {
        String title = object.getString("title", "");
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
        JsApiResponse.invokeSuccess(callback);
    }

    @JsApi(method = "onDomLoadFinish")
    public void onDomLoadFinish(JsApiObject params, IJsApiCallback callBack) {
        JsApiResponse.invokeSuccess(callBack);
    }

    @Override
    public <T> T getWebView(Class<T> clazz) {
        // The result is null when there is no web view or the web view is not of the asked type.
        return clazz.isInstance(mWebView) ? clazz.cast(mWebView) : null;
    }

    @Override
    public void addLifecycleObserver(LifecycleObserver observer) {
        getLifecycle().addObserver(observer);
    }

    @Override
    public LiveData<CommonResponse<JSONObject>> requestPermission(String[] permissions) {
        MutableLiveData<CommonResponse<JSONObject>> result = new MutableLiveData<>();
        // Codes start at 0x3000 and count up, so the first call gets 0x3000 and the next 0x3001;
        // the mask keeps them within the 16 bits that fragment request codes allow.
        int requestCode = mNextPermissionCode++ & 0xffff;
        mPermissionResults.put(requestCode, result);
        requestPermissions(permissions, requestCode);
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes not issued by requestPermission are ignored.
        MutableLiveData<CommonResponse<JSONObject>> result = mPermissionResults.remove(requestCode);
        if (result == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            for (int i = 0; i < permissions.length; i++) {
                // Each asked permission maps to true only if its result exists and is granted; a
                // cancelled request with an empty grantResults yields false for every permission.
                data.put(permissions[i], i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            result.setValue(CommonResponse.successCreate(data));
        } catch (JSONException e) {
            result.setValue(CommonResponse.fail(e.getMessage()));
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, IActivityResultCallback callback) {
        // A second request with the same code replaces the earlier pending callback.
        mResultCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IActivityResultCallback callback = mResultCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }

    /**
     * Makes a web fragment whose arguments hold the uri and the added bundles.
     */
    public static class Builder {
        private Uri mUri;
        private final Bundle mBundle = new Bundle();

        public Builder setUri(Uri uri) {
            mUri = uri;
            return this;
        }

        public Builder addBundle(Bundle bundle) {
            if (bundle != null) {
                mBundle.putAll(bundle);
            }
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends Fragment> T build(Context context, Class<T> fragmentClass) {
            return (T) build(context, fragmentClass.getName());
        }

        public Fragment build(Context context, String fragmentClassName) {
            // The accumulated bundles are copied, so one builder can build several fragments;
            // KEY_URI is written last and wins over any bundle entry of that name.
            Bundle arguments = new Bundle(mBundle);
            arguments.putParcelable(KEY_URI, mUri);
            return Fragment.instantiate(context, fragmentClassName, arguments);
        }
    }
}
