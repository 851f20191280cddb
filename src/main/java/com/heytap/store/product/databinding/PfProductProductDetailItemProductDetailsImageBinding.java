/*
 * Gives typed access to the product details image item, whose one named view is a LoadImageView,
 * plus a bindable ProductDetailsImageViewHolder variable. The static inflate and bind overloads
 * end in ViewDataBinding with this layout resource, supplying
 * DataBindingUtil.getDefaultComponent() when no component is given. The concrete subclass passes
 * the image view to the constructor and implements setData and rebinding.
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
 * Binding of layout pf_product_product_detail_item_product_details_image (generated form).
 */
public abstract class PfProductProductDetailItemProductDetailsImageBinding extends ViewDataBinding {
    /**
     * Set once by the constructor and never reassigned.
     */
    @NonNull
    public final com.heytap.store.base.widget.view.LoadImageView iv;

    /**
     * Null until setData runs; getData returns it unchanged.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ProductDetailsImageViewHolder mData;

    /**
     * The subclass reads the image view from slot 1 of its bindings array.
     */
    protected PfProductProductDetailItemProductDetailsImageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.base.widget.view.LoadImageView iv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
    }

    /**
     * Implementations store the holder, mark it dirty and request a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ProductDetailsImageViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ProductDetailsImageViewHolder getData() {
        return mData;
    }

    /**
     * Default-component shortcut for the overload below.
     */
    @NonNull
    public static PfProductProductDetailItemProductDetailsImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductDetailsImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemProductDetailsImageBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_details_image, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, which leaves placement to the caller.
     */
    @NonNull
    public static PfProductProductDetailItemProductDetailsImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductDetailsImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemProductDetailsImageBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_details_image, null, false, component);
    }

    /**
     * Wraps an existing view of this layout, using the default component.
     */
    public static PfProductProductDetailItemProductDetailsImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view came from this layout.
     */
    @Deprecated
    public static PfProductProductDetailItemProductDetailsImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailItemProductDetailsImageBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_product_details_image);
    }
}
