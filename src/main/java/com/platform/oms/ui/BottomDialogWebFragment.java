/*
 * Runs an OAuth authorization page in a WebView shown inside a bottom-sheet dialog, and reports
 * the result to a remote caller through a Messenger. onCreate builds the sheet, reads the
 * arguments in initData, configures the WebView in initView, then shows a loading dialog and loads
 * the URL. The sheet itself appears only after a page load error or a height command from the
 * page. Page JavaScript reaches native code through prompt() calls, which are forwarded to the
 * bridge with mFragmentHandler, so finish, show-content and height commands all arrive as messages
 * on that handler. Links either reload in place or open, after a 200 ms delay, in
 * LoadingWebActivity or in a system app.
 */
package com.platform.oms.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.oplus.anim.EffectiveAnimationView;
import com.platform.oms.bean.OMSOAuthRequest;
import com.platform.oms.bean.OMSOAuthResponse;
import com.platform.oms.oauth.AuthBottomWebDialogActivity;
import com.platform.oms.oauth.R;
import com.platform.oms.oauth.tool.AuthError;
import com.platform.oms.ui.js.JSCommondMethod;
import com.platform.oms.ui.widget.WebErrView;
import com.oppo.store.web.jsbridge.jscalljava2.JsBridgeWebChromeClient;
import com.oppo.store.web.jsbridge.jscalljava2.JsCallJava;
import com.oppo.store.web.jsbridge.jscalljava2.NativeMethodInjectHelper;
import com.platform.usercenter.tools.device.UCDeviceTypeFactory;
import com.platform.usercenter.tools.handler.WeakHandler;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The fragment never inflates a view of its own for display; all content lives in
 * mBottomSheetDialog, so the fragment's lifecycle only drives that dialog and the WebView inside
 * it.
 */
@SuppressLint("SetJavaScriptEnabled")
public class BottomDialogWebFragment extends Fragment {
    static {
        // Registration runs once, when the class loads, so the bridge knows JSCommondMethod's
        // commands before any instance's WebView can send a prompt.
        NativeMethodInjectHelper.getInstance().clazz(JSCommondMethod.class).inject();
    }

    /**
     * Only 1103 changes behaviour: openUrlByWebViewActivity then uses startActivityForResult when
     * the context is an Activity, while 1101 falls through to a plain startActivity.
     */
    private static final int REQUEST_CODE_START_ACTIVITY_DEFAULT = 1101;
    private static final int REQUEST_CODE_START_ACTIVITY_BACK_REFRESH = 1103;

    /**
     * Matched case-insensitively, so "...?onBackRefresh=TRUE" enables back refresh and
     * "...?onBackRefresh=1" does not.
     */
    private static final String KEY_ON_BACK_REFRESH = "onBackRefresh";
    public static final String TAG = "BottomWebFragment";

    private String mUrl;
    /**
     * Consumed at most once by finish(), which clears it before navigating, so a second finish()
     * closes the Activity instead.
     */
    private String mBackKeyWord;
    /**
     * Starts true so that any dismissal of the sheet reports a cancel, unless a JS authentication
     * finish event has already sent a result and cleared it.
     */
    private boolean mIsCancelOp = true;
    private boolean mNeedBackRefresh;
    private WebView mWebView;
    /**
     * Height in dp set by the page. It stays 0 until a height command arrives, and
     * showDialogLayout substitutes 433 dp while it is 0.
     */
    private int mHeight;
    private WebErrView mWebErrView;
    private AlertDialog mRotatingAlertDialog;
    /**
     * Holds the single pending navigation, so that a newer openNewPage call can remove it from the
     * handler before posting its own.
     */
    private NewPageTask mNewPageTask;
    private COUIBottomSheetDialog mBottomSheetDialog;
    private OMSOAuthRequest mAuthRequest;
    private Messenger mRemoteReqMessenger;

    /**
     * Nulls the field after dismissing, so later calls, including the one from onDestroy, do
     * nothing.
     */
    private void dismissDialog() {
        if (mBottomSheetDialog != null) {
            UCLogUtil.d(TAG, "dismissDialog mBottomSheetDialog");
            mBottomSheetDialog.dismiss();
            mBottomSheetDialog = null;
        }
    }

    /**
     * 有返回关键字时返回到指定页面，否则关闭当前Activity
     */
    private void finish() {
        if (!TextUtils.isEmpty(mBackKeyWord)) {
            String keyword = mBackKeyWord;
            mBackKeyWord = "";
            returnToSpecificPage(keyword);
        } else {
            requireActivity().finish();
        }
    }

    /**
     * initData reads these four keys back verbatim, so any key renamed here must be renamed there
     * too.
     */
    public static BottomDialogWebFragment getInstance(String url, String backKeyWord,
                                                      OMSOAuthRequest authRequest,
                                                      Messenger remoteHandler) {
        BottomDialogWebFragment fragment = new BottomDialogWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        bundle.putString("back_to_keyword", backKeyWord);
        bundle.putParcelable("EXTRA_AUTH_REQUET_ENTITY", authRequest);
        bundle.putParcelable("EXYRA_THIRDPART_HANDLER", remoteHandler);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * handleMessage gets the fragment from WeakHandler and stops when it is null. The cases then
     * use the enclosing instance's fields directly.
     */
    @SuppressLint("HandlerLeak")
    private final WeakHandler<BottomDialogWebFragment> mFragmentHandler = new WeakHandler<BottomDialogWebFragment>(this) {
        @Override
        protected void handleMessage(Message msg, BottomDialogWebFragment fragment) {
            UCLogUtil.d(TAG, "handleMessage");
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                // JS回调结束结果
                case JSCommondMethod.COMMAND_EVENT_ON_FINISH_RESULT: {
                    UCLogUtil.d(TAG, "JsCommandMethod.COMMAND_EVENT_ON_FINISH_RESULT");
                    JSCommondMethod.JSFinishEvent jsFinishEvent = (JSCommondMethod.JSFinishEvent) msg.obj;
                    // The event's tag must equal the hash code of this fragment's current WebView.
                    // Events tagged for any other WebView are ignored, and so is every event after
                    // onDestroy nulls mWebView.
                    if (jsFinishEvent != null && mWebView != null
                            && jsFinishEvent.eventTag == mWebView.hashCode()) {
                        JSCommondMethod.JSFinishEvent.JSFinishOperate jsFinishOperate = jsFinishEvent.operate;
                        if (jsFinishOperate != null && "authentication".equals(jsFinishOperate.operateType)) {
                            // Cleared before cancel() because cancelling dismisses the sheet. The
                            // dismiss listener would otherwise send a cancel failure on top of the
                            // success or refusal just sent.
                            mIsCancelOp = false;
                            if (jsFinishOperate.operateSuccess) {
                                onAuthSuccess(jsFinishOperate.operateResult);
                            } else {
                                sendFailMsg(AuthError.ERROR_AUTH_REFUSEE);
                            }
                            // Dialog.cancel() leads to the OnDismissListener set in onCreate,
                            // which calls onBackPressed on the host Activity.
                            mBottomSheetDialog.cancel();
                        }
                    }
                    break;
                }
                // JS通知显示网页内容
                case JSCommondMethod.COMMAND_SHOW_WEB_CONTENT: {
                    showWebViewContent();
                    break;
                }
                // JS设置网页高度
                case JSCommondMethod.COMMAND_SET_WEB_HEIGHT: {
                    UCLogUtil.d(TAG, "webViewHeight:" + msg.arg1);
                    // arg1 is in dp; setWebViewHeight converts it to pixels.
                    setWebViewHeight(msg.arg1);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * With an empty URL it reports a network error and calls finish() before mNeedBackRefresh is
     * computed, so that flag stays false. A null Bundle leaves every field at its default.
     */
    private void initData() {
        UCLogUtil.d(TAG, "initData");
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAuthRequest = bundle.getParcelable("EXTRA_AUTH_REQUET_ENTITY");
            mRemoteReqMessenger = bundle.getParcelable("EXYRA_THIRDPART_HANDLER");
            mBackKeyWord = bundle.getString("back_to_keyword");
            // The default "" is returned when the key is absent or maps to null, so mUrl is
            // non-null after this line.
            mUrl = bundle.getString("extra_url", "");
            if (TextUtils.isEmpty(mUrl)) {
                UCLogUtil.e(TAG, "url is null");
                sendFailMsg(AuthError.ERROR_AUTH_NETWORK);
                finish();
                return;
            }
            mNeedBackRefresh = isNeedBackRefresh();
        }
    }

    /**
     * Must run after setContentView, because both views are looked up inside the inflated sheet
     * layout.
     */
    private void initView(View view) {
        mWebView = view.findViewById(R.id.webview);
        mWebErrView = view.findViewById(R.id.webview_status);
        // Tapping the error view retries the original mUrl, not the page that failed.
        mWebErrView.setOnClickListener(v -> {
            mWebView.loadUrl(mUrl);
            // Each loadUrl in this class is paired with this hook call on the same WebView and
            // URL.
            JSHookAop.loadUrl(mWebView, mUrl);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setWebViewClient(mWebClient);
        mWebView.setWebChromeClient(getWebChromeClient());
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        WebSettings settings = mWebView.getSettings();
        settings.setNeedInitialFocus(false);
        // File and content access are all turned off; JavaScript is enabled only because the page
        // needs it to send prompt() commands.
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // With LOAD_NO_CACHE, each load and each retry fetches from the network instead of showing
        // a stale page.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        // Appends this app's suffix to the platform user agent, so the server sees both.
        settings.setUserAgentString(settings.getUserAgentString() + UserAgentString.getUserAgentString(requireActivity()));
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Fixed at 100 so that system font scaling cannot change the page layout or the height the
        // page reports.
        settings.setTextZoom(100);
    }

    private boolean isNeedBackRefresh() {
        try {
            Uri uri = Uri.parse(mUrl);
            String value = uri.getQueryParameter(KEY_ON_BACK_REFRESH);
            return "true".equalsIgnoreCase(value);
        } catch (Exception e) {
            UCLogUtil.e(TAG, e);
            return false;
        }
    }

    /**
     * An empty result counts as a failure. A responseType of exactly "code" parses an
     * authorization-code result; any other value, including null, parses a token result. Both go
     * to the caller with the request's tag.
     */
    private void onAuthSuccess(String operateResult) {
        if (TextUtils.isEmpty(operateResult)) {
            sendFailMsg(AuthError.ERROR_AUTH_EMPTY_OPERATERESULT);
        } else if (TextUtils.equals("code", mAuthRequest.responseType)) {
            OMSOAuthResponse.OMSAuthCodeResult oMSAuthCodeResult = OMSOAuthResponse.OMSAuthCodeResult.fromJson(operateResult);
            OMSOAuthResponse.sendAuthSuccessCallback(oMSAuthCodeResult,
                    OMSOAuthRequest.getRequestTag(mAuthRequest), mRemoteReqMessenger);
            UCLogUtil.d(TAG, "onAuthSuccess OMSAuthCodeResult");
        } else {
            OMSOAuthResponse.OMSAuthTokenResult tokenResult = OMSOAuthResponse.OMSAuthTokenResult.fromJson(operateResult);
            OMSOAuthResponse.sendAuthSuccessCallback(tokenResult,
                    OMSOAuthRequest.getRequestTag(mAuthRequest), mRemoteReqMessenger);
            UCLogUtil.d(TAG, "onAuthSuccess OMSAuthTokenResult");
        }
    }

    /**
     * onJsPrompt confirms the prompt at once, so the page's prompt() returns without a dialog. It
     * then passes the raw message and mFragmentHandler to the bridge. Returning true stops the
     * WebView from showing its default prompt UI.
     */
    private WebChromeClient getWebChromeClient() {
        return new JsBridgeWebChromeClient() {
            @Override
            public final boolean onJsPrompt(WebView view, String url, String message,
                                            String defaultValue, JsPromptResult result) {
                // 消息可能包含授权结果，不记录内容
                UCLogUtil.d(TAG, "onJsPrompt");
                result.confirm();
                JsCallJava.newInstance().call(view, mFragmentHandler, message);
                return true;
            }
        };
    }

    /**
     * Shared by the network error and SSL error callbacks.
     */
    private final WebViewClient mWebClient = new WebViewClient() {
        // Shows the sheet even on failure so the error view is visible. It closes the loading
        // dialog and hides the WebView, leaving the error view to offer a retry.
        private void loadError() {
            if (mWebView != null) {
                showDialogLayout();
                if (mRotatingAlertDialog != null) {
                    mRotatingAlertDialog.dismiss();
                }
                mWebView.stopLoading();
                mWebView.setVisibility(View.GONE);
                mWebErrView.endLoading(false);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            UCLogUtil.d(TAG, "onPageFinished");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            UCLogUtil.d(TAG, "onPageStarted");
            // Each page start, including retries from the error view, puts the error view back
            // into its loading state.
            mWebErrView.startLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            UCLogUtil.d(TAG, "onReceivedError");
            loadError();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            UCLogUtil.d(TAG, "onReceivedSslError");
            loadError();
            // Any SSL error cancels the load, after the error layout has already been shown.
            handler.cancel(); // Android默认的处理方式
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            UCLogUtil.d(TAG, "shouldOverrideUrlLoading");
            if (isLoadInCurPage(url)) {
                view.loadUrl(url);
                JSHookAop.loadUrl(view, url);
            } else {
                openNewPage(view.getContext(), url);
            }
            return true;
        }
    };

    protected boolean isLoadInCurPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains("LoadInCurrentPage=true");
    }

    /**
     * Keeps the Context in a WeakReference, so a task still waiting in the handler does not hold a
     * closed Activity. If the Context has been collected, run() does nothing.
     */
    private static class NewPageTask implements Runnable {
        private final String mUrl;
        private final String mBackKeyword;
        private final WeakReference<Context> mContextRef;
        private final int mRequestCode;

        public NewPageTask(Context context, String url, int requestCode, String backKeyword) {
            mUrl = url;
            mContextRef = new WeakReference<>(context);
            mRequestCode = requestCode;
            mBackKeyword = backKeyword;
        }

        public NewPageTask(Context context, String url, int requestCode) {
            this(context, url, requestCode, null);
        }

        @Override
        public void run() {
            Context context = mContextRef.get();
            if (context == null) {
                return;
            }
            // An empty URL does nothing. "http" and "https" open LoadingWebActivity; any other
            // scheme, such as "intent:" or a custom app scheme, goes to openUrlByBrowser.
            if (!TextUtils.isEmpty(mUrl)) {
                Uri uri = Uri.parse(mUrl);
                String scheme = uri.getScheme();
                // 如果是http or https，则使用webviewActivity来加载
                if (("http".equals(scheme) || ("https").equals(scheme))) {
                    openUrlByWebViewActivity(context);
                } else {
                    // 使用不同的scheme的app访问
                    openUrlByBrowser(uri, context);
                }
            }
        }

        /**
         * 通过打开App访问
         */
        private void openUrlByBrowser(Uri uri, Context context) {
            // First tries to parse mUrl as an intent: URI. Clearing the component and selector and
            // adding BROWSABLE limit it to implicit resolution. The Activity starts only if the
            // resolved target belongs to a system app; otherwise nothing happens.
            try {
                // 解析使用intent方式进行跳转
                Intent intent = Intent.parseUri(mUrl, Intent.URI_INTENT_SCHEME);
                // 防止intent跳转造成的越权
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                ActivityInfo activityInfo = intent.resolveActivityInfo(context.getPackageManager(),
                        PackageManager.MATCH_DEFAULT_ONLY);
                if (activityInfo != null && (activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)
                        == ApplicationInfo.FLAG_SYSTEM) {
                    context.startActivity(intent);
                }
            } catch (Exception e) { // 使用隐式跳转进行跳转
                // If parsing fails, it falls back to a plain ACTION_VIEW on the original Uri, with
                // the same system-app check before starting.
                UCLogUtil.e(TAG, e);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // 所有浏览器应用都支持VIEW
                ActivityInfo activityInfo = intent.resolveActivityInfo(context.getPackageManager(),
                        PackageManager.MATCH_DEFAULT_ONLY);
                // 判断是否系统应用
                if (activityInfo != null && (activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)
                        == ApplicationInfo.FLAG_SYSTEM) {
                    context.startActivity(intent);
                }
            }
        }

        /**
         * The back keyword is forwarded only when non-empty, so the new page can later return to
         * the page it names.
         */
        private void openUrlByWebViewActivity(Context context) {
            Intent intent = new Intent(context, LoadingWebActivity.class);
            intent.putExtra("extra_url", mUrl);
            if (!TextUtils.isEmpty(mBackKeyword)) {
                intent.putExtra("back_to_keyword", mBackKeyword);
            }
            if (REQUEST_CODE_START_ACTIVITY_BACK_REFRESH == mRequestCode && (context instanceof Activity)) {
                ((Activity) context).startActivityForResult(intent, REQUEST_CODE_START_ACTIVITY_BACK_REFRESH);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Debounced: a call within 200 ms of the previous one replaces the still-pending task. The
     * request code follows mNeedBackRefresh, so the onBackRefresh parameter of this fragment's own
     * URL decides whether the child starts for a result.
     */
    private void openNewPage(Context context, String url, String backKeyword) {
        if (mNewPageTask != null) {
            mFragmentHandler.removeCallbacks(mNewPageTask);
        }
        if (mNeedBackRefresh) {
            mNewPageTask = new NewPageTask(context, url, REQUEST_CODE_START_ACTIVITY_BACK_REFRESH, backKeyword);
        } else {
            mNewPageTask = new NewPageTask(context, url, REQUEST_CODE_START_ACTIVITY_DEFAULT, backKeyword);
        }

        mFragmentHandler.postDelayed(mNewPageTask, 200);
    }

    /**
     * Same as the overload above, except that no back keyword is passed to the new page.
     */
    private void openNewPage(Context context, String url) {
        if (mNewPageTask != null) {
            mFragmentHandler.removeCallbacks(mNewPageTask);
        }
        if (mNeedBackRefresh) {
            mNewPageTask = new NewPageTask(context, url, REQUEST_CODE_START_ACTIVITY_BACK_REFRESH);
        } else {
            mNewPageTask = new NewPageTask(context, url, REQUEST_CODE_START_ACTIVITY_DEFAULT);
        }

        mFragmentHandler.postDelayed(mNewPageTask, 200);
    }

    /**
     * With a non-empty mUrl, this only reopens that URL with the keyword attached. Otherwise it
     * walks the host's Activity stack.
     */
    private void returnToSpecificPage(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // For example, with a stack of bottom A, B, top C, and only A's "extra_url" containing the
        // key: C is popped into homeActivity and B into the list. The loop stops at A, then B
        // finishes before C.
        List<AuthBottomWebDialogActivity> listActivity = new ArrayList<>();
        if (!TextUtils.isEmpty(mUrl)) {
            openNewPage(requireContext(), mUrl, key);
        } else {
            AuthBottomWebDialogActivity homeActivity = null;
            Stack<Activity> stacks = ((AuthBottomWebDialogActivity) requireActivity()).mActivityStacks;
            while (true) {
                // Sheets are closed from the top down until the one whose URL has the keyword; when
                // none has it, every sheet on the stack closes.
                String topUrl = stacks.isEmpty() ? null : stacks.peek().getIntent().getStringExtra("extra_url");
                if (!stacks.isEmpty() && (topUrl == null || !topUrl.contains(key))) {
                    if (homeActivity == null) {
                        homeActivity = (AuthBottomWebDialogActivity) (((AuthBottomWebDialogActivity) requireActivity()).mActivityStacks.pop());
                    } else {
                        listActivity.add((AuthBottomWebDialogActivity) (((AuthBottomWebDialogActivity)
                                requireActivity()).mActivityStacks.pop()));
                    }
                } else {
                    for (AuthBottomWebDialogActivity activity : listActivity) {
                        activity.finish();
                    }
                    if (homeActivity != null) {
                        homeActivity.finish();
                    }
                    break;
                }
            }
        }
    }

    /**
     * No callback is sent without an auth request, for example when the arguments were missing.
     * The log line is written either way.
     */
    private void sendFailMsg(AuthError authError) {
        if (mAuthRequest != null) {
            OMSOAuthResponse.sendAuthFailCallback(authError.getErrorCode(), authError.getErrorMessage(),
                    OMSOAuthRequest.getRequestTag(mAuthRequest), mRemoteReqMessenger);
        }
        UCLogUtil.d(TAG, "sendFailMsg");
    }

    /**
     * The dp value is kept in mHeight and converted to pixels, for example 300 dp at density 3.0
     * gives 900 px. On TV, 40% of the display width is passed to the sheet, such as 768 for a
     * width of 1920. Then the WebView replaces the error view and the sheet is shown.
     */
    private void setWebViewHeight(int height) {
        mHeight = height;
        mWebView.getLayoutParams().height = DisplayUtil.dp2px(requireContext(), mHeight);
        if (UCDeviceTypeFactory.isTv(requireContext())) {
            mBottomSheetDialog.Z1((int) (0.4 * requireActivity().getWindowManager().getDefaultDisplay().getWidth()));
        }
        mWebErrView.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        mWebErrView.endLoading(true);
        showDialogLayout();
    }

    /**
     * Does nothing once the fragment is detached. The 433 dp fallback is applied before the
     * visibility check, so it also covers calls made while the sheet is already up. The sheet is
     * shown only if it exists and is not already showing, so repeated calls are harmless.
     */
    private void showDialogLayout() {
        UCLogUtil.d(TAG, "showDialogLayout");
        if (!isAdded()) {
            return;
        }
        if (mHeight == 0) {
            UCLogUtil.d(TAG, "mHeight == 0");
            mWebView.getLayoutParams().height = DisplayUtil.dp2px(requireContext(), 433);
        }
        if (mBottomSheetDialog == null || mBottomSheetDialog.isShowing()) {
            return;
        }
        UCLogUtil.d(TAG, "showDialogLayout show");
        mBottomSheetDialog.R0();
        mBottomSheetDialog.show();
        mBottomSheetDialog.I0().setBackgroundResource(R.color.auth_color_F5F5F5);
    }

    /**
     * Called when the page sends its show-content command; it only closes the loading dialog.
     */
    private void showWebViewContent() {
        endLoading();
        UCLogUtil.d(TAG, "showWebViewContent");
    }

    /**
     * Builds the sheet with a theme chosen for TV or other devices. An outside tap does not cancel
     * the sheet, but cancel requests such as Back do, and dragging is off. On a restored instance
     * it skips showing the loading dialog and loading the URL.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UCLogUtil.d(TAG, "onCreate");
        if (UCDeviceTypeFactory.isTv(requireContext())) {
            mBottomSheetDialog = new COUIBottomSheetDialog(requireActivity(), R.style.DarkBottomSheetDialog);
        } else {
            mBottomSheetDialog = new COUIBottomSheetDialog(requireActivity(), R.style.ExtendDefaultBottomSheetDialog);
        }
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getBehavior().setDraggable(false);
        // Any dismissal while the fragment is added ends the flow. It reports a cancel unless a JS
        // result was already sent, then forwards Back to the host Activity.
        mBottomSheetDialog.setOnDismissListener(dialog -> {
            UCLogUtil.d(TAG, "onDismiss isAdded:" + isAdded());
            if (!isAdded()) {
                return;
            }
            if (mIsCancelOp) {
                sendFailMsg(AuthError.ERROR_AUTH_CANCEL);
            }
            requireActivity().onBackPressed();
        });
        View view = getLayoutInflater().inflate(R.layout.auth_bottom_dialog_webview_fragment, null);
        mBottomSheetDialog.setContentView(view);
        // 大屏(TV)模式下设置dialog背景
        if (UCDeviceTypeFactory.isTv(requireContext())) {
            // After setContentView the inflated view sits inside the sheet's containers; on TV its
            // grandparent gets the dark background colour.
            ViewParent rootParent = view.getParent().getParent();
            if (rootParent instanceof View) {
                ((View) rootParent).setBackground(new ColorDrawable(Color.parseColor(getString(R.color.auth_color_404040))));
            }
        }
        // initData runs before initView and the load, because mUrl must be read from the arguments
        // first.
        initData();
        initView(view);
        if (savedInstanceState != null) {
            return;
        }
        showLoading();
        mWebView.loadUrl(mUrl);
        JSHookAop.loadUrl(mWebView, mUrl);
    }

    /**
     * Removing all handler callbacks and messages first stops any pending NewPageTask or bridge
     * message from running against a torn-down fragment. The WebView is then detached, cleared and
     * destroyed before the sheet is dismissed.
     */
    @Override
    public void onDestroy() {
        UCLogUtil.d(TAG, "onDestroy");
        if (mWebErrView != null) {
            mWebErrView.onDestroy();
        }
        mFragmentHandler.removeCallbacksAndMessages(null);
        if (null != mWebView) {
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
        dismissDialog();
        super.onDestroy();
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        if (mWebErrView != null) {
            mWebErrView.onPause();
        }
        UCLogUtil.d(TAG, "onPause");
        if (null != mWebView) {
            mWebView.onPause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        if (mWebErrView != null) {
            mWebErrView.onResume();
        }
        UCLogUtil.d(TAG, "onResume");
        if (null != mWebView) {
            mWebView.onResume();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * Closes the loading dialog created by showLoading; it is called when the page sends its
     * show-content command.
     */
    public void endLoading() {
        mRotatingAlertDialog.dismiss();
    }

    /**
     * Does nothing while the fragment is detached. The loading dialog cannot be cancelled by the
     * user, and the progress view is called on window attach and detach so its animation follows
     * the dialog's window.
     */
    public void showLoading() {
        if (isAdded()) {
            COUIAlertDialogBuilder builder = new COUIAlertDialogBuilder(requireActivity(),
                    com.support.appcompat.R.style.COUIAlertDialog_Rotating);
            builder.setCancelable(false);
            mRotatingAlertDialog = builder.setTitle(R.string.auth_dialog_loading_text).show();
            EffectiveAnimationView roatingView = mRotatingAlertDialog.findViewById(com.support.appcompat.R.id.progress);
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

    /**
     * The remaining overrides only forward visibility and view-creation events to the tracking
     * helper after calling super.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
