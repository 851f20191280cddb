/*
 * Declares the binding type for a layout whose only bound variable is a ParamsComparisonViewHolder
 * and that exposes no child views. Its static factories inflate the layout or wrap an existing
 * view of it. Overloads without a component fill in the default binding component and forward to
 * deprecated versions, which pass the fixed layout resource to the base class. The subclass
 * implements setData; this type stores the holder.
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
 * Binding of layout pf_product_product_detail_item_params_comparison (generated form).
 */
public abstract class PfProductProductDetailItemParamsComparisonBinding extends ViewDataBinding {
    /**
     * Holder last given to setData; null until the first call.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ParamsComparisonViewHolder mData;

    /**
     * _localFieldCount is how many observable fields the base class watches; the concrete binding
     * passes 0.
     */
    protected PfProductProductDetailItemParamsComparisonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations keep the holder, set a dirty bit and schedule a rebind instead of updating
     * views immediately.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ParamsComparisonViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ParamsComparisonViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemParamsComparisonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemParamsComparisonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemParamsComparisonBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_params_comparison, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemParamsComparisonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemParamsComparisonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemParamsComparisonBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_params_comparison, null, false, component);
    }

    /**
     * view must be the root of this layout, or the cast of the result cannot hold.
     */
    public static PfProductProductDetailItemParamsComparisonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemParamsComparisonBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailItemParamsComparisonBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_params_comparison);
    }
}
