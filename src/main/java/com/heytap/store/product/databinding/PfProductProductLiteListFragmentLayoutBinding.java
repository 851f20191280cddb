/*
 * Wraps the pf_product_product_lite_list_fragment_layout layout: a refresh layout, a RecyclerView
 * inside it, and a bindable slot for a ProductLiteListViewModel. The static inflate and bind
 * methods pass the layout resource to ViewDataBinding, which creates the concrete subclass; each
 * shorter overload supplies DataBindingUtil's default component and forwards. setData is abstract
 * so the subclass can set its dirty bit and request a rebind, while getData returns whatever model
 * was stored last.
 */
package com.heytap.store.product.databinding;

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
 * Binding of layout pf_product_product_lite_list_fragment_layout (generated form).
 */
public abstract class PfProductProductLiteListFragmentLayoutBinding extends ViewDataBinding {
    /**
     * The pull-to-refresh container from the layout, taken from slot 1 of the mapped array.
     */
    @NonNull
    public final com.heytap.store.base.widget.refresh.OStoreSmartRefreshLayout productLiteRefresh;

    /**
     * The product list, taken from slot 2 of the mapped array.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView productLiteRv;

    @Bindable
    protected com.heytap.store.product.productlite.viewmodel.ProductLiteListViewModel mData;

    /**
     * _localFieldCount is forwarded unchanged; it sizes the base class's table of watched
     * observables.
     */
    protected PfProductProductLiteListFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.base.widget.refresh.OStoreSmartRefreshLayout productLiteRefresh, androidx.recyclerview.widget.RecyclerView productLiteRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productLiteRefresh = productLiteRefresh;
        this.productLiteRv = productLiteRv;
    }

    /**
     * Implementations must store the model in mData; getData has no other source.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productlite.viewmodel.ProductLiteListViewModel data);

    @Nullable
    public com.heytap.store.product.productlite.viewmodel.ProductLiteListViewModel getData() {
        // Returns null before the first setData, or after setData(null).
        return mData;
    }

    @NonNull
    public static PfProductProductLiteListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns null when none was registered; the four-argument overload
        // accepts null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductLiteListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; attachToRoot decides whether the inflated view is added to it.
        return ViewDataBinding.<PfProductProductLiteListFragmentLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_lite_list_fragment_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductLiteListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductLiteListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root has no layout params until it is attached somewhere.
        return ViewDataBinding.<PfProductProductLiteListFragmentLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_lite_list_fragment_layout, null, false, component);
    }

    public static PfProductProductLiteListFragmentLayoutBinding bind(@NonNull View view) {
        // Wraps an already inflated root of this layout in its binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductLiteListFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this class, which holds only for a view inflated from this layout.
        return (PfProductProductLiteListFragmentLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_lite_list_fragment_layout);
    }
}
