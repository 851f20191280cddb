/*
 * Routes JS API calls from a page to handlers in the app and sends each answer back as script run
 * in the web view. invoke moves the call to the main thread and parses its parameters. dispatch
 * splits the name and tries the interceptors, then the fragment's annotated methods, then a
 * registered executor, turning any throw into a 5000 failure. Fragment methods and executor
 * instances are cached per bridge. The inner Callback wraps each answer as {code, msg, data} and
 * posts it back to the page.
 */
package com.heytap.webpro.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.heytap.basic.utils.log.Logger;
import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiExecutor;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiRegister;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.jsbridge.interceptor.IJsApiInterceptor;
import com.heytap.webpro.score.SecurityExecutor;
import com.heytap.webpro.score.WebProScoreManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The object a page sees as window.WebProJsBridge. The page calls
 * invoke("product.method", paramsJson, callbackId); the answer, {code, msg, data}, comes back
 * through window.onWebProJsApiResult(callbackId, result). A call goes to the first interceptor
 * that takes it (only for pages on the domain white list), else to a @JsApi method of the
 * fragment, else to the registered executor (if the page's scores reach its @SecurityExecutor).
 */
public class JsApiBridge {
    public static final String NAME = "WebProJsBridge";
    private static final String TAG = "JsApiBridge";
    private static final String RESULT_FUNCTION = "onWebProJsApiResult";

    private final IJsApiFragment mFragment;
    private final WebView mWebView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Executor instances made for this bridge, one per key, reused across calls; calls from invoke
     * touch them only on the main thread.
     */
    private final Map<String, IJsApiExecutor> mExecutors = new HashMap<>();
    /**
     * Null until the first call that reaches the fragment-method step.
     */
    private Map<String, Method> mFragmentMethods;

    public JsApiBridge(IJsApiFragment fragment, WebView webView) {
        mFragment = fragment;
        mWebView = webView;
    }

    @JavascriptInterface
    public void invoke(String name, String params, String callbackId) {
        // Methods marked @JavascriptInterface run on a WebView background thread. Posting moves
        // the call to the main thread, where getUrl and the unsynchronized caches are used.
        mMainHandler.post(() -> {
            JSONObject object;
            try {
                // Empty or malformed JSON gives an empty parameter object instead of failing the
                // call, so a handler sees missing keys rather than an error.
                object = TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params);
            } catch (JSONException e) {
                object = new JSONObject();
            }
            dispatch(name, new JsApiObject(object), new Callback(callbackId));
        });
    }

    /**
     * Runs one call on the main thread.
     */
    public void dispatch(String name, JsApiObject object, IJsApiCallback callback) {
        // A null or empty name fails with 4000 before any handler is asked.
        if (TextUtils.isEmpty(name)) {
            JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_PARAM_ERROR, "empty method");
            return;
        }
        // The name is split at the last dot, so "a.b.getToken" gives product "a.b" and method
        // "getToken". "getToken" has no dot, so it becomes "common.getToken" and reaches the same
        // handler.
        int dot = name.lastIndexOf('.');
        String product = dot > 0 ? name.substring(0, dot) : "common";
        String method = dot > 0 ? name.substring(dot + 1) : name;
        String key = product + "." + method;
        try {
            // Interceptors are asked in list order. The domain check runs only once one of them
            // claims the name, so a page off the white list fails with 4030 even if a later step
            // could answer. An interceptor returning false lets the loop go on to the next one,
            // then to the fragment and executor steps.
            for (IJsApiInterceptor interceptor : JsInterceptorManager.getInstance().getInterceptors()) {
                if (interceptor.isIntercept(product, method)) {
                    if (!WebProScoreManager.getInstance().isAvailableDomain(mWebView.getUrl())) {
                        JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_NO_PERMISSION, "no permission: " + key);
                        return;
                    }
                    if (interceptor.intercept(mFragment, object, callback)) {
                        return;
                    }
                }
            }
            // Reached only when no interceptor took the call. A fragment method runs without the
            // score check that executors get.
            Method fragmentMethod = getFragmentMethods().get(key);
            if (fragmentMethod != null) {
                // Method.invoke wraps a throw from the fragment method in
                // InvocationTargetException; the catch below unwraps it.
                fragmentMethod.invoke(mFragment, object, callback);
                return;
            }
            IJsApiExecutor executor = getExecutor(key);
            if (executor == null) {
                JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_NOT_SUPPORT, "not support: " + key);
                return;
            }
            // The score check applies only to executors. Interceptors need only the white-listed
            // domain, and fragment methods need neither check.
            if (!isAllowed(executor)) {
                JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_NO_PERMISSION, "no permission: " + key);
                return;
            }
            executor.execute(mFragment, object, callback);
        } catch (Throwable e) {
            // Unwrapping sends the handler's own exception text to the page, not the reflection
            // wrapper.
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            Logger.e(TAG, key + " failed: " + cause);
            JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_FAILED, String.valueOf(cause));
        }
    }

    /**
     * The page's url must reach the executor's score, and a score for its permission type.
     */
    private boolean isAllowed(IJsApiExecutor executor) {
        // An executor class without @SecurityExecutor is allowed on any page. Otherwise the url's
        // score must be at least score(): a score of 60 against a required 80 is refused, and 80
        // passes. A nonzero permissionType also needs a positive permission score.
        SecurityExecutor security = executor.getClass().getAnnotation(SecurityExecutor.class);
        if (security == null) {
            return true;
        }
        String url = mWebView.getUrl();
        WebProScoreManager manager = WebProScoreManager.getInstance();
        if (manager.getScoreByUrl(url) < security.score()) {
            return false;
        }
        return security.permissionType() == 0 || manager.getPermissionScore(url, security.permissionType()) > 0;
    }

    /**
     * Makes the instance with the no-argument constructor on first use and reuses it after that. A
     * class without an accessible no-argument constructor throws here, and dispatch reports that
     * as 5000.
     */
    private IJsApiExecutor getExecutor(String key) throws ReflectiveOperationException {
        IJsApiExecutor executor = mExecutors.get(key);
        if (executor == null) {
            Class<? extends IJsApiExecutor> clazz = JsApiRegister.INSTANCE.getJsApiExecutor(key);
            if (clazz == null) {
                return null;
            }
            executor = clazz.getDeclaredConstructor().newInstance();
            mExecutors.put(key, executor);
        }
        return executor;
    }

    /**
     * The fragment's (JsApiObject, IJsApiCallback) methods marked @JsApi, by "product.method";
     * a subclass's marking wins.
     */
    private Map<String, Method> getFragmentMethods() {
        // Built once, on the first call, by walking from the fragment's class up to Object.
        if (mFragmentMethods == null) {
            mFragmentMethods = new HashMap<>();
            for (Class<?> c = mFragment.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    JsApi jsApi = m.getAnnotation(JsApi.class);
                    Class<?>[] types = m.getParameterTypes();
                    // Only methods taking exactly (JsApiObject, IJsApiCallback) qualify, which
                    // matches the invoke call in dispatch.
                    if (jsApi == null || types.length != 2 || types[0] != JsApiObject.class
                            || types[1] != IJsApiCallback.class) {
                        continue;
                    }
                    String product = TextUtils.isEmpty(jsApi.product()) ? "common" : jsApi.product();
                    String key = product + "." + jsApi.method();
                    // Subclasses are scanned first, so the first method found for a key is the
                    // most derived one. Two methods of one class with the same key keep whichever
                    // getDeclaredMethods lists first, and that order is unspecified.
                    if (!mFragmentMethods.containsKey(key)) {
                        // Lets private and protected handler methods be called by reflection.
                        m.setAccessible(true);
                        mFragmentMethods.put(key, m);
                    }
                }
            }
        }
        return mFragmentMethods;
    }

    /**
     * Sends answers back to the page under the callbackId the page passed to invoke.
     */
    private class Callback implements IJsApiCallback {
        private final String mCallbackId;

        Callback(String callbackId) {
            mCallbackId = callbackId;
        }

        @Override
        public void success(JSONObject data) {
            invoke(JsApiResponse.CODE_SUCCESS, "success", data);
        }

        @Override
        public void fail(Object code, String message) {
            invoke(code, message, new JSONObject());
        }

        @Override
        public void invoke(Object code, String message, JSONObject data) {
            JSONObject result = new JSONObject();
            try {
                result.put("code", code);
                result.put("msg", message);
                result.put("data", data == null ? new JSONObject() : data);
            } catch (JSONException e) {
                // If a put fails, the result is still sent with the fields added so far.
                Logger.e(TAG, "result failed: " + e);
            }
            // JSONObject.quote makes the id a JS string literal, and the guard skips the call when
            // the page has not defined the function. For id cb1 and a success with no data, this
            // runs
            // window.onWebProJsApiResult&&window.onWebProJsApiResult("cb1",{"code":0,"msg":"success","data":{}}).
            String script = "window." + RESULT_FUNCTION + "&&window." + RESULT_FUNCTION + "("
                    + JSONObject.quote(mCallbackId) + "," + result + ")";
            // evaluateJavascript must run on the main thread; the post lets a handler answer from
            // any thread.
            mMainHandler.post(() -> mWebView.evaluateJavascript(script, null));
        }
    }
}
