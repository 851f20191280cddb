/*
 * Abstract binding for the service description item layout. It holds the two text views as public
 * final fields and the bound holder in mData, and it offers static inflate and bind factories.
 * Each factory without a component argument forwards to the deprecated overload with
 * DataBindingUtil's default component. That overload asks ViewDataBinding to inflate the layout
 * resource or bind an existing view. The concrete subclass supplies setData and the work of
 * filling the views.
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
 * Binding of layout pf_product_product_detail_service_description_item (generated form).
 */
public abstract class PfProductProductDetailServiceDescriptionItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView serviceText;

    @NonNull
    public final android.widget.TextView serviceTitle;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ServiceDescriptionViewHolder mData;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The views arrive
     * already looked up, so the fields can be final.
     */
    protected PfProductProductDetailServiceDescriptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView serviceText, android.widget.TextView serviceTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.serviceText = serviceText;
        this.serviceTitle = serviceTitle;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ServiceDescriptionViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ServiceDescriptionViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailServiceDescriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app has set one through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailServiceDescriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root. root may be null, in
        // which case nothing is attached.
        return ViewDataBinding.<PfProductProductDetailServiceDescriptionItemBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_service_description_item, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailServiceDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailServiceDescriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the layout_ attributes on the layout's root element are not
        // resolved against a container until the view is added somewhere.
        return ViewDataBinding.<PfProductProductDetailServiceDescriptionItemBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_service_description_item, null, false, component);
    }

    public static PfProductProductDetailServiceDescriptionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailServiceDescriptionItemBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the binding for the layout id. The cast assumes the view
        // was inflated from this layout.
        return (PfProductProductDetailServiceDescriptionItemBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_service_description_item);
    }
}
