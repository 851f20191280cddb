/*
 * Holds typed references to the views of the product-service item layout and the holder bound to
 * them, plus static factories that inflate or wrap that layout. The overloads without a component
 * pass the default binding component to their deprecated counterparts. Those counterparts hand the
 * layout resource to inflateInternal or bind. The concrete subclass fills the view references and
 * writes the views; callers supply the holder through setData and read it back with getData.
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
 * Binding of layout pf_product_product_detail_item_product_service (generated form).
 */
public abstract class PfProductProductDetailItemProductServiceBinding extends ViewDataBinding {
    /**
     * View references are resolved once, when the binding is built, and never reassigned; the
     * constructor takes them in the same order as these declarations.
     */
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flexboxLayout;

    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flexboxLayoutService;

    @NonNull
    public final android.widget.LinearLayout laserContainer;

    @NonNull
    public final android.widget.LinearLayout llSelectedProduct;

    @NonNull
    public final android.widget.TextView pfProductArrivalTimeAddress;

    @NonNull
    public final android.widget.TextView tvLaser;

    @NonNull
    public final android.widget.TextView tvSelectsDes;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ProductServiceViewHolder mData;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the view
     * arguments are already looked up from the inflated tree by the subclass.
     */
    protected PfProductProductDetailItemProductServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.flexbox.FlexboxLayout flexboxLayout, com.google.android.flexbox.FlexboxLayout flexboxLayoutService, android.widget.LinearLayout laserContainer, android.widget.LinearLayout llSelectedProduct, android.widget.TextView pfProductArrivalTimeAddress, android.widget.TextView tvLaser, android.widget.TextView tvSelectsDes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flexboxLayout = flexboxLayout;
        this.flexboxLayoutService = flexboxLayoutService;
        this.laserContainer = laserContainer;
        this.llSelectedProduct = llSelectedProduct;
        this.pfProductArrivalTimeAddress = pfProductArrivalTimeAddress;
        this.tvLaser = tvLaser;
        this.tvSelectsDes = tvSelectsDes;
    }

    /**
     * Implementations store the holder, mark it dirty and schedule a rebind; null is accepted.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ProductServiceViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ProductServiceViewHolder getData() {
        return mData;
    }

    /**
     * With attachToRoot true the inflated view is added to root; a null root gives the view no
     * layout params from a parent.
     */
    @NonNull
    public static PfProductProductDetailItemProductServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout resource through inflateInternal with the given component, which may be
     * null.
     */
    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemProductServiceBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_service, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attaching, using the default component.
     */
    @NonNull
    public static PfProductProductDetailItemProductServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemProductServiceBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_service, null, false, component);
    }

    /**
     * Wraps a view of this layout that is already inflated, using the default component.
     */
    public static PfProductProductDetailItemProductServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemProductServiceBinding bind(@NonNull View view, @Nullable Object component) {
        // The base result is cast to this type, so the view must be the root of this layout.
        return (PfProductProductDetailItemProductServiceBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_product_service);
    }
}
