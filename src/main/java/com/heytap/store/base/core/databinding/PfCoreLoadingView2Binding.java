/*
 * Exposes the six id-tagged views of pf_core_loading_view2 as final fields and offers factory
 * methods to inflate the layout or bind an existing view. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The overloads
 * without a component argument first fill in DataBindingUtil.getDefaultComponent().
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
 * Binding of layout pf_core_loading_view2 (generated form).
 */
public abstract class PfCoreLoadingView2Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button buttonSettingInternet;

    @NonNull
    public final android.widget.LinearLayout centerLoadingLayout;

    @NonNull
    public final android.widget.LinearLayout loadedErrorLayout;

    @NonNull
    public final android.widget.LinearLayout loadingLayout;

    @NonNull
    public final android.widget.TextView txvLoadedErrorTips;

    @NonNull
    public final android.widget.TextView txvLoadedErrorTips2;

    /**
     * The subclass passes the views in this parameter order. Swapping two arguments of the same
     * type, such as the three LinearLayouts, would compile but put the wrong view in a field.
     */
    protected PfCoreLoadingView2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button buttonSettingInternet, android.widget.LinearLayout centerLoadingLayout, android.widget.LinearLayout loadedErrorLayout, android.widget.LinearLayout loadingLayout, android.widget.TextView txvLoadedErrorTips, android.widget.TextView txvLoadedErrorTips2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSettingInternet = buttonSettingInternet;
        this.centerLoadingLayout = centerLoadingLayout;
        this.loadedErrorLayout = loadedErrorLayout;
        this.loadingLayout = loadingLayout;
        this.txvLoadedErrorTips = txvLoadedErrorTips;
        this.txvLoadedErrorTips2 = txvLoadedErrorTips2;
    }

    @NonNull
    public static PfCoreLoadingView2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to root; either way, root
        // supplies the layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfCoreLoadingView2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfCoreLoadingView2Binding>inflateInternal(inflater, R.layout.pf_core_loading_view2, root, attachToRoot, component);
    }

    @NonNull
    public static PfCoreLoadingView2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfCoreLoadingView2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root whose XML layout params
        // are not applied.
        return ViewDataBinding.<PfCoreLoadingView2Binding>inflateInternal(inflater, R.layout.pf_core_loading_view2, null, false, component);
    }

    public static PfCoreLoadingView2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfCoreLoadingView2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view having been inflated from this layout, since the factory
        // chooses the binding by that layout id.
        return (PfCoreLoadingView2Binding) ViewDataBinding.bind(component, view, R.layout.pf_core_loading_view2);
    }
}
