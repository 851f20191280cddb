/*
 * Declares the binding type for a layout that holds one SkuItemView, tvTag, and one bound
 * LaserViewHolder. Its static factories inflate that layout or wrap an existing view of it.
 * Overloads without a component fill in the default and forward to the deprecated versions, which
 * give the fixed layout resource to the base class. The subclass implements setData and the rebind
 * cycle; this type keeps the view reference and the holder.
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
 * Binding of layout pf_product_product_detail_item_laser (generated form).
 */
public abstract class PfProductProductDetailItemLaserBinding extends ViewDataBinding {
    /**
     * Child view from the mapped array, fixed for the life of the binding.
     */
    @NonNull
    public final com.heytap.store.product.productdetail.widget.newsku.SkuItemView tvTag;

    /**
     * Holder last given to setData; null until then.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.LaserViewHolder mData;

    /**
     * tvTag is passed in from the mapped view array, so it is the view inside this binding's root.
     */
    protected PfProductProductDetailItemLaserBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.product.productdetail.widget.newsku.SkuItemView tvTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTag = tvTag;
    }

    /**
     * Implementations record the holder, set a dirty bit and schedule a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.LaserViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.LaserViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemLaserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemLaserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemLaserBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_laser, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemLaserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemLaserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemLaserBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_laser, null, false, component);
    }

    /**
     * view must be the root of this layout for the cast to hold.
     */
    public static PfProductProductDetailItemLaserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemLaserBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailItemLaserBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_laser);
    }
}
