/*
 * Shows a web page inside a fragment and reports a cancel when the user leaves it. onCreateView
 * builds the WebView, registers JS executors, wires the toolbar, reads the "url" and
 * ResultReceiver arguments, and starts loading. The WebViewClient moves NetStatusErrorView between
 * loading, finished and error states, and the WebChromeClient feeds page titles to the toolbar.
 * The toolbar button and the system back dispatcher both call checkWebViewBack, which steps back
 * through web history first.
 */
package com.platform.account.oauth.web.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.UrlQuerySanitizer;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.heytap.member.R;
import com.platform.account.oauth.web.executor.OAuthSetTitleExecutor;
import com.platform.account.oauth.web.executor.OauthOpenWebViewExecutor;
import com.platform.account.oauth.web.util.AcDeeplinkHelper;
import com.platform.account.oauth.web.web.OAuthWebView;
import com.platform.usercenter.oauth.util.AcOauthLogUtil;

import java.net.URL;

import webexecutor.DefaultWebExecutor;

/**
 * Web页面的Fragment
 */
@Keep
public class OAuthWebFragment extends Fragment {
    private static final String TAG = "OAuthWebFragment";
    /**
     * Set from the "url" argument and reused by reload; stays null without arguments, so nothing
     * loads.
     */
    private String mUrl;
    public static final String CALL_BACK_KEY = "callback";
    /**
     * Query parameter name; when the loaded URL has a non-empty value for it, page titles are not
     * applied to the toolbar.
     */
    private static final String HT_TITLE_KEY = "htTitle";

    private OAuthWebView mWebView;
    private NetStatusErrorView mErrorView;
    private Toolbar mToolbar;
    private ResultReceiver mResultReceiver;

    /**
     * Runs after mWebView is created and before loadWebView, so the executors exist when the first
     * page loads.
     */
    private void addJsExecutor() {
        mWebView.setExecutor(new OauthOpenWebViewExecutor());
        mWebView.setExecutor(new DefaultWebExecutor());

        mWebView.setExecutor(new OAuthSetTitleExecutor());
    }

    private void initToolbar(View root) {
        mToolbar = root.findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(requireActivity().getResources().getColor(R.color.web_sdk_black));
        mToolbar.setNavigationOnClickListener(v -> {
            checkWebViewBack();
        });
    }

    /**
     * The clients are installed before loadUrl, so onPageStarted of the first load already drives
     * mErrorView.
     */
    private void loadWebView() {
        // 初始化参数
        if (getArguments() != null) {
            mUrl = getArguments().getString("url");
        }

        setClient();

        // 加载Url
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * Retry from the error view reloads the argument URL, not the page the user had navigated to.
     */
    private void reload() {
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    private void setClient() {

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AcOauthLogUtil.i(TAG, "onPageFinished url = " + url);
                // 加载结束.重置控件状态
                if (mErrorView.isLoading()) {
                    mErrorView.endLoading();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // 设置控件加载中
                mErrorView.startLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 加载错误时候，停止加载的Url
                switch (errorCode) {
                    case WebViewClient.ERROR_TIMEOUT:
                    case WebViewClient.ERROR_HOST_LOOKUP:
                        view.stopLoading();
                        break;
                }

                // 如果加载出错，应该停止加载动画
                if (mErrorView.isLoading()) {
                    mErrorView.endLoading(false, 3);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                AcOauthLogUtil.d(TAG,"onReceivedSslError error = "+error.toString());
                // 出现http证书问题，立刻停止加载页面
                view.stopLoading();
                // Code 3 covers every SSL error except untrusted (2) and an invalid certificate
                // date (4); for example, SSL_IDMISMATCH ends loading with 3.
                int errorCode = 3;
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        errorCode = 2;
                        break;
                    case SslError.SSL_DATE_INVALID:
                        errorCode = 4;
                        break;
                }
                // 如果加载出错，应该停止加载动画
                if (mErrorView.isLoading()) {
                    mErrorView.endLoading(false, errorCode);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AcOauthLogUtil.i(TAG, "shouldOverrideUrlLoading url = " + url);
                // Account deeplinks go to AcDeeplinkHelper, and returning true keeps the WebView
                // from loading them.
                if (AcDeeplinkHelper.checkIsAccountDeeplink(url)) {
                    AcDeeplinkHelper.jump(getContext(), url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            // 接收标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                String url = view.getUrl();
                AcOauthLogUtil.e(TAG, "onReceivedTitle url = " + url + " title = " + title);
                // Titles reported while there is no URL or the page is about:blank are ignored, so
                // the toolbar keeps its previous title.
                if (!TextUtils.isEmpty(url) && !url.contains("about:blank")) {
                    // title校验
                    if (!TextUtils.isEmpty(title) && "null" != title && !URLUtil.isNetworkUrl(title)) {
                        setToorlbarTitle(url, title);
                    } else {
                        AcOauthLogUtil.e(TAG, "setTitle but title is error");
                    }
                } else {
                    AcOauthLogUtil.i(TAG, "setTitle but url is empty or blank");
                }
            }
        });
    }

    /**
     * With no history, it sends RESULT_CANCELED with an empty Bundle if a receiver was passed,
     * then finishes the activity. It does nothing when no activity is attached.
     */
    public void checkWebViewBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            AcOauthLogUtil.i(TAG, "go back");
            if (getActivity() != null) {
                if (mResultReceiver != null) {
                    mResultReceiver.send(Activity.RESULT_CANCELED, new Bundle());
                }
                getActivity().finish();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Passing this fragment as lifecycle owner means the callback is only active while the
        // fragment is started and is removed when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher()
                         .addCallback(this, new OnBackPressedCallback(true) {
                             @Override
                             public void handleOnBackPressed() {
                                 checkWebViewBack();
                             }
                         });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View mProgressView;
        View root = inflater.inflate(R.layout.ac_oauth_web_fragment_oauth_web, container, false);
        ViewGroup webContainer = root.findViewById(R.id.container);
        mProgressView = root.findViewById(R.id.error_loading_view);
        // Assigned before loadWebView because every WebViewClient callback uses mErrorView.
        mErrorView = (NetStatusErrorView) mProgressView;
        // 重试时，重新加载URL
        mErrorView.setOnClickListener(v -> reload());

        mWebView = new OAuthWebView(this);
        webContainer.addView(mWebView);
        mWebView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Zero is fully transparent, so the layout behind shows until the page paints.
        mWebView.setBackgroundColor(0);

        addJsExecutor();

        initToolbar(root);
        // Without arguments the receiver stays null, and back only finishes the activity.
        if (getArguments() != null) {
            mResultReceiver = getArguments().getParcelable(CALL_BACK_KEY);
        }
        loadWebView();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null == mWebView) {
            return;
        }

        // The WebView is detached from its parent before destroy(), which is meant to be called on
        // a removed view.
        if (mWebView.getParent() != null && mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.stopLoading();
        mWebView.clearHistory();
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
    }

    public void setToorlbarTitle(String url, String title) {
        // 校验URL有效性
        try {
            URL urlObj = new URL(url);
            // title包含URL的host和path时，跳过此次更新
            if (title.contains(urlObj.getHost()) && title.contains(urlObj.getPath())) {
                return;
            }
        } catch (Exception e){
            AcOauthLogUtil.e(TAG, "onReceivedTitle url parse failed! " + e.getMessage());
        }

        // 更新toolbar的title
        String htTitle = "";
        // When the URL has an htTitle query value, the page title is not applied. Otherwise it
        // goes through Html.fromHtml so entities such as &amp; render as characters.
        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(url);
        // getValue returns null when the parameter is absent, which TextUtils.isEmpty treats as
        // empty.
        htTitle = urlQuerySanitizer.getValue(HT_TITLE_KEY);
        // URL中没有htTitle参数时，使用onReceivedTitle返回的Title
        if (TextUtils.isEmpty(htTitle)) {
            mToolbar.setTitle(Html.fromHtml(title));
        }
    }

    /**
     * Null until onCreateView reads the arguments, or when no receiver was passed.
     */
    public ResultReceiver getResultReceiver() {
        return mResultReceiver;
    }
}
