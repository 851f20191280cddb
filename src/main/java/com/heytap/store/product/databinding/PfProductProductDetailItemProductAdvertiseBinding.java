/*
 * Typed handle for the advertise layout. It exposes the layout's RecyclerView and holds one
 * bindable ProductAdvertiseViewHolder. The static inflate overloads inflate the layout resource,
 * and bind wraps a view that already exists. The data binding library creates the concrete class
 * behind the returned reference. The holder is stored by the subclass's setData and returned
 * unchanged by getData.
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
 * Binding of layout pf_product_product_detail_item_product_advertise (generated form).
 */
public abstract class PfProductProductDetailItemProductAdvertiseBinding extends ViewDataBinding {
    /**
     * RecyclerView found in the layout by its id. It is assigned once here, and this binding sets
     * no adapter or items on it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Null until setData runs; getData returns it as stored.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ProductAdvertiseViewHolder mData;

    /**
     * _localFieldCount is the count of observable fields the subclass tracks; the shown subclass
     * passes 0.
     */
    protected PfProductProductDetailItemProductAdvertiseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ProductAdvertiseViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ProductAdvertiseViewHolder getData() {
        return mData;
    }

    /**
     * Uses the default component; when attachToRoot is true, the new view is added to root.
     */
    @NonNull
    public static PfProductProductDetailItemProductAdvertiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductAdvertiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemProductAdvertiseBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_advertise, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemProductAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductAdvertiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the result is detached and has no container layout params.
        return ViewDataBinding.<PfProductProductDetailItemProductAdvertiseBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_advertise, null, false, component);
    }

    public static PfProductProductDetailItemProductAdvertiseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemProductAdvertiseBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from the advertise layout.
        return (PfProductProductDetailItemProductAdvertiseBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_product_advertise);
    }
}
