/*
 * Holds the two image views of the pf_home_bottom_ad_layout layout and its one bindable variable,
 * a FloatingAdData model. The constructor stores the views that a concrete subclass has looked up.
 * The model is set through the abstract setModel and read with getModel. The static inflate
 * methods create the tree from R.layout.pf_home_bottom_ad_layout and bind wraps an inflated one.
 * Short overloads pass DataBindingUtil's default component to the longer ones.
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
 * Binding of layout pf_home_bottom_ad_layout (generated form).
 */
public abstract class PfHomeBottomAdLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView bottomAdBg;

    @NonNull
    public final android.widget.ImageView bottomAdCloseBtn;

    /**
     * Null until setModel is first called; getModel returns it unchanged.
     */
    @Bindable
    protected com.heytap.store.homemodule.data.FloatingAdData mModel;

    /**
     * Views arrive in alphabetical field order, bottomAdBg first and then bottomAdCloseBtn, and
     * each is stored by position.
     */
    protected PfHomeBottomAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bottomAdBg, android.widget.ImageView bottomAdCloseBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomAdBg = bottomAdBg;
        this.bottomAdCloseBtn = bottomAdCloseBtn;
    }

    public abstract void setModel(@Nullable com.heytap.store.homemodule.data.FloatingAdData model);

    @Nullable
    public com.heytap.store.homemodule.data.FloatingAdData getModel() {
        return mModel;
    }

    @NonNull
    public static PfHomeBottomAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root supplies only layout parameters and the view is not added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfHomeBottomAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfHomeBottomAdLayoutBinding>inflateInternal(inflater, R.layout.pf_home_bottom_ad_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfHomeBottomAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfHomeBottomAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view gets no parent layout parameters.
        return ViewDataBinding.<PfHomeBottomAdLayoutBinding>inflateInternal(inflater, R.layout.pf_home_bottom_ad_layout, null, false, component);
    }

    public static PfHomeBottomAdLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfHomeBottomAdLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of a pf_home_bottom_ad_layout tree, since the lookup uses
        // that layout id.
        return (PfHomeBottomAdLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_home_bottom_ad_layout);
    }
}
