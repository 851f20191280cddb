/*
 * Gives typed access to the views of the fragment_web_browser layout, plus one bound variable, a
 * WebViewBrowserViewModel. Every static inflate and bind method ends in ViewDataBinding with this
 * layout's id. FragmentWebBrowserBindingImpl resolves the views and implements setData. Overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.oppo.store.web.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oppo.store.web.browser.R;

/**
 * Binding of layout fragment_web_browser (generated form).
 */
public abstract class FragmentWebBrowserBinding extends ViewDataBinding {
    /**
     * Each view field is final and is filled once in the constructor from views the subclass
     * looked up by id.
     */
    @NonNull
    public final android.widget.LinearLayout browserLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout browserToolbar;

    @NonNull
    public final android.widget.ImageView browserToolbarBack;

    @NonNull
    public final android.widget.ImageView browserToolbarShare;

    @NonNull
    public final android.view.View dividerLine;

    @NonNull
    public final com.heytap.store.base.core.view.LoadingView loadingView;

    @NonNull
    public final android.widget.ProgressBar progressBarBrowser;

    @NonNull
    public final android.widget.RelativeLayout rlContent;

    @NonNull
    public final android.widget.TextView webCartText;

    /**
     * Holds the last value passed to setData, which may be null; getData returns it unchanged.
     */
    @Bindable
    protected com.oppo.store.web.viewmodel.WebViewBrowserViewModel mData;

    /**
     * _localFieldCount is the number of observable fields the binding watches; the subclass passes
     * 0.
     */
    protected FragmentWebBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout browserLayout, androidx.constraintlayout.widget.ConstraintLayout browserToolbar, android.widget.ImageView browserToolbarBack, android.widget.ImageView browserToolbarShare, android.view.View dividerLine, com.heytap.store.base.core.view.LoadingView loadingView, android.widget.ProgressBar progressBarBrowser, android.widget.RelativeLayout rlContent, android.widget.TextView webCartText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.browserLayout = browserLayout;
        this.browserToolbar = browserToolbar;
        this.browserToolbarBack = browserToolbarBack;
        this.browserToolbarShare = browserToolbarShare;
        this.dividerLine = dividerLine;
        this.loadingView = loadingView;
        this.progressBarBrowser = progressBarBrowser;
        this.rlContent = rlContent;
        this.webCartText = webCartText;
    }

    /**
     * The subclass stores the value in mData, notifies BR.data and schedules a rebind.
     */
    public abstract void setData(@Nullable com.oppo.store.web.viewmodel.WebViewBrowserViewModel data);

    @Nullable
    public com.oppo.store.web.viewmodel.WebViewBrowserViewModel getData() {
        return mData;
    }

    @NonNull
    public static FragmentWebBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot true, the new root view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWebBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id R.layout.fragment_web_browser decides which binding inflateInternal
        // creates.
        return ViewDataBinding.<FragmentWebBrowserBinding>inflateInternal(inflater, R.layout.fragment_web_browser, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // Form without a parent, for callers that attach the view themselves.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWebBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so no parent layout params are applied to
        // the root.
        return ViewDataBinding.<FragmentWebBrowserBinding>inflateInternal(inflater, R.layout.fragment_web_browser, null, false, component);
    }

    public static FragmentWebBrowserBinding bind(@NonNull View view) {
        // Binds an already inflated view tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWebBrowserBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a fragment_web_browser layout.
        return (FragmentWebBrowserBinding) ViewDataBinding.bind(component, view, R.layout.fragment_web_browser);
    }
}
