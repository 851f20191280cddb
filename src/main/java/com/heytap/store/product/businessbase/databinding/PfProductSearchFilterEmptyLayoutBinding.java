/*
 * Abstract data binding for a layout whose only exposed view is a button. Static factories inflate
 * the layout, optionally into a parent, or bind an existing view. Each shorter overload passes
 * DataBindingUtil's default component to its deprecated counterpart, which takes the component
 * explicitly.
 */
package com.heytap.store.product.businessbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

/**
 * Binding of layout pf_product_search_filter_empty_layout (generated form).
 */
public abstract class PfProductSearchFilterEmptyLayoutBinding extends ViewDataBinding {
    /**
     * Set once from the constructor argument and marked NonNull, so code using the binding can
     * call the button without a null check.
     */
    @NonNull
    public final android.widget.Button searchFilterEmptyBtn;

    /**
     * Called by the concrete binding with the button it located. The first three arguments go
     * unchanged to ViewDataBinding.
     */
    protected PfProductSearchFilterEmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button searchFilterEmptyBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchFilterEmptyBtn = searchFilterEmptyBtn;
    }

    @NonNull
    public static PfProductSearchFilterEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductSearchFilterEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductSearchFilterEmptyLayoutBinding>inflateInternal(inflater, R.layout.pf_product_search_filter_empty_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductSearchFilterEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductSearchFilterEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null with attachToRoot false makes the inflated layout a detached view tree.
        return ViewDataBinding.<PfProductSearchFilterEmptyLayoutBinding>inflateInternal(inflater, R.layout.pf_product_search_filter_empty_layout, null, false, component);
    }

    public static PfProductSearchFilterEmptyLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductSearchFilterEmptyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the given view under this layout resource and casts it to this
        // type.
        return (PfProductSearchFilterEmptyLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_search_filter_empty_layout);
    }
}
