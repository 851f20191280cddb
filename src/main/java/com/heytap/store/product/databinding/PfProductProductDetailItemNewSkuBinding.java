/*
 * Declares the binding type for a layout that holds one FlexboxLayout, flexboxLayout, and one
 * bound NewSkuViewHolder. Its static factories inflate that layout or wrap an existing view of it.
 * Overloads without a component fill in the default one and forward to deprecated versions, which
 * pass the fixed layout resource to the base class. The subclass implements setData and the rebind
 * cycle; this type holds the container reference and the holder.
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
 * Binding of layout pf_product_product_detail_item_new_sku (generated form).
 */
public abstract class PfProductProductDetailItemNewSkuBinding extends ViewDataBinding {
    /**
     * Container view taken from the mapped array at construction and never reassigned.
     */
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flexboxLayout;

    /**
     * Holder last given to setData; null until then.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.NewSkuViewHolder mData;

    /**
     * flexboxLayout comes from the mapped view array, so it is the view inside this binding's own
     * root.
     */
    protected PfProductProductDetailItemNewSkuBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.flexbox.FlexboxLayout flexboxLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flexboxLayout = flexboxLayout;
    }

    /**
     * Implementations record the holder, flag it dirty and schedule a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.NewSkuViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.NewSkuViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemNewSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemNewSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemNewSkuBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_new_sku, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemNewSkuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemNewSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemNewSkuBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_new_sku, null, false, component);
    }

    /**
     * view must be the root of this layout for the cast to hold.
     */
    public static PfProductProductDetailItemNewSkuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemNewSkuBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailItemNewSkuBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_new_sku);
    }
}
