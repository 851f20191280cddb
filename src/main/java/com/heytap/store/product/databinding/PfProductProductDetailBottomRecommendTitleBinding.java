/*
 * Typed handle for the product-detail recommend title layout. It exposes no views, only the
 * bindable BottomRecommendTitleViewHolder in mData, which a subclass's setData writes and getData
 * reads back. Every inflate and bind overload ends in ViewDataBinding with the layout
 * pf_product_product_detail_bottom_recommend_title. The short forms fill in DataBindingUtil's
 * default component and, for the one-argument inflate, a null parent with attachToRoot false.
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
 * Binding of layout pf_product_product_detail_bottom_recommend_title (generated form).
 */
public abstract class PfProductProductDetailBottomRecommendTitleBinding extends ViewDataBinding {
    /**
     * Read by getData and announced under BR.data when it is set; it stays null until a holder is
     * supplied.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.BottomRecommendTitleViewHolder mData;

    /**
     * Passes no view fields because the layout exposes none; _localFieldCount is the number of
     * observable fields the base class tracks for this binding.
     */
    protected PfProductProductDetailBottomRecommendTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.BottomRecommendTitleViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.BottomRecommendTitleViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailBottomRecommendTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so this form and the deprecated form given that
        // same component produce the same binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailBottomRecommendTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailBottomRecommendTitleBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_bottom_recommend_title, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailBottomRecommendTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailBottomRecommendTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailBottomRecommendTitleBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_bottom_recommend_title, null, false, component);
    }

    public static PfProductProductDetailBottomRecommendTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailBottomRecommendTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailBottomRecommendTitleBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_bottom_recommend_title);
    }
}
