/*
 * Declares the nine typed view fields and the data variable of the promo layout, plus static
 * factories that inflate it or attach to an existing view of it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the
 * non-deprecated overloads just supply DataBindingUtil.getDefaultComponent(). A subclass fills the
 * view fields through the protected constructor and implements setData, whose stored holder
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
 * Binding of layout pf_product_product_detail_promo (generated form).
 */
public abstract class PfProductProductDetailPromoBinding extends ViewDataBinding {
    /**
     * The view fields are final and assigned once in the constructor, in the same order as its
     * parameters.
     */
    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final android.widget.ImageView ivCheck;

    @NonNull
    public final android.widget.ImageView ivUrl;

    @NonNull
    public final com.heytap.store.product.productdetail.widget.promo.PromoProductView promoProductView;

    @NonNull
    public final android.widget.TextView tvDisCountDesc;

    @NonNull
    public final android.widget.TextView tvOriginPrice;

    @NonNull
    public final android.widget.TextView tvPrice;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.ImageView viewGoDetails;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.PromoViewHolder mData;

    /**
     * _localFieldCount counts the observable fields the subclass tracks. Passing the views in a
     * different order would silently swap same-typed fields such as tvPrice and tvTitle.
     */
    protected PfProductProductDetailPromoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout container, android.widget.ImageView ivCheck, android.widget.ImageView ivUrl, com.heytap.store.product.productdetail.widget.promo.PromoProductView promoProductView, android.widget.TextView tvDisCountDesc, android.widget.TextView tvOriginPrice, android.widget.TextView tvPrice, android.widget.TextView tvTitle, android.widget.ImageView viewGoDetails) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivCheck = ivCheck;
        this.ivUrl = ivUrl;
        this.promoProductView = promoProductView;
        this.tvDisCountDesc = tvDisCountDesc;
        this.tvOriginPrice = tvOriginPrice;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
        this.viewGoDetails = viewGoDetails;
    }

    /**
     * An implementation writes mData, which getData then returns.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.PromoViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.PromoViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new root to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailPromoBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_promo, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailPromoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller must add the returned root to a hierarchy.
        return ViewDataBinding.<PfProductProductDetailPromoBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_promo, null, false, component);
    }

    public static PfProductProductDetailPromoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailPromoBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of the promo layout for the cast to hold.
        return (PfProductProductDetailPromoBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_promo);
    }
}
