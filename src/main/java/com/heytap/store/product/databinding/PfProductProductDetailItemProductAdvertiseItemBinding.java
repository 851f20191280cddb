/*
 * Typed handle for one advertise entry layout. It exposes the entry's ImageView and holds one
 * bindable ProductAdvertiseItemViewHolder. Instances come from the static inflate overloads, which
 * inflate the layout resource, or from bind, which wraps an existing view. Each shorter overload
 * forwards with the default binding component. The subclass's setData stores the holder and
 * schedules the image load; getData returns the stored holder.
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
 * Binding of layout pf_product_product_detail_item_product_advertise_item (generated form).
 */
public abstract class PfProductProductDetailItemProductAdvertiseItemBinding extends ViewDataBinding {
    /**
     * ImageView taken from the layout by id. The subclass loads the holder's entity url into it on
     * each binding pass.
     */
    @NonNull
    public final android.widget.ImageView advertiseImage;

    /**
     * Null until setData; while it stays null, a binding pass hands a null url to the image
     * loader.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ProductAdvertiseItemViewHolder mData;

    /**
     * _localFieldCount counts observable fields; the shown subclass passes 0.
     */
    protected PfProductProductDetailItemProductAdvertiseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView advertiseImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advertiseImage = advertiseImage;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ProductAdvertiseItemViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ProductAdvertiseItemViewHolder getData() {
        return mData;
    }

    /**
     * When attachToRoot is false, root only provides layout params.
     */
    @NonNull
    public static PfProductProductDetailItemProductAdvertiseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductAdvertiseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemProductAdvertiseItemBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_advertise_item, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemProductAdvertiseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductAdvertiseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent, with no container layout params.
        return ViewDataBinding.<PfProductProductDetailItemProductAdvertiseItemBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_advertise_item, null, false, component);
    }

    /**
     * Wraps an existing view using the default component.
     */
    public static PfProductProductDetailItemProductAdvertiseItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemProductAdvertiseItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires view to come from the advertise entry layout.
        return (PfProductProductDetailItemProductAdvertiseItemBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_product_advertise_item);
    }
}
