/*
 * Declares the typed handle for the floating-ad layout: its close-button and icon image views, the
 * bound FloatingAdData held in mModel, and static factories that inflate the layout or wrap a view
 * already inflated from it. The subclass implements setModel and the binding pass. Each factory
 * passes the layout resource and a data binding component to ViewDataBinding, using the default
 * component when none is given.
 */
package com.heytap.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

/**
 * Binding of layout pf_home_floating_ad_layout (generated form).
 */
public abstract class PfHomeFloatingAdLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView floatingCloseBtn;

    @NonNull
    public final android.widget.ImageView floatingIcon;

    @Bindable
    protected com.heytap.store.homemodule.data.FloatingAdData mModel;

    /**
     * The subclass fills these fields from its mapBindings slots, and this parameter order fixes
     * which slot each one receives.
     */
    protected PfHomeFloatingAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView floatingCloseBtn, android.widget.ImageView floatingIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatingCloseBtn = floatingCloseBtn;
        this.floatingIcon = floatingIcon;
    }

    public abstract void setModel(@Nullable com.heytap.store.homemodule.data.FloatingAdData model);

    @Nullable
    public com.heytap.store.homemodule.data.FloatingAdData getModel() {
        return mModel;
    }

    @NonNull
    public static PfHomeFloatingAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout parameters; the view is added to it only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfHomeFloatingAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfHomeFloatingAdLayoutBinding>inflateInternal(inflater, R.layout.pf_home_floating_ad_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfHomeFloatingAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfHomeFloatingAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing no parent and false inflates a detached view.
        return ViewDataBinding.<PfHomeFloatingAdLayoutBinding>inflateInternal(inflater, R.layout.pf_home_floating_ad_layout, null, false, component);
    }

    public static PfHomeFloatingAdLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfHomeFloatingAdLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfHomeFloatingAdLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_home_floating_ad_layout);
    }
}
