/*
 * Declares the typed binding for the insurance-view item. It wraps one InsuranceSelectView,
 * exposed as insuranceSelectView, and one bindable InsuranceSelectViewHolder held in mData. The
 * static inflate and bind methods supply this layout's resource id to ViewDataBinding, and the
 * overloads without a component fall back to DataBindingUtil's default component. setData is
 * abstract: the subclass stores the holder, marks the binding dirty and requests a rebind.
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
 * Binding of layout pf_product_product_detail_item_insurance_view (generated form).
 */
public abstract class PfProductProductDetailItemInsuranceViewBinding extends ViewDataBinding {
    /**
     * Filled from the mapped views in the constructor and fixed afterwards.
     */
    @NonNull
    public final com.heytap.store.product.productdetail.widget.InsuranceSelectView insuranceSelectView;

    /**
     * Backs getData under the BR.data id; it is null until setData is first called.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.InsuranceSelectViewHolder mData;

    /**
     * _localFieldCount is passed straight to ViewDataBinding, where it sizes the set of observable
     * fields the binding can track.
     */
    protected PfProductProductDetailItemInsuranceViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.product.productdetail.widget.InsuranceSelectView insuranceSelectView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.insuranceSelectView = insuranceSelectView;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.InsuranceSelectViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.InsuranceSelectViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemInsuranceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemInsuranceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot chooses whether root receives the inflated view now or only lends it layout
        // parameters.
        return ViewDataBinding.<PfProductProductDetailItemInsuranceViewBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_insurance_view, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemInsuranceViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemInsuranceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so container layout parameters are not applied until the view is
        // added.
        return ViewDataBinding.<PfProductProductDetailItemInsuranceViewBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_insurance_view, null, false, component);
    }

    public static PfProductProductDetailItemInsuranceViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemInsuranceViewBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of this layout, because the layout id decides which binding
        // ViewDataBinding.bind returns for the cast.
        return (PfProductProductDetailItemInsuranceViewBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_insurance_view);
    }
}
