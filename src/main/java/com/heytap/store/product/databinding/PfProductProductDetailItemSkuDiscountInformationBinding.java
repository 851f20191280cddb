/*
 * Declares the typed view field and data variable of the SKU discount-information item layout,
 * along with static factories that inflate it or attach to an existing view of it. All factories
 * end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the
 * non-deprecated ones only add DataBindingUtil.getDefaultComponent(). The subclass supplies the
 * container view through the protected constructor and implements setData, whose stored holder
 * getData returns.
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
 * Binding of layout pf_product_product_detail_item_sku_discount_information (generated form).
 */
public abstract class PfProductProductDetailItemSkuDiscountInformationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;

    /**
     * Holds the last holder given to setData, or null before that.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.SkuDiscountInformationViewHolder mData;

    protected PfProductProductDetailItemSkuDiscountInformationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    /**
     * The shown implementation stores the holder in mData before scheduling a rebind, so getData
     * sees the new value at once.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.SkuDiscountInformationViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.SkuDiscountInformationViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemSkuDiscountInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemSkuDiscountInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated root to root; false uses root only for layout
        // parameters.
        return ViewDataBinding.<PfProductProductDetailItemSkuDiscountInformationBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_sku_discount_information, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemSkuDiscountInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemSkuDiscountInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attaching, the caller is left to add the returned root view to a
        // hierarchy.
        return ViewDataBinding.<PfProductProductDetailItemSkuDiscountInformationBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_sku_discount_information, null, false, component);
    }

    public static PfProductProductDetailItemSkuDiscountInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemSkuDiscountInformationBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of this layout for the cast to hold.
        return (PfProductProductDetailItemSkuDiscountInformationBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_sku_discount_information);
    }
}
