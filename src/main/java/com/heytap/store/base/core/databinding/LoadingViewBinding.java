/*
 * The abstract binding for the loading_view layout. Its final fields are the layout's views that
 * have ids, filled by the constructor. The static inflate and bind methods go through
 * ViewDataBinding, which builds the concrete binding for R.layout.loading_view. The overloads
 * without a component pass DataBindingUtil's default component; the ones taking a component are
 * deprecated.
 */
package com.heytap.store.base.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.core.R;

/**
 * Binding of layout loading_view (generated form).
 */
public abstract class LoadingViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button buttonSettingInternet;

    @NonNull
    public final android.widget.LinearLayout loadedErrorLayout;

    @NonNull
    public final android.widget.LinearLayout loadingLayout;

    @NonNull
    public final android.widget.TextView txvLoadedErrorTips;

    @NonNull
    public final android.widget.TextView txvLoadedErrorTips2;

    /**
     * Called by the concrete binding with the views already found in the inflated layout.
     */
    protected LoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button buttonSettingInternet, android.widget.LinearLayout loadedErrorLayout, android.widget.LinearLayout loadingLayout, android.widget.TextView txvLoadedErrorTips, android.widget.TextView txvLoadedErrorTips2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSettingInternet = buttonSettingInternet;
        this.loadedErrorLayout = loadedErrorLayout;
        this.loadingLayout = loadingLayout;
        this.txvLoadedErrorTips = txvLoadedErrorTips;
        this.txvLoadedErrorTips2 = txvLoadedErrorTips2;
    }

    @NonNull
    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component set through DataBindingUtil, or null when none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates loading_view under root; the view is attached only when attachToRoot is true.
        return ViewDataBinding.<LoadingViewBinding>inflateInternal(inflater, R.layout.loading_view, root, attachToRoot, component);
    }

    @NonNull
    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root layout_ attributes have no parent to
        // resolve against.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LoadingViewBinding>inflateInternal(inflater, R.layout.loading_view, null, false, component);
    }

    public static LoadingViewBinding bind(@NonNull View view) {
        // Binds an already inflated loading_view root using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding found for the layout is cast to this type.
        return (LoadingViewBinding) ViewDataBinding.bind(component, view, R.layout.loading_view);
    }
}
