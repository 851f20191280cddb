/*
 * Gives typed access to the product details title item: a ConstraintLayout, a plain divider View
 * and a title TextView, plus one bindable ProductDetailsDataTitleViewHolder variable. Every static
 * inflate or bind overload ends in ViewDataBinding with this layout resource, supplying
 * DataBindingUtil.getDefaultComponent() when no component is passed. A subclass implements setData
 * and the rebind cycle and hands the three views to the constructor.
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
 * Binding of layout pf_product_product_detail_item_product_details_item_title (generated form).
 */
public abstract class PfProductProductDetailItemProductDetailsItemTitleBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and non-null for the binding's lifetime, like the other two view
     * fields.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    /**
     * Typed as a plain View, so only generic View properties such as visibility are available
     * without a cast.
     */
    @NonNull
    public final android.view.View div;

    @NonNull
    public final android.widget.TextView titleTv;

    /**
     * Null until setData stores a holder; getData returns it as stored.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ProductDetailsDataTitleViewHolder mData;

    /**
     * The views must be passed in the order constraintLayout, div, titleTv.
     */
    protected PfProductProductDetailItemProductDetailsItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, android.view.View div, android.widget.TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.div = div;
        this.titleTv = titleTv;
    }

    /**
     * Implementations store the holder, flag it dirty and request a rebind; null is accepted.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ProductDetailsDataTitleViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ProductDetailsDataTitleViewHolder getData() {
        return mData;
    }

    /**
     * Uses the default binding component; with attachToRoot false, the caller adds the view.
     */
    @NonNull
    public static PfProductProductDetailItemProductDetailsItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductDetailsItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemProductDetailsItemTitleBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_details_item_title, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no parent layout parameters are applied.
     */
    @NonNull
    public static PfProductProductDetailItemProductDetailsItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductDetailsItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemProductDetailsItemTitleBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_details_item_title, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout.
     */
    public static PfProductProductDetailItemProductDetailsItemTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from this layout resource.
     */
    @Deprecated
    public static PfProductProductDetailItemProductDetailsItemTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailItemProductDetailsItemTitleBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_product_details_item_title);
    }
}
