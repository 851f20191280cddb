/*
 * The JS API for common.open claims only calls from a WebProFragment and hands them to its
 * openWebView. InnerOpenExecutor then parses "url": http and https urls go to a function the
 * caller supplies, together with a fragment class name and "ext" as a bundle. Any other url is
 * started as an intent. Each path answers the callback with success or a failure code.
 */
package com.heytap.webpro.interceptor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.heytap.webpro.core.StyleRegister;
import com.heytap.webpro.core.WebProFragment;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.jsbridge.interceptor.BaseJsApiInterceptor;

import org.json.JSONObject;

import java.util.Iterator;

import kotlin.jvm.functions.Function3;

/**
 * common.open: {url, style, ext}. A web page's fragment decides how to open it (realOpenWebView);
 * other pages get the fragment's own default.
 */
public class OpenJsApiInterceptor extends BaseJsApiInterceptor {

    public OpenJsApiInterceptor() {
        super("common", "open");
    }

    @Override
    public boolean intercept(IJsApiFragment fragment, JsApiObject params, IJsApiCallback callback) throws Throwable {
        if (!(fragment instanceof WebProFragment)) {
            // False leaves the call unclaimed for fragments of other types.
            return false;
        }
        ((WebProFragment) fragment).openWebView(params, callback);
        return true;
    }

    /**
     * Opens "url": an http(s) url goes to the network-uri function with the fragment class name (the
     * "style" one, else the caller's) and "ext" as a bundle; any other url is started as an intent.
     */
    public static class InnerOpenExecutor {
        private final IJsApiFragment mFragment;
        private final JsApiObject mObject;
        private final IJsApiCallback mCallback;
        /**
         * This stays null until onNetworkUri is called, and without it web urls fail with
         * CODE_NOT_SUPPORT.
         */
        private Function3<? super Uri, ? super String, ? super Bundle, ?> mNetworkUri;

        public InnerOpenExecutor(IJsApiFragment fragment, JsApiObject object, IJsApiCallback callback) {
            mFragment = fragment;
            mObject = object;
            mCallback = callback;
        }

        public InnerOpenExecutor onNetworkUri(Function3<? super Uri, ? super String, ? super Bundle, ?> function) {
            mNetworkUri = function;
            return this;
        }

        public void execute() {
            String url = mObject.getString("url");
            // A missing or empty url fails with CODE_PARAM_ERROR before any parsing.
            if (TextUtils.isEmpty(url)) {
                JsApiResponse.invokeFailed(mCallback, JsApiResponse.CODE_PARAM_ERROR, "url should not be empty");
                return;
            }
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                if (mNetworkUri == null) {
                    JsApiResponse.invokeFailed(mCallback, JsApiResponse.CODE_NOT_SUPPORT, "cannot open web page");
                    return;
                }
                Class<? extends Fragment> styleClass = StyleRegister.getFragment(mObject.getString("style"));
                // An unregistered or missing style falls back to the caller's own fragment class.
                String fragmentName = styleClass != null ? styleClass.getName() : mFragment.getClass().getName();
                mNetworkUri.invoke(uri, fragmentName, toBundle(mObject.asObject().optJSONObject("ext")));
                JsApiResponse.invokeSuccess(mCallback);
                return;
            }
            try {
                // URI_INTENT_SCHEME accepts intent: urls with their extras and also plain ones
                // like tel:, which become ACTION_VIEW intents.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // With component and selector cleared, the system resolves the intent only by its
                // action, data and categories, not by any component named in the url.
                intent.setComponent(null);
                intent.setSelector(null);
                mFragment.getActivity().startActivity(intent);
                JsApiResponse.invokeSuccess(mCallback);
            } catch (Exception e) {
                // Parse errors, a missing matching activity and a detached fragment all end up
                // here.
                JsApiResponse.invokeFailed(mCallback, JsApiResponse.CODE_FAILED, "cannot open " + url);
            }
        }

        private static Bundle toBundle(JSONObject ext) {
            Bundle bundle = new Bundle();
            if (ext != null) {
                Iterator<String> keys = ext.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Values are flattened to strings: {"n":1,"o":{"a":2}} gives n="1" and
                    // o="{"a":2}".
                    bundle.putString(key, ext.optString(key));
                }
            }
            return bundle;
        }
    }
}
