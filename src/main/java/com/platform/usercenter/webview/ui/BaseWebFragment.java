/*
 * Web fragment for member pages, built on MwsWebExtFragment. On view creation it reads launch
 * flags, first from fragment arguments and then from the launch URI's query, to set the URL,
 * background, toolbar style, text zoom and back-key interception. An IFragmentHost taken from a
 * WebProActivity tells it whether it is on top of the page stack. Title changes, menu actions,
 * intercepted back presses and status-bar colour updates only apply on top. Fragments in one
 * activity coordinate by local broadcast: a destroyed fragment sends an exit message, and the
 * fragment now on top calls the page's onResume JS function and restores its status bar.
 */
package com.platform.usercenter.webview.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.heytap.member.R;
import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.core.IFragmentHost;
import com.heytap.webpro.core.ViewReceiver;
import com.heytap.webpro.core.WebProActivity;
import com.heytap.webpro.interceptor.OpenJsApiInterceptor;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.theme.H5ThemeHelper;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.mctools.ui.KeyboardUtils;
import com.platform.usercenter.mws.util.UwsTranslucentBarUtil;
import com.platform.usercenter.mws.view.MwsWebExtFragment;
import com.platform.usercenter.support.widget.MwsLoadingErrorView;
import com.platform.usercenter.webview.data.FragmentFunction;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 用户中心跳转桥Page Fragment
 *
 */
@Keep
public class BaseWebFragment extends MwsWebExtFragment {
    public static final String TAG = "BaseVipWebExtFragment";

    /**
     * Webview字体缩放
     */
    protected static final int DEFAULT_TEXT_SIZE = 100;


    /**
     * Fragment
     */
    protected SoftReference<IFragmentHost> mFragmentHost;
    /**
     * 本地广播
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Created and registered in registerDealBroadcast and unregistered in onDestroy; both stay
     * null outside a WebProActivity.
     */
    private LocalExitReceiver mLocalReceiver;


    /**
     * When true, the toolbar's back button and the hardware back key call the page's prevExit JS
     * function instead of leaving. It comes from the launch URI and can be changed later by
     * vip.setPageConfig.
     */
    protected boolean mIsInterceptBack = false;
    /**
     * Captured by checkStatusBarMode on pause and after opening a new page, then reapplied by
     * refreshCurrentView.
     */
    protected boolean mIsStatusBarLightMode = true;
    /**
     * Launch URI from the "$webext_fragment_uri" argument; its query parameters are the fallback
     * source for every flag read through getArgument.
     */
    protected Uri mUriOrginal;
    protected String mUrlString;

    /**
     * Action shared by all these fragments' local broadcasts; the only type value handled is
     * TYPE_ACTION_FRAGMENT_EXIT.
     */
    private static final String ACTION_FRAGMENT_DEAL = "com.veldatia.action.fragment.deal";

    private static final String TYPE_ACTION_FRAGMENT_EXIT = "exit_fragment";


    /**
     * True if either query parameter parses as true, ignoring case: "?interrupt_key=TRUE" gives
     * true, while "1" or a missing key gives false. A null uri throws inside the try and yields
     * false.
     */
    public boolean isInterceptBack(Uri uri) {
        boolean result = false;
        try {
            String interruptKey = uri.getQueryParameter("interrupt_key");
            String interruptbackkey = uri.getQueryParameter("interruptbackkey");
            if (Boolean.parseBoolean(interruptKey) || Boolean.parseBoolean(interruptbackkey)) {
                result = true;
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return result;
    }

    @Override
    protected void onCreateView(ViewGroup container, Bundle savedInstanceState, ViewReceiver viewReceiver) {
        super.onCreateView(container, savedInstanceState, viewReceiver);
        McLogUtil.e(TAG, "onCreateView");
        // An exception in any step of dealArguments is logged and skips the steps after it.
        dealArguments();
    }

    private void checkStatusBarMode() {
        if (getActivity() != null) {
            mIsStatusBarLightMode = UwsTranslucentBarUtil.isStatusBarTextColorLight(getActivity().getWindow());
        }
    }

    private void dealArguments() {
        try {
            // Must run first, because every later step reads flags through mUriOrginal.
            processUrl();
            /*
             * 设置背景透明
             */
            processBackgroundTransparent();

            mIsInterceptBack = isInterceptBack(mUriOrginal);
            processToolbarType();

            /*
             * 页面字体缩放
             */
            processFontScale();

            processBackgroundColor();

        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    private void processUrl() {
        if (getArguments() != null) {
            mUrlString = getArguments().getString("url");
        }
        // Read even when a "url" argument is present, because the flag lookups below fall back to
        // this URI.
        mUriOrginal = getArguments().getParcelable("$webext_fragment_uri");

        if (TextUtils.isEmpty(mUrlString) && mUriOrginal != null) {
            mUrlString = mUriOrginal.toString();
        }
    }

    /**
     * Checks run in order, so a later match overrides an earlier one: hide (1) beats gradual (3),
     * which beats translucent (4). If none is set, mToolBarType keeps the superclass value.
     */
    private void processToolbarType() {
        if (Boolean.parseBoolean(getArgument(mUriOrginal, "isTranslucentBar"))) {
            this.mToolBarType = 4;
        }
        if (Boolean.parseBoolean(getArgument(mUriOrginal, "isGradualToolbar"))) {
            this.mToolBarType = 3;
        }
        if (Boolean.parseBoolean(getArgument(mUriOrginal, "isHideToolbar")) || (getArguments() != null &&
        getArguments().getBoolean("isHideToolbar", false))) {
            this.mToolBarType = 1;

        }
    }

    /**
     * Text zoom is pinned to 100 unless isbigfont is true and the device language tag is zh-CN,
     * ignoring case. Example: isbigfont=true on an en-US device still pins the zoom. Content and
     * file access are also turned off only in this branch.
     */
    private void processFontScale() {
        if (!Boolean.parseBoolean(getArgument(mUriOrginal, "isbigfont"))
                || !"zh-CN".equalsIgnoreCase(McDeviceInfoUtil.getLanguageTag())) {
            //固定文字大小，不随系统缩放
            if (mWebView != null) {
                mWebView.getSettings().setTextZoom(DEFAULT_TEXT_SIZE);
                mWebView.getSettings().setAllowContentAccess(false);
                mWebView.getSettings().setAllowFileAccess(false);
            }
        }
    }


    /**
     * A non-empty string argument wins. Otherwise the URI query is used, and null is returned when
     * neither has the key. A Bundle value of another type, such as a boolean, reads as null from
     * getString, so the URI is consulted.
     */
    private String getArgument(Uri uri, String key) {
        String value = null;
        if (getArguments() != null) {
            value = getArguments().getString(key);
        }
        if (TextUtils.isEmpty(value) && uri != null) {
            value = uri.getQueryParameter(key);
        }
        return value;
    }



    private void processBackgroundTransparent() {
        if (Boolean.parseBoolean(getArgument(mUriOrginal, "isTranslucentBackground"))) {
            // Also turns off the default loading view. The window background is cleared only when
            // the host is a WebProActivity.
            mRootView.setBackgroundResource(R.color.coui_transparence);
            mIsLoadingDefault = false;
            if (getActivity() != null && getActivity() instanceof WebProActivity) {
                getActivity().getWindow().setBackgroundDrawableResource(R.color.coui_transparence);
            }
        }
    }

    private void processBackgroundColor() {
        String argument = getArgument(mUriOrginal, "setBackColor");
        if (!TextUtils.isEmpty(argument)) {
            if (!argument.startsWith("#")) {
                // Lets callers omit the hash, so "FF0000" becomes "#FF0000".
                argument = "#" + argument;
            }

            try {
                if (mRootView != null) {
                    mRootView.setBackgroundColor(Color.parseColor(argument));
                }
            } catch (Exception e) {
                // An unparsable colour makes Color.parseColor throw IllegalArgumentException; it
                // is logged and the background stays as it was.
                McLogUtil.e(TAG, e);
            }
        }
    }

    @Override
    protected void startLoad() {
        if (mWebView == null) {
            return;
        }
        // A WebView that already holds a URL is reloaded rather than sent back to mUrlString; if
        // neither exists, nothing loads.
        if (!TextUtils.isEmpty(mWebView.getUrl())) {
            mWebView.reload();
        } else if (!TextUtils.isEmpty(mUrlString)) {
            mWebView.loadUrl(mUrlString);
        }
    }

    private void checkNetAndLoad() {
        if (!NetInfoHelper.isConnectNet(getContext())) {
            mErrorView.endLoading(MwsLoadingErrorView.AnimaType.ERROR_NET, "");

        } else {
            startLoad();
        }
    }

    /*************************************************
     ***************** 以下为Fragment相关 *************
     ***************************************************/

    /**
     * 获取页面名
     */
    public String getFragmentTag() {
        // Joins TAG with this instance's hash code, so separate instances get separate tags.
        return TAG + hashCode();
    }


    public IFragmentHost getFragmentHost() {
        return mFragmentHost == null ? null : mFragmentHost.get();
    }

    /**
     * 是否是栈顶
     *
     * @return true 是栈顶
     */
    @Override
    public boolean isTop() {
        // With no host, or once the soft reference is cleared, the fragment counts as on top.
        return getFragmentHost() == null || this == getFragmentHost().top();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Menu actions are ignored unless this fragment is visible and on top; menu_next calls the
        // page's "next" JS function. It always returns false.
        if (mRootView.getVisibility() == View.VISIBLE && isTop()) {
            if (item.getItemId() == R.id.menu_next) {
                callJsFunction("next", null);
            } else if (item.getItemId() == android.R.id.home) {
                //回退键
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        }
        return false;
    }


    @Override
    protected void realOpenWebView(JsApiObject object, IJsApiCallback callback) {
        openNewUri(getActivity(), object, callback);
        // Records the current status-bar text colour after starting the open, so
        // refreshCurrentView can restore it later.
        checkStatusBarMode();
    }

    /**
     * 打开新页面
     */
    private void openNewUri(FragmentActivity activity, JsApiObject object, IJsApiCallback callback) {
        try {
            KeyboardUtils.hideSoftInput(activity);
            McLogUtil.e(TAG, "Common.open() invoke, object = " + object);
            // FragmentFunction handles network URIs for the interceptor's executor. On an
            // exception it is only logged and the callback is never called.
            new OpenJsApiInterceptor.InnerOpenExecutor(this, object, callback)
                    .onNetworkUri(new FragmentFunction(activity,
                            this, object, callback)).execute();
        } catch (Exception e) {

            McLogUtil.e(TAG, e);
        }
    }


    /**
     * vip.setTitle：栈顶时设置标题
     */
    @JsApi(method = "setTitle", product = "vip")
    public void vipTitle(final JsApiObject object, final IJsApiCallback callback) {
        // A page that is not on top cannot change the title, and its callback is not called in
        // that case.
        if (isTop()) {
            setClientTitle(object, callback);
        }
        McLogUtil.e(TAG, "vip.setTitle() ,isTop = " + isTop() + " object = " + object.toString());
    }

    /**
     * vip.setPageConfig：设置是否拦截返回
     */
    @JsApi(method = "setPageConfig", product = "vip")
    public void vipPageConfig(JsApiObject object, IJsApiCallback callback) {
        // A missing key reads as false, which turns interception off.
        mIsInterceptBack = object.getBoolean("isInterceptBack", false);
        McLogUtil.e(TAG, "vip.setPageConfig() , object = " + object.toString());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        //初始化Fragment相关管理器，用于栈管理
        if (context instanceof WebProActivity) {
            // Only WebProActivity hosts are supported; any other host leaves mFragmentHost null.
            mFragmentHost = new SoftReference<>((IFragmentHost) context);

        }
    }

    /** 设置点击事件拦截 */
    protected void setBackPressIntercept() {
        if (mToolbar != null) {
            // Runs after onViewCreated's own listener is set, so this one replaces it whenever
            // mToolbar exists.
            mToolbar.setNavigationOnClickListener(v -> {
                McLogUtil.e(TAG, "mToolbar mIsInterceptBack = " + mIsInterceptBack);
                if (mIsInterceptBack) {
                    callJsFunction("prevExit", null);
                } else {
                    if (getFragmentHost() != null) {
                        getFragmentHost().popBack();
                    }
                }
            });
        }

        //拦截手机返回键
        mWebView.setFocusableInTouchMode(true);
        // The WebView needs focus for its key listener to receive the back key.
        mWebView.requestFocus();
        mWebView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                McLogUtil.e(TAG, "mToolbar mIsInterceptBack = " + mIsInterceptBack);
                // Consumes only the ACTION_DOWN of back, and only when intercepting and on top.
                // The matching ACTION_UP and all other keys go on to default handling.
                if (mIsInterceptBack && isTop()) {
                    callJsFunction("prevExit", null);
                    return true;
                }
            }
            return false;
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        refreshCurrentView();
    }

    private void refreshCurrentView() {
        if (mRootView.getVisibility() != View.VISIBLE || !isTop()) {
            return;
        }

        // 根据日夜间模式设置状态栏文字颜色
        if (!H5ThemeHelper.getDarkLightStatus(getActivity())) {
            // When getDarkLightStatus returns false the text colour is forced with false.
            // Otherwise the value captured by checkStatusBarMode is restored.
            UwsTranslucentBarUtil.setStatusBarTextColor(getActivity().getWindow(), false);
        } else {
            UwsTranslucentBarUtil.setStatusBarTextColor(getActivity().getWindow(), mIsStatusBarLightMode);
        }
    }

    @Override
    public void onPause() {
        if (mRootView.getVisibility() == View.VISIBLE && isTop()) {
            // Captured before super.onPause, so it holds the colour this page showed while active.
            checkStatusBarMode();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Sent before this fragment's receiver is unregistered. LocalBroadcastManager delivers
        // asynchronously on the main thread, so the unregister below happens first and this
        // fragment does not handle its own exit.
        sendCloseBroadcast();
        if (mLocalBroadcastManager != null) {
            mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        McLogUtil.e(TAG, "onViewCreated url = " + mUrlString);
        //禁止滑动到底列表不回弹的效果
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Default back action; setBackPressIntercept below replaces it with the interception-aware
        // listener.
        mToolbar.setNavigationOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        registerDealBroadcast();

        setBackPressIntercept();
    }

    private void registerDealBroadcast() {
        // Registered only in a WebProActivity, the same condition under which onAttach sets the
        // host.
        if (getActivity() instanceof WebProActivity) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_FRAGMENT_DEAL);

            mLocalReceiver = new LocalExitReceiver(this);
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(requireActivity());
            mLocalBroadcastManager.registerReceiver(mLocalReceiver, intentFilter);
        }
    }

    @JsApi(method = "close")
    public void close(JsApiObject object, IJsApiCallback callback) {
        try {
            McLogUtil.e(TAG, "vip.close() invoke, object = " + object.toString());
            String type = object.getString("type");
            if (getFragmentHost() != null) {
                // "all" pops the whole stack; any other value, including a missing type, pops only
                // this fragment. Success returns an empty JSON object, and failure is reported
                // when there is no host or anything throws.
                if (TextUtils.equals("all", type)) {
                    getFragmentHost().popAll();
                } else {
                    getFragmentHost().pop(this);
                }
                JsApiResponse.invokeSuccess(callback, new JSONObject());
            } else {
                JsApiResponse.invokeFailed(callback);
            }
        } catch (Exception e) {
            JsApiResponse.invokeFailed(callback);
        }
    }

    protected void sendCloseBroadcast() {
        // Skipped when the activity is finishing or no receiver was registered.
        if (mLocalBroadcastManager != null && getActivity() != null && !getActivity().isFinishing()) {
            Intent intent = new Intent(ACTION_FRAGMENT_DEAL);
            intent.putExtra("type", TYPE_ACTION_FRAGMENT_EXIT);
            intent.setPackage(getActivity().getPackageName());
            mLocalBroadcastManager.sendBroadcast(intent);
        }
    }

    public static class LocalExitReceiver extends BroadcastReceiver {

        /**
         * Weak reference, so the registered receiver does not keep the fragment alive.
         */
        private final WeakReference<BaseWebFragment> mWebExtFragment;

        public LocalExitReceiver(BaseWebFragment fragment) {
            mWebExtFragment = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String type = null;
            try {
                type = intent.getStringExtra("type");
            } catch (Exception e) {
                McLogUtil.e(TAG , e);
            }
            if (type == null) {
                return;
            }
            switch (type) {
                case TYPE_ACTION_FRAGMENT_EXIT:
                    // Every registered fragment receives the exit message, but only the one now on
                    // top resumes its page and refreshes the status bar.
                    if (mWebExtFragment.get() != null && mWebExtFragment.get().isTop()) {
                        mWebExtFragment.get().callJsFunction("onResume", null);
                        if (mWebExtFragment.get().getActivity() != null) {
                            //刷新状态栏样式
                            mWebExtFragment.get().refreshCurrentView();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public String getProductId() {
        // Product id "UC_VIP" returned to the superclass for this fragment.
        return "UC_VIP";
    }
}
