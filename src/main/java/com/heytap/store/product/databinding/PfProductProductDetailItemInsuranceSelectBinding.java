/*
 * Declares the typed binding for the insurance-select item layout. It exposes three views by id as
 * final fields (a FlexboxLayout and two TextViews) and holds one bindable InsuranceServiceBean in
 * mData. The static inflate and bind methods pass this layout's resource id to ViewDataBinding,
 * and the overloads without a component use DataBindingUtil's default one. The constructor only
 * stores the views it receives, so the subclass decides which slot of the mapped array goes to
 * each field; setData is also left to that subclass.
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
 * Binding of layout pf_product_product_detail_item_insurance_select (generated form).
 */
public abstract class PfProductProductDetailItemInsuranceSelectBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flexboxLayout;

    @NonNull
    public final android.widget.TextView tvInsuranceDes;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Bindable field that backs getData under BR.data; it stays null until setData runs.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.data.InsuranceServiceBean mData;

    /**
     * The view arguments must already have been found in the inflated tree; they are stored as
     * given and are never looked up again.
     */
    protected PfProductProductDetailItemInsuranceSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.flexbox.FlexboxLayout flexboxLayout, android.widget.TextView tvInsuranceDes, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flexboxLayout = flexboxLayout;
        this.tvInsuranceDes = tvInsuranceDes;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations store the bean, mark the binding dirty and request a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.data.InsuranceServiceBean data);

    @Nullable
    public com.heytap.store.product.productdetail.data.InsuranceServiceBean getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemInsuranceSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemInsuranceSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root at once; false uses root only for
        // layout parameters and leaves the adding to the caller.
        return ViewDataBinding.<PfProductProductDetailItemInsuranceSelectBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_insurance_select, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemInsuranceSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemInsuranceSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent, so the root view gets no layout parameters from a container until
        // it is added to one.
        return ViewDataBinding.<PfProductProductDetailItemInsuranceSelectBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_insurance_select, null, false, component);
    }

    public static PfProductProductDetailItemInsuranceSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemInsuranceSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding.bind which binding to build, so view should be the
        // root of this layout for the cast to hold.
        return (PfProductProductDetailItemInsuranceSelectBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_insurance_select);
    }
}
