/*
 * Gives code typed access to the selling-point view item, whose three public views are a
 * LinearLayout content container, a plain View divider and an ImageView. It also holds one
 * bindable SellingPointViewViewHolder. Static inflate and bind overloads turn a LayoutInflater or
 * an existing view into this binding by passing this layout id to the library, with the default
 * component where none is given. setData is abstract, so the behaviour of storing and rebinding
 * comes from a subclass.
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
 * Binding of layout pf_product_product_detail_item_sellingpointview (generated form).
 */
public abstract class PfProductProductDetailItemSellingpointviewBinding extends ViewDataBinding {
    /**
     * Each view field is final and filled by the constructor. Its argument order is content, then
     * div, then iv, so callers must pass views in that order.
     */
    @NonNull
    public final android.widget.LinearLayout content;

    @NonNull
    public final android.view.View div;

    @NonNull
    public final android.widget.ImageView iv;

    /**
     * Null until a subclass's setData stores a holder.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.SellingPointViewViewHolder mData;

    protected PfProductProductDetailItemSellingpointviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout content, android.view.View div, android.widget.ImageView iv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.div = div;
        this.iv = iv;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.SellingPointViewViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.SellingPointViewViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemSellingpointviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil's default component and calls the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemSellingpointviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout id and returns the matching binding. root may be null only when
        // attachToRoot is false.
        return ViewDataBinding.<PfProductProductDetailItemSellingpointviewBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_sellingpointview, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemSellingpointviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemSellingpointviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The result has no parent, and the caller decides where to add it.
        return ViewDataBinding.<PfProductProductDetailItemSellingpointviewBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_sellingpointview, null, false, component);
    }

    public static PfProductProductDetailItemSellingpointviewBinding bind(@NonNull View view) {
        // Shorthand for bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemSellingpointviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from this layout, and the library finds the
        // binding through the root's tag.
        return (PfProductProductDetailItemSellingpointviewBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_sellingpointview);
    }
}
