/*
 * Declares the typed view fields and the data variable for the delivery-address item layout, plus
 * static entry points that create or attach a binding for it. Each inflate and bind overload
 * delegates to ViewDataBinding with this layout's resource id. That call returns the concrete
 * subclass, which fills the four view fields and implements setData. Callers reach views through
 * the fields and pass a DeliveryAddressViewHolder through setData. getData returns the holder last
 * set, or null before that.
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
 * Binding of layout pf_product_product_detail_item_delivery_address (generated form).
 */
public abstract class PfProductProductDetailItemDeliveryAddressBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view matched by id, so it stays the same view for the
     * binding's lifetime.
     */
    @NonNull
    public final android.widget.TextView tvAddress;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvPhone;

    @NonNull
    public final android.widget.ImageView viewEdit;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.DeliveryAddressViewHolder mData;

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable fields the
     * subclass tracks. The views arrive already cast by the subclass.
     */
    protected PfProductProductDetailItemDeliveryAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAddress, android.widget.TextView tvName, android.widget.TextView tvPhone, android.widget.ImageView viewEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.viewEdit = viewEdit;
    }

    /**
     * Implementations store the holder, mark the binding dirty and queue a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.DeliveryAddressViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.DeliveryAddressViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, which may be null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root. A non-null root also
        // supplies the layout params the inflater applies.
        return ViewDataBinding.<PfProductProductDetailItemDeliveryAddressBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_delivery_address, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root is detached until the caller adds it
        // somewhere.
        return ViewDataBinding.<PfProductProductDetailItemDeliveryAddressBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_delivery_address, null, false, component);
    }

    public static PfProductProductDetailItemDeliveryAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemDeliveryAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout, because the cast relies on
        // ViewDataBinding.bind returning a binding for this layout id.
        return (PfProductProductDetailItemDeliveryAddressBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_delivery_address);
    }
}
