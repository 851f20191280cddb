/*
 * Builds a web page screen in code and connects it to its web clients' page callbacks.
 * onCreateView lays out an app bar and a content area holding the web view, with a loading/error
 * view on top. onViewCreated applies the toolbar type before the base class continues. The clients
 * call onPageStarted, onPageFinished and onPageError to time the load, end the loading view or
 * show the network error, and feed the monitor observer.
 */
package com.platform.usercenter.mws.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.webpro.core.ViewReceiver;
import com.heytap.webpro.core.WebProFragment;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.platform.usercenter.mws.MwsAgent;
import com.platform.usercenter.mws.view.observer.MwsMonitorObserver;
import com.platform.usercenter.mws.view.web_client.MwsWebViewChromeClient;
import com.platform.usercenter.mws.view.web_client.MwsWebViewClient;
import com.platform.usercenter.support.widget.MwsLoadingErrorView;

/**
 * A user center web page: toolbar over the web view, a loading/error view over the page until it
 * has loaded, and load monitoring. mToolBarType: 0 normal, 1 hidden, 3 gradual and 4 translucent
 * (both laid over the page).
 */
public class MwsWebExtFragment extends WebProFragment {
    public static final int TOOLBAR_NORMAL = 0;
    public static final int TOOLBAR_HIDE = 1;
    public static final int TOOLBAR_GRADUAL = 3;
    public static final int TOOLBAR_TRANSLUCENT = 4;

    protected View mRootView;
    protected MwsLoadingErrorView mErrorView;
    protected COUIToolbar mToolbar;
    protected AppBarLayout mColorAppBarLayout;
    /**
     * Read only by applyToolbarType, which runs once from onViewCreated, so it must be set before
     * then to change the layout.
     */
    protected int mToolBarType = TOOLBAR_NORMAL;
    protected boolean mIsLoadingDefault = true;
    /**
     * System.nanoTime() of the last page start; 0 before any.
     */
    public long pageStartTime;

    private View mContentView;
    private MwsMonitorObserver mMonitorObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lives as long as the fragment, not the view, and is told onPreDestroy whenever the view
        // is destroyed.
        mMonitorObserver = new MwsMonitorObserver(this);
    }

    @Override
    protected void onCreateView(ViewGroup container, Bundle savedInstanceState, ViewReceiver viewReceiver) {
        Context context = requireContext();
        RelativeLayout root = new RelativeLayout(context);

        mColorAppBarLayout = new AppBarLayout(context);
        mColorAppBarLayout.setId(View.generateViewId());
        mToolbar = new COUIToolbar(context);
        mToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        mColorAppBarLayout.addView(mToolbar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RelativeLayout content = new RelativeLayout(context);
        mWebView = new WebView(context);
        // Sends the page's requests for a new window to the chrome client instead of loading them
        // in place.
        mWebView.getSettings().setSupportMultipleWindows(true);
        content.addView(mWebView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the web view so it is drawn above it and covers the page until loading ends.
        mErrorView = new MwsLoadingErrorView(context);
        content.addView(mErrorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mErrorView.setOnClickListener(v -> startLoad());

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // By default the content sits below the app bar. The bar is added after the content, so it
        // draws on top once applyToolbarType removes this rule.
        contentParams.addRule(RelativeLayout.BELOW, mColorAppBarLayout.getId());
        root.addView(content, contentParams);
        root.addView(mColorAppBarLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentView = content;
        mRootView = root;
        viewReceiver.setContentView(root);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        applyToolbarType();
        super.onViewCreated(view, savedInstanceState);
    }

    private void applyToolbarType() {
        if (mToolBarType == TOOLBAR_HIDE) {
            mColorAppBarLayout.setVisibility(View.GONE);
        } else if (mToolBarType == TOOLBAR_GRADUAL || mToolBarType == TOOLBAR_TRANSLUCENT) {
            // Gradual and translucent clear the bar background and drop the BELOW rule, so the
            // page fills the area behind the toolbar. Any other value keeps the normal layout.
            mColorAppBarLayout.setBackgroundColor(Color.TRANSPARENT);
            ((RelativeLayout.LayoutParams) mContentView.getLayoutParams()).removeRule(RelativeLayout.BELOW);
        }
    }

    @Override
    protected MwsWebViewClient onCreateWebViewClient() {
        return new MwsWebViewClient(this);
    }

    @Override
    protected MwsWebViewChromeClient onCreateWebChromeClient() {
        return new MwsWebViewChromeClient(this);
    }

    public void setToolbarTitle(String title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    @Override
    public void setClientTitle(JsApiObject object, IJsApiCallback callback) {
        setToolbarTitle(object.getString("title", ""));
        JsApiResponse.invokeSuccess(callback);
    }

    public void onPageStarted(String url) {
        // A monotonic reading, meaningful only as the start of an interval measured against a
        // later nanoTime.
        pageStartTime = System.nanoTime();
    }

    public void onPageFinished(String url) {
        // The isLoading check keeps a finish that comes after an error, when loading has already
        // ended, from ending it a second time.
        if (mErrorView != null && mErrorView.isLoading()) {
            mErrorView.endLoading();
        }
        if (mMonitorObserver != null) {
            mMonitorObserver.onPageFinish(url);
        }
    }

    public void onPageError(int errorCode) {
        if (mErrorView != null) {
            // The error code is unused, so every error shows the same network error state.
            mErrorView.endLoading(MwsLoadingErrorView.AnimaType.ERROR_NET, "");
        }
    }

    @Override
    public void onDestroyView() {
        if (mMonitorObserver != null) {
            mMonitorObserver.onPreDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public String getProductId() {
        // The id set through MwsAgent's builder, or empty before build runs.
        return MwsAgent.getProductId();
    }
}
