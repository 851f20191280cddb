/*
 * Holds typed references to the icon, name and action views of the VIP item layout and the VIP
 * holder bound to them, plus static factories that inflate or wrap that layout. The overloads
 * without a component pass the default binding component on to the deprecated ones, which call
 * inflateInternal or bind with this layout's resource id. The subclass supplies the view
 * references and implements setData.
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
 * Binding of layout pf_product_product_detail_item_product_vip (generated form).
 */
public abstract class PfProductProductDetailItemProductVipBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the inflated tree and never reassigned.
     */
    @NonNull
    public final android.widget.ImageView productDetailVipIcon;

    @NonNull
    public final android.widget.TextView productDetailVipName;

    @NonNull
    public final android.widget.TextView vipGet;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ProductVipViewHolder mData;

    /**
     * The views arrive in declaration order: icon, name, then the action text.
     */
    protected PfProductProductDetailItemProductVipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView productDetailVipIcon, android.widget.TextView productDetailVipName, android.widget.TextView vipGet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productDetailVipIcon = productDetailVipIcon;
        this.productDetailVipName = productDetailVipName;
        this.vipGet = vipGet;
    }

    /**
     * Implementations store the holder, mark it dirty and schedule a rebind; null is accepted.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ProductVipViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ProductVipViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemProductVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout's resource with the given component, which may be null.
        return ViewDataBinding.<PfProductProductDetailItemProductVipBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_vip, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemProductVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemProductVipBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_vip, null, false, component);
    }

    public static PfProductProductDetailItemProductVipBinding bind(@NonNull View view) {
        // Wraps an already inflated root of this layout with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemProductVipBinding bind(@NonNull View view, @Nullable Object component) {
        // The base result is cast, so the view must be this layout's root.
        return (PfProductProductDetailItemProductVipBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_product_vip);
    }
}
