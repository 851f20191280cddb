/*
 * Hosts a WebView inside a dialog fragment that loads one start URL from its arguments and swaps
 * between a loading/error view and the page container as navigation progresses. onCreateView runs
 * initView, which builds and configures the WebView, and then initData, which reads the arguments
 * and either shows the error state at once when offline or opens a spinner dialog and starts
 * loading. WebViewClient callbacks go through the protected custom* hooks, which toggle
 * mWebErrView and mContentView. A back-key flag, taken from the URL query or the setter, decides
 * whether back finishes the host activity, shows the error state or calls the page's back()
 * through throttled runJsMethod. showWebViewContent later dismisses the spinner and animates the
 * dialog layout in, and onDestroy tears the WebView down.
 */
package com.platform.oms.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.oplus.anim.EffectiveAnimationView;
import com.platform.oms.oauth.R;
import com.platform.oms.ui.widget.WebErrView;
import com.platform.usercenter.tools.device.UCDeviceInfoUtil;
import com.platform.usercenter.tools.handler.WeakHandler;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.net.NetInfoHelper;
import com.platform.usercenter.tools.os.Version;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.Locale;

/**
 * 鉴权页
 */
public class CenterDialogWebFragment extends DialogFragment implements IFragmentBackHandler {
    private static final String TAG = "FragmentWebLoadingDialogBase";
    /**
     * Bundle keys read by initData: the start URL string, the title string and the int height
     * applied to the error view.
     */
    public static String WEB_VIEW_INIT_URL = "web_view_init_url";
    public static String WEB_VIEW_DEFAULT_TITLE = "web_view_default_title";
    public static String WEB_VIEW_DEFAULT_HEIGHT = "web_view_default_height";
    /**
     * 从后往前，点击返回键按钮
     */
    private static final String KEY_JS_BACK_PRESS = "javascript:if(window.back){back()}";
    /**
     * 从前往后，返回按键是否执行前端的back方法，取值 boolean（初始值false）
     */
    private static final String KEY_INTERUPT_BACK_KEY = "interruptbackkey";
    /**
     * Set as the activity title in onCreateOptionsMenu, but only when non-empty.
     */
    protected String mTitle;
    /**
     * Applied as the error view's height on every page start; it is 0 when the argument is
     * missing, because Bundle.getInt defaults to 0.
     */
    protected int mHeight;
    /**
     * 拦截返回事件
     */
    private boolean mInterruptBackPress = false;
    /**
     * 地区
     */
    protected String mCountry;
    /**
     * 语言
     */
    protected String mLanguage;

    /**
     * Created in initView and set to null in onDestroy, so the null checks in the callbacks turn
     * later events into no-ops.
     */
    protected WebView mWebView;
    /**
     * Shows the loading or error state; its visibility also decides what onBackPressed does.
     */
    protected WebErrView mWebErrView;
    /**
     * Assigned only by showLoading and dismissed by endLoading.
     */
    private AlertDialog mRotatingAlertDialog;
    /**
     * Container for the WebView: INVISIBLE while a page loads, which keeps its layout space, and
     * GONE when offline.
     */
    private FrameLayout mContentView;
    protected RelativeLayout mDialogLayout;
    /**
     * handleMessage is empty; the handler only posts mShowAuthPageRunnable with a delay, and
     * onDestroy clears it.
     */
    @SuppressLint("HandlerLeak")
    protected WeakHandler<CenterDialogWebFragment> mFragmentHandler = new WeakHandler<CenterDialogWebFragment>(this) {
        @Override
        protected void handleMessage(Message msg, CenterDialogWebFragment fragment) {

        }
    };

    /**
     * 上次执行js方法的时间
     */
    private long mCurTimestamp;

    /**
     * Only a value of exactly "true" (any case) turns interception on. For
     * "?interruptbackkey=TRUE" the flag becomes true, while "=1" or a missing parameter gives
     * false. A non-empty URL therefore always overwrites the flag, whereas an empty URL or a parse
     * exception leaves it unchanged.
     */
    private void initInterruptBackPress(String uriString) {
        if (!TextUtils.isEmpty(uriString)) {
            UrlQuerySanitizer urlQuery;
            try {
                urlQuery = new UrlQuerySanitizer(uriString);
                String value = urlQuery.getValue(KEY_INTERUPT_BACK_KEY);
                mInterruptBackPress = "true".equalsIgnoreCase(value);
            } catch (Exception e) {
                UCLogUtil.e(TAG, e);
            }
        }
    }

    /**
     * onPageFinished also fires after a failed load, so the content is revealed only when the
     * error view is not already in its error state.
     */
    protected void customPageFinished(WebView view, String url) {
        UCLogUtil.d(TAG, "customPageFinished");
        if (mWebView != null && !mWebErrView.isErr()) {
            mWebErrView.endLoading(true);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every navigation, including reloads started from the error view. Width -1 is
     * MATCH_PARENT.
     */
    protected void customPageStart() {
        UCLogUtil.d(TAG, "customPageStart");
        ViewGroup.LayoutParams layoutParams = mWebErrView.getLayoutParams();
        layoutParams.height = mHeight;
        layoutParams.width = -1;
        mWebErrView.setLayoutParams(layoutParams);
        mWebErrView.startLoading();
        mContentView.setVisibility(View.INVISIBLE);
    }

    /**
     * Shared by network errors and SSL errors: it stops the load and switches the error view to
     * its failed state.
     */
    protected void customReceivedError() {
        UCLogUtil.d(TAG, "customReceivedError");
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebErrView.endLoading(false);
        }
    }

    /**
     * Every navigation loads in this same WebView. The client then returns true, so the WebView
     * does not also handle the URL itself. Each loadUrl in this class is followed by
     * JSHookAop.loadUrl on the same view and URL.
     */
    protected void customShouldOverrideUrlLoading(WebView webView, String url) {
        UCLogUtil.d(TAG, "customShouldOverrideUrlLoading");
        webView.loadUrl(url);
        JSHookAop.loadUrl(webView, url);
    }

    /**
     * Must run after initView because it uses mWebErrView, mContentView and mWebView. It also
     * requires non-null arguments, since calling getString on a null Bundle throws.
     */
    protected void initData() {
        Bundle bundle = getArguments();
        final String url = bundle.getString(WEB_VIEW_INIT_URL, "");
        mTitle = bundle.getString(WEB_VIEW_DEFAULT_TITLE);
        mHeight = bundle.getInt(WEB_VIEW_DEFAULT_HEIGHT);
        // Needed so that onCreateOptionsMenu is called and can set the title.
        setHasOptionsMenu(true);

        initInterruptBackPress(url);

        // Tapping the error view reloads the initial URL, not whichever page failed.
        mWebErrView.setOnClickListener(view -> {
            WebView webView = mWebView;
            webView.loadUrl(url);
            JSHookAop.loadUrl(webView, url);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Connectivity is checked only once here; going offline later surfaces through
        // onReceivedError or onBackPressed.
        boolean isConnect = NetInfoHelper.isConnectNet(requireActivity().getApplicationContext());
        mCountry = Locale.getDefault().getCountry();
        // For a default locale of en_US, mCountry is "US" and mLanguage is "en/" followed by the
        // device language tag.
        mLanguage = Locale.getDefault().getLanguage() + "/" + UCDeviceInfoUtil.getLanguageTag();

        // When offline, no spinner is shown and nothing is loaded. The error view's click listener
        // is the way to retry.
        if (!isConnect) {
            mWebErrView.endLoading(false);
            mContentView.setVisibility(View.GONE);
        } else {
            // The spinner is opened before loading starts and stays up until endLoading dismisses
            // it.
            showLoading();
            WebView webView = mWebView;
            webView.loadUrl(url);
            JSHookAop.loadUrl(webView, url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initView(View view) {
        mDialogLayout = view.findViewById(R.id.dialog_layout);
        mContentView = view.findViewById(R.id.wv_container);
        mWebErrView = view.findViewById(R.id.web_error_view);
        mWebErrView.setBackgroundResource(R.drawable.auth_dialog_corner_bg_shape);

        // The WebView is created in code and added to wv_container, so onDestroy must detach it
        // from that parent itself.
        mWebView = new WebView(getActivity());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setWebViewClient(getWebViewClient());
        mWebView.setWebChromeClient(getWebChromeClient());
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // Consuming every long click suppresses the WebView's default long-press behaviour on the
        // page.
        mWebView.setOnLongClickListener(v -> true);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mContentView.addView(mWebView);

        WebSettings webSettings = mWebView.getSettings();
        // File and content URL access are switched off while JavaScript, DOM storage and database
        // storage are switched on.
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setSupportZoom(true);
        // Appends the app's own suffix to the WebView's default user agent rather than replacing
        // it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + UserAgentString.getUserAgentString(requireActivity()));
        // LOAD_NO_CACHE makes every load, including reloads from the error view, fetch from the
        // network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Mode 0 is Context.MODE_PRIVATE, so the database directory lies in the app's private
        // storage.
        webSettings.setDatabasePath(mWebView.getContext().getDir("database", 0).getPath());
        // Fixing text zoom at 100 keeps the page's text size independent of the system font scale.
        webSettings.setTextZoom(100);
    }

    /**
     * Returns true when the back press is consumed. With the flag off it returns false, so the
     * host handles back. With the flag on, a visible error view finishes the activity whether
     * online or offline. Otherwise, offline switches to the error state, and online runs the
     * page's back() through runJsMethod.
     */
    @Override
    public boolean onBackPressed() {
        if (mInterruptBackPress) {
            if (!NetInfoHelper.isConnectNet(requireActivity().getApplicationContext())) {
                if (mWebErrView.getVisibility() == View.VISIBLE) {
                    onFinish();
                } else {
                    mWebErrView.endLoading(false);
                    mContentView.setVisibility(View.GONE);
                }
            } else {
                if (mWebErrView.getVisibility() == View.VISIBLE) {
                    onFinish();
                } else {
                    runJsMethod(KEY_JS_BACK_PRESS);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AuthCenterDialogStyle);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // isAdded guards requireActivity, which throws when the fragment is not attached.
        if (isAdded() && !TextUtils.isEmpty(mTitle)) {
            requireActivity().setTitle(mTitle);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auth_center_dialog_webview_fragment, container, false);

        // getDialog() must be non-null here, so the fragment has to be shown as a dialog. When
        // Version.hasM() holds, system bars become transparent over a full-screen layout. When
        // only Version.hasL_MR1() holds, the status bar is made translucent instead.
        if (Version.hasL_MR1()) {
            Window window = getDialog().getWindow();
            if (Version.hasM()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        // initView has to come first, because initData loads into the WebView it creates.
        initView(view);
        initData();

        return view;
    }

    @Override
    public void onDestroy() {
        // Detaching the WebView from its parent before destroy() is required for a WebView added
        // in code. Nulling mWebView then makes later callbacks skip it.
        if (mWebErrView != null) {
            mWebErrView.onDestroy();
        }

        if (mWebView != null) {
            mWebView.removeAllViews();
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        if (mDialogLayout != null) {
            mDialogLayout.clearAnimation();
        }

        // Drops a pending mShowAuthPageRunnable, which would otherwise touch mDialogLayout and
        // call requireActivity after destroy.
        mFragmentHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    /**
     * Finishes the whole host activity, not just this dialog, with the dialog's enter and exit
     * animations.
     */
    public void onFinish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.overridePendingTransition(R.anim.auth_center_dialog_enter, R.anim.auth_center_dialog_exit);
            activity.finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebErrView != null) {
            mWebErrView.onPause();
        }
        if (mWebView != null) {
            // Forwards the pause to the WebView so the page is paused along with the fragment.
            mWebView.onPause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mWebErrView != null) {
            mWebErrView.onResume();
        }

        if (mWebView != null) {
            mWebView.onResume();
            // Refocuses the WebView so key input goes to the page after resuming.
            mWebView.requestFocus();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * 执行js方法
     *
     * @param jsMethod javascript:xxx 命令
     */
    public void runJsMethod(String jsMethod) {
        // Calls made within 200 ms of the last accepted call are dropped without updating the
        // timestamp. With accepted calls at t=1000, a call at 1150 is dropped (150 < 200) and one
        // at 1200 runs. An accepted call that then fails the checks below still resets the window.
        // mCurTimestamp starts at 0, so the first call always passes.
        long now = System.currentTimeMillis();
        if ((now - mCurTimestamp) < 200) {
            return;
        }

        mCurTimestamp = now;

        // Only "javascript:" commands are run, and only while the fragment is attached and the
        // WebView is alive.
        if (isJsMethod(jsMethod) && isAdded() && mWebView != null) {
            UCLogUtil.e(TAG, "run js method = " + jsMethod);
            WebView webView = mWebView;
            webView.loadUrl(jsMethod);
            JSHookAop.loadUrl(webView, jsMethod);
        }
    }

    /**
     * Shows a non-cancelable spinner dialog. When it is dismissed, this fragment's own dialog
     * window gets a 0.3 dim and FLAG_DIM_BEHIND, so the backdrop darkens only once the spinner is
     * gone. That listener needs getDialog() to still be non-null.
     */
    public void showLoading() {
        if (isAdded()) {
            COUIAlertDialogBuilder builder = new COUIAlertDialogBuilder(requireActivity(), com.support.appcompat.R.style.COUIAlertDialog_Rotating);
            builder.setCancelable(false);
            mRotatingAlertDialog = builder.setTitle(R.string.auth_dialog_loading_text).show();
            mRotatingAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Window dialogWindow = getDialog().getWindow();
                    WindowManager.LayoutParams params = dialogWindow.getAttributes();
                    params.dimAmount = 0.3f;
                    dialogWindow.setAttributes(params);
                    dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            });
            //开启旋转动效
            final EffectiveAnimationView roatingView = mRotatingAlertDialog.findViewById(com.support.appcompat.R.id.progress);
            // The progress view's t() and s() calls are tied to its window attaching and
            // detaching, so they follow the spinner dialog's lifetime.
            roatingView.getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
                @Override
                public void onWindowAttached() {
                    roatingView.t();
                }

                @Override
                public void onWindowDetached() {
                    roatingView.s();
                }
            });
        }
    }

    protected void showWebViewContent() {
        UCLogUtil.d(TAG, "showWebViewContent");
        // Waits 150 ms before revealing the page, and only while the fragment is attached.
        if (isAdded()) {
            mFragmentHandler.postDelayed(mShowAuthPageRunnable, 150);
        }
    }

    private final Runnable mShowAuthPageRunnable = new Runnable() {
        @Override
        public void run() {
            // Dismissing the spinner here triggers the dim listener set in showLoading, after
            // which the dialog layout is animated in and made visible.
            endLoading();
            mDialogLayout.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.auth_center_dialog_enter));
            mDialogLayout.setVisibility(View.VISIBLE);
        }
    };

    public void endLoading() {
        // Must follow showLoading, since mRotatingAlertDialog is assigned nowhere else.
        mRotatingAlertDialog.dismiss();
    }

    protected WebChromeClient getWebChromeClient() {
        // Passes titles through unchanged; the dialog title comes only from the arguments.
        return new WebChromeClient() {
            @Override
            public void onReceivedTitle(final WebView view, final String title) {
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
        //在当前页面展示
        return !TextUtils.isEmpty(url) && url.contains("LoadInCurrentPage=true");
    }

    /**
     * Forwards each page event to the overridable custom* hooks. This field is initialized with
     * the instance, so getWebViewClient never returns null during initView.
     */
    protected WebViewClient mWebClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            customPageFinished(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            customPageStart();
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            customReceivedError();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            customShouldOverrideUrlLoading(webView, url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            UCLogUtil.d(TAG, "onReceivedSslError");
            // SSL errors show the error state and the request is cancelled, so a page with a
            // certificate error never loads.
            customReceivedError();
            sslErrorHandler.cancel();
        }
    };

    /**
     * 设置是否拦截返回键，取值true、false，默认为false
     */
    public void setKeyInteruptBackKey(boolean isGoBack) {
        // initData overwrites this whenever the start URL is non-empty, so a value set before the
        // view is created does not survive that.
        mInterruptBackPress = isGoBack;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports visibility changes to the analytics helper, as do onPause, onResume and
        // setUserVisibleHint.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 务必在 onViewCreated 方法中调用，限定只在 view 创建后调用多个 track 方法，以确保先创建 view
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
