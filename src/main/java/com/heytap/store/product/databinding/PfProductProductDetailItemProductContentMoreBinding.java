/*
 * Binds the "more" item of product content, a layout with no child views that have ids, and holds
 * only a ProductContentMoreViewHolder variable. The static factories inflate or bind that one
 * layout resource, default the component to DataBindingUtil.getDefaultComponent(), and return the
 * concrete subclass that implements setData and the rebind cycle.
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
 * Binding of layout pf_product_product_detail_item_product_content_more (generated form).
 */
public abstract class PfProductProductDetailItemProductContentMoreBinding extends ViewDataBinding {
    /**
     * Null until setData runs; getData returns it as stored.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ProductContentMoreViewHolder mData;

    /**
     * Takes no view arguments because the layout exposes no named views.
     */
    protected PfProductProductDetailItemProductContentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the holder, flag it dirty and request a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ProductContentMoreViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ProductContentMoreViewHolder getData() {
        return mData;
    }

    /**
     * Delegates to the four-argument overload with the default component.
     */
    @NonNull
    public static PfProductProductDetailItemProductContentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductContentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemProductContentMoreBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_content_more, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller decides where the root view
     * goes.
     */
    @NonNull
    public static PfProductProductDetailItemProductContentMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductContentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemProductContentMoreBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_content_more, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout.
     */
    public static PfProductProductDetailItemProductContentMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view's layout is this one.
     */
    @Deprecated
    public static PfProductProductDetailItemProductContentMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailItemProductContentMoreBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_product_content_more);
    }
}
