/*
 * Declares the typed view fields and the single data variable of the SKU item layout, plus static
 * factories that inflate that layout or attach to an existing view of it. Each inflate path ends
 * in ViewDataBinding.inflateInternal and each bind path in ViewDataBinding.bind, both with the
 * same layout id; the non-deprecated overloads only supply DataBindingUtil.getDefaultComponent().
 * A concrete subclass fills the view fields through the protected constructor and implements
 * setData, which writes the mData field that getData returns.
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
 * Binding of layout pf_product_product_detail_item_sku (generated form).
 */
public abstract class PfProductProductDetailItemSkuBinding extends ViewDataBinding {
    @NonNull
    public final com.heytap.store.product.productdetail.widget.AddAndSubView amountView;

    @NonNull
    public final com.heytap.store.product.productdetail.widget.newsku.SkuOptionLayout buyType;

    @NonNull
    public final com.heytap.store.product.productdetail.widget.newsku.SkuLayout newSkuLayout;

    @NonNull
    public final com.heytap.store.product.productdetail.widget.promo.PromoProductLayout promoProductLayout;

    @NonNull
    public final android.widget.TextView tvText;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.SkuSelectViewHolder mData;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the shown subclass
     * passes 0.
     */
    protected PfProductProductDetailItemSkuBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.product.productdetail.widget.AddAndSubView amountView, com.heytap.store.product.productdetail.widget.newsku.SkuOptionLayout buyType, com.heytap.store.product.productdetail.widget.newsku.SkuLayout newSkuLayout, com.heytap.store.product.productdetail.widget.promo.PromoProductLayout promoProductLayout, android.widget.TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountView = amountView;
        this.buyType = buyType;
        this.newSkuLayout = newSkuLayout;
        this.promoProductLayout = promoProductLayout;
        this.tvText = tvText;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.SkuSelectViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.SkuSelectViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new root is added to root; with false, root only supplies
        // layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemSkuBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_sku, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemSkuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view in a hierarchy itself.
        return ViewDataBinding.<PfProductProductDetailItemSkuBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_sku, null, false, component);
    }

    public static PfProductProductDetailItemSkuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemSkuBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of this SKU layout, so that the binding found or
        // created for it has this type.
        return (PfProductProductDetailItemSkuBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_sku);
    }
}
