/*
 * Gives typed access to the pf_product_product_network_error_layout layout: an ImageView used as a
 * back control and a LinearLayout holding the error content. The layout has no bindable variable,
 * so callers work only with these two fields. The static inflate and bind methods pass the layout
 * resource to ViewDataBinding, which yields the concrete subclass; each shorter overload supplies
 * DataBindingUtil's default component and forwards.
 */
package com.heytap.store.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

/**
 * Binding of layout pf_product_product_network_error_layout (generated form).
 */
public abstract class PfProductProductNetworkErrorLayoutBinding extends ViewDataBinding {
    /**
     * Taken from slot 2 of the mapped array; the constructor sets it and it never changes.
     */
    @NonNull
    public final android.widget.ImageView pfProductProductDetailErrorBack;

    /**
     * Taken from slot 1 of the mapped array.
     */
    @NonNull
    public final android.widget.LinearLayout pfProductProductDetailErrorContent;

    /**
     * The parameters are ordered by field name, not by mapping index; the subclass does the
     * matching.
     */
    protected PfProductProductNetworkErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView pfProductProductDetailErrorBack, android.widget.LinearLayout pfProductProductDetailErrorContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductProductDetailErrorBack = pfProductProductDetailErrorBack;
        this.pfProductProductDetailErrorContent = pfProductProductDetailErrorContent;
    }

    @NonNull
    public static PfProductProductNetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null; the overload it calls accepts null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductNetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated root is added to root or only takes its layout
        // params.
        return ViewDataBinding.<PfProductProductNetworkErrorLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_network_error_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductNetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductNetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root gets no layout params until it is attached.
        return ViewDataBinding.<PfProductProductNetworkErrorLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_network_error_layout, null, false, component);
    }

    public static PfProductProductNetworkErrorLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductNetworkErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from this layout.
        return (PfProductProductNetworkErrorLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_network_error_layout);
    }
}
