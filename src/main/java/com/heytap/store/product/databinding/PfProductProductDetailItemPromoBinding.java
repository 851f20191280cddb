/*
 * Holds typed references to the title and flexbox views of the promo item layout and the promo
 * holder bound to them, plus static factories for that layout. The overloads without a component
 * pass the default binding component to the deprecated ones, which call inflateInternal or bind
 * with this layout's resource id. The subclass supplies the view references and implements
 * setData.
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
 * Binding of layout pf_product_product_detail_item_promo (generated form).
 */
public abstract class PfProductProductDetailItemPromoBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned.
     */
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flexboxLayout;

    @NonNull
    public final android.widget.TextView tvTitle;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.PromoItemViewHolder mData;

    /**
     * Views arrive as flexbox first, then title, matching the declarations.
     */
    protected PfProductProductDetailItemPromoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.flexbox.FlexboxLayout flexboxLayout, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flexboxLayout = flexboxLayout;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations store the holder, flag it dirty and schedule a rebind; null is accepted.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.PromoItemViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.PromoItemViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout's resource with the given component, which may be null.
        return ViewDataBinding.<PfProductProductDetailItemPromoBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_promo, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemPromoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemPromoBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_promo, null, false, component);
    }

    /**
     * Wraps an existing root view of this layout with the default component.
     */
    public static PfProductProductDetailItemPromoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemPromoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the view to be this layout's root.
        return (PfProductProductDetailItemPromoBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_promo);
    }
}
