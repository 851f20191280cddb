/*
 * Hosts a WebView that loads one URL taken from the fragment arguments, switching between a
 * WebErrView loading/error screen and the content container as page events arrive. onCreateView
 * calls initView, which creates and configures the WebView, before initData, which reads the
 * arguments and starts the load; initData relies on the views initView creates. The shared
 * WebViewClient sends page start, finish and error callbacks to overridable custom* hooks that
 * toggle the error view and the container. Back presses can be intercepted, based on a URL query
 * flag, and forwarded to page JavaScript through the throttled runJsMethod. onDestroy tears the
 * WebView down and sets it to null.
 */
package com.platform.oms.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.UrlQuerySanitizer;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.platform.oms.oauth.R;
import com.platform.oms.ui.widget.WebErrView;
import com.platform.usercenter.tools.device.UCDeviceInfoUtil;
import com.platform.usercenter.tools.handler.WeakHandler;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.net.NetInfoHelper;
import com.platform.usercenter.tools.os.Version;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.Locale;

public class PageWebFragment extends Fragment implements IFragmentBackHandler {
    /**
     * Query parameter read from the initial URL; the value "true", in any letter case, turns on
     * back-press interception.
     */
    private static final String KEY_INTERUPT_BACK_KEY = "interruptbackkey";
    /**
     * Script run on back while interception is on; it calls the page's back() function only if the
     * page defines one.
     */
    private static final String KEY_JS_BACK_PRESS = "javascript:if(window.back){back()}";
    private static final String TAG = "FragmentWebLoadingBase";
    /**
     * Bundle key for the title that onCreateOptionsMenu puts on the hosting activity.
     */
    public static String WEB_VIEW_DEFAULT_TITLE = "web_view_default_title";
    /**
     * Bundle key for the URL that initData loads and that the error view reloads on tap.
     */
    public static String WEB_VIEW_INIT_URL = "web_view_init_url";

    /**
     * Holds the WebView; hidden while loading or after an error, and shown again when a page
     * finishes without an error.
     */
    private LinearLayout mContentView;

    protected String mCountry;
    /**
     * Time of the last accepted runJsMethod call, used to drop calls that come within 200 ms of
     * it.
     */
    private long mCurTimestamp;
    /**
     * Locale language and a device language tag joined by a slash; set in initData.
     */
    protected String mLanguage;
    protected String mTitle;
    protected WebErrView mWebErrView;
    protected WebView mWebView;

    /**
     * When true, onBackPressed consumes every back press; set from the initial URL or by
     * setKeyInteruptBackKey.
     */
    private boolean mInterruptBackPress = false;

    @SuppressLint("HandlerLeak")
    protected WeakHandler<PageWebFragment> mFragmentHandler = new WeakHandler<PageWebFragment>(this) {
        @Override
        protected void handleMessage(Message msg, PageWebFragment reference) {

        }
    };

    /**
     * Returned by getWebViewClient, so a subclass can supply another client by overriding that
     * getter.
     */
    protected WebViewClient mWebClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            customPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            customPageStart();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // Any certificate error is treated as a failed load: the error screen is shown and
            // handler.cancel() refuses the connection instead of proceeding.
            customReceivedError();
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            customReceivedError();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView that this code handles the navigation; the hook
            // then loads the URL in the same view unless a subclass routes it elsewhere.
            customShouldOverrideUrlLoading(view, url);
            return true;
        }
    };

    private void initInterruptBackPress(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // For a URL ending in ?interruptbackkey=TRUE the flag becomes true; a missing
                // parameter gives null and clears it. Parse failures are logged and leave the flag
                // unchanged.
                String isInteruptBackPress = new UrlQuerySanitizer(url).getValue(KEY_INTERUPT_BACK_KEY);
                mInterruptBackPress = "true".equalsIgnoreCase(isInteruptBackPress);
            } catch (Exception e) {
                UCLogUtil.e("FragmentWebLoadingBase", e);
            }
        }
    }

    /**
     * Clears the background to transparent and sets both force-dark switches together, only when
     * Version.hasQ() holds, since these WebView and WebSettings calls exist from Android Q on.
     */
    private void setForkDark(boolean isDark, WebSettings webSettings) {
        if (Version.hasQ() && mWebView != null) {
            mWebView.setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.transparent));
            if (webSettings != null) {
                mWebView.setForceDarkAllowed(isDark);
                webSettings.setForceDark(isDark ? WebSettings.FORCE_DARK_AUTO : WebSettings.FORCE_DARK_OFF);
            }
        }
    }

    protected void customPageFinished(WebView view, String url) {
        // Content is shown only when the error view does not report an error, so a load that
        // failed and then fires onPageFinished keeps the error screen up.
        if (mWebView != null && !mWebErrView.isErr()) {
            mWebErrView.endLoading(true);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every page start, including link navigations and retries, hides the content and shows the
     * loading state until a finish or an error.
     */
    protected void customPageStart() {
        mWebErrView.startLoading();
        mContentView.setVisibility(View.GONE);
    }

    protected void customReceivedError() {
        // Null after onDestroy, so late error callbacks do nothing.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebErrView.endLoading(false);
        }
    }

    protected void initData() {
        Bundle arguments = getArguments();
        // Fragment arguments must be set, since getArguments() is used without a null check; a
        // missing URL becomes an empty string.
        String initUrl = arguments.getString(WEB_VIEW_INIT_URL, "");
        mTitle = arguments.getString(WEB_VIEW_DEFAULT_TITLE);
        // Enables onCreateOptionsMenu, which is where mTitle is applied to the activity.
        setHasOptionsMenu(true);
        initInterruptBackPress(initUrl);
        // Tapping the error view retries by loading the initial URL again.
        mWebErrView.setOnClickListener(view -> {
            mWebView.loadUrl(initUrl);
            JSHookAop.loadUrl(mWebView, initUrl);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        boolean networkAvailable = NetInfoHelper.isConnectNet(requireActivity().getApplicationContext());
        mCountry = Locale.getDefault().getCountry();
        mLanguage = Locale.getDefault().getLanguage() + '/' + UCDeviceInfoUtil.getLanguageTag();
        // Offline, the load is skipped and the error screen is shown at once; the user can retry
        // by tapping it.
        if (!networkAvailable) {
            mWebErrView.endLoading(false);
            mContentView.setVisibility(View.GONE);
        } else {
            mWebView.loadUrl(initUrl);
            JSHookAop.loadUrl(mWebView, initUrl);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initView(View view) {
        mContentView = view.findViewById(R.id.wv_container);
        mWebErrView = view.findViewById(R.id.web_error_view);
        // The WebView is built in code with the activity context and added to wv_container, which
        // it fills.
        mWebView = new WebView(getActivity());
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContentView.addView(mWebView);
        mWebView.setBackgroundColor(0);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.setFadingEdgeLength(0);
        mWebView.setOnLongClickListener(v -> true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.setWebViewClient(getWebViewClient());
        mWebView.setWebChromeClient(getWebChromeClient());
        mWebView.setOnLongClickListener(v -> true);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = mWebView.getSettings();
        // File and content access are turned off, while JavaScript, DOM storage and databases stay
        // on for the loaded pages.
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setSupportZoom(false);
        // Appends the app, theme and version tokens from UserAgentString to the default user agent
        // so that pages can read them.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + UserAgentString.getUserAgentString(requireActivity()));
        // LOAD_NO_CACHE sends every load to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(mWebView.getContext().getDir("database", Context.MODE_PRIVATE).getPath());
        // A fixed 100% text zoom keeps page text from following the system font size.
        webSettings.setTextZoom(100);
        // Force dark is always off for this WebView.
        setForkDark(false, webSettings);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false lets the host handle back as usual. With interception on, back is always
        // consumed: offline it closes the activity if the error screen is already visible and
        // otherwise shows that screen; online it closes on a visible error screen and otherwise
        // asks the page to go back.
        if (mInterruptBackPress) {
            boolean networkAvailable = NetInfoHelper.isConnectNet(requireActivity().getApplicationContext());
            if (!networkAvailable) {
                if (mWebErrView.getVisibility() == View.VISIBLE) {
                    onFinish();
                } else {
                    mWebErrView.endLoading(false);
                    mContentView.setVisibility(View.GONE);
                }
            } else if (mWebErrView.getVisibility() == View.VISIBLE) {
                onFinish();
            } else {
                // Throttled by runJsMethod, so presses within 200 ms of each other send one call.
                runJsMethod(KEY_JS_BACK_PRESS);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // isAdded guards requireActivity, which throws once the fragment is detached.
        if (isAdded() && !TextUtils.isEmpty(mTitle)) {
            requireActivity().setTitle(mTitle);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auth_page_webview_fragment, container, false);
        // initView must run before initData, which uses the views and the WebView it creates.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        if (mWebErrView != null) {
            mWebErrView.onDestroy();
        }
        if (mWebView != null) {
            // The WebView is detached from its parent before destroy() and then set to null, so
            // onPause, runJsMethod and the error hooks afterwards see null and skip it.
            mWebView.removeAllViews();
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        // Drops pending messages so that none are handled after the fragment is gone.
        mFragmentHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onFinish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Called when the Fragment is no longer resumed.  This is generally
     * tied to {@link Activity#onPause() Activity.onPause} of the containing
     * Activity's lifecycle.
     */
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // The WebView may already be destroyed and null here.
        if (mWebView != null) {
            mWebView.onPause();
        }
        if (mWebErrView != null) {
            mWebErrView.onPause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     * This is generally
     * tied to {@link Activity#onResume() Activity.onResume} of the containing
     * Activity's lifecycle.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            // Focus lets the page receive key input after the fragment returns.
            mWebView.requestFocus();
        }
        if (mWebErrView != null) {
            mWebErrView.onResume();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    public void runJsMethod(String url) {
        long currentTimeMillis = System.currentTimeMillis();
        // Drops calls within 200 ms of the last accepted one: with calls at 1000 and 1150 ms the
        // second is ignored, and one at 1250 ms runs. The first call always passes because the
        // timestamp starts at 0.
        if (currentTimeMillis - mCurTimestamp < 200) {
            return;
        }
        // Updated before the URL is checked, so a rejected non-script call still starts a new 200
        // ms window.
        mCurTimestamp = currentTimeMillis;
        // Runs only javascript: URLs, and only while the fragment is attached and the WebView
        // exists.
        if (isJsMethod(url) && isAdded() && mWebView != null) {
            UCLogUtil.e("FragmentWebLoadingBase", "run js method = " + url);
            mWebView.loadUrl(url);
            JSHookAop.loadUrl(mWebView, url);
        }
    }

    /**
     * Default navigation loads the URL in the same WebView; subclasses override this to route URLs
     * elsewhere.
     */
    protected void customShouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        JSHookAop.loadUrl(view, url);
    }

    protected WebChromeClient getWebChromeClient() {
        // The default chrome client only calls the base onReceivedTitle, so page titles do not
        // change mTitle.
        return new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
    }

    public WebView getWebView() {
        return mWebView;
    }

    public WebViewClient getWebViewClient() {
        return mWebClient;
    }

    protected boolean isJsMethod(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("javascript:");
    }

    protected boolean isLoadInCurPage(String url) {
        // Matches the LoadInCurrentPage=true text anywhere in the URL, not only as a query
        // parameter.
        return !TextUtils.isEmpty(url) && url.contains("LoadInCurrentPage=true");
    }

    /**
     * Called when the hidden state (as returned by {@link #isHidden()} of
     * the fragment has changed.  Fragments start out not hidden; this will
     * be called whenever the fragment changes state from that.
     *
     * @param hidden True if the fragment is now hidden, false otherwise.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setKeyInteruptBackKey(boolean interruptBackPress) {
        // Replaces the flag parsed from the URL; initData parses a non-empty initial URL again, so
        // a call made before onCreateView can be overwritten.
        mInterruptBackPress = interruptBackPress;
    }

    /**
     * Tell the fragment whether it's desired visibility state.  The default
     * implementation of {@link #getUserVisibleHint()} returns the last value
     * passed to this function ({@code true} if never called).
     *
     * @param isVisibleToUser {@code true} if this fragment's UI is currently
     *                        visible to the user (default), {@code false} if it is not.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
