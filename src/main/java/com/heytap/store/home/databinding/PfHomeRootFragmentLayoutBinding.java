/*
 * Declares the typed handle for the home root fragment layout: a tab layout, a view pager, a
 * top-bar background view and a fade-foreground view, with a HomeRootViewModel kept in mData. The
 * concrete binding implements setData and the binding pass. The static factories only choose the
 * layout resource and the data binding component and pass them to ViewDataBinding.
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
 * Binding of layout pf_home_root_fragment_layout (generated form).
 */
public abstract class PfHomeRootFragmentLayoutBinding extends ViewDataBinding {
    /**
     * Held as a plain View, so only generic View methods are available without a cast.
     */
    @NonNull
    public final android.view.View rootTabFadeForeground;

    @NonNull
    public final com.google.android.material.tabs.TabLayout rootTabLayout;

    @NonNull
    public final android.view.View rootTopbarBg;

    @NonNull
    public final androidx.viewpager.widget.ViewPager rootViewPager;

    @Bindable
    protected com.heytap.store.homemodule.viewmodel.HomeRootViewModel mData;

    /**
     * Parameters are in field-name order; the subclass supplies each one from its slot in the
     * mapBindings array.
     */
    protected PfHomeRootFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View rootTabFadeForeground, com.google.android.material.tabs.TabLayout rootTabLayout, android.view.View rootTopbarBg, androidx.viewpager.widget.ViewPager rootViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootTabFadeForeground = rootTabFadeForeground;
        this.rootTabLayout = rootTabLayout;
        this.rootTopbarBg = rootTopbarBg;
        this.rootViewPager = rootViewPager;
    }

    public abstract void setData(@Nullable com.heytap.store.homemodule.viewmodel.HomeRootViewModel data);

    @Nullable
    public com.heytap.store.homemodule.viewmodel.HomeRootViewModel getData() {
        return mData;
    }

    @NonNull
    public static PfHomeRootFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the overload that takes a component is marked deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfHomeRootFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters, and the view joins it only when attachToRoot is true.
        return ViewDataBinding.<PfHomeRootFragmentLayoutBinding>inflateInternal(inflater, R.layout.pf_home_root_fragment_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfHomeRootFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfHomeRootFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the returned view is detached.
        return ViewDataBinding.<PfHomeRootFragmentLayoutBinding>inflateInternal(inflater, R.layout.pf_home_root_fragment_layout, null, false, component);
    }

    public static PfHomeRootFragmentLayoutBinding bind(@NonNull View view) {
        // Wraps a view already inflated from pf_home_root_fragment_layout instead of inflating
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfHomeRootFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfHomeRootFragmentLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_home_root_fragment_layout);
    }
}
