/*
 * Declares the typed binding for the third preferential item layout, holding a
 * PreferentialCouponTitleViewHolder in mData and leaving setData to its Impl subclass. The static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout's resource id. The non-deprecated overloads only add
 * DataBindingUtil.getDefaultComponent() as the component. The class exposes no view fields, so
 * callers reach the views through the root.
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
 * Binding of layout pf_product_product_detail_dialog_preferential_item3 (generated form).
 */
public abstract class PfProductProductDetailDialogPreferentialItem3Binding extends ViewDataBinding {
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.PreferentialCouponTitleViewHolder mData;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the Impl subclass
     * passes 0.
     */
    protected PfProductProductDetailDialogPreferentialItem3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The Impl stores the value, sets its dirty bit and schedules a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.PreferentialCouponTitleViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.PreferentialCouponTitleViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailDialogPreferentialItem3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so a DataBindingComponent set globally through
        // DataBindingUtil applies to this inflation too.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogPreferentialItem3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaches it only when attachToRoot is
        // true, and returns the binding created for the inflated view.
        return ViewDataBinding.<PfProductProductDetailDialogPreferentialItem3Binding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_preferential_item3, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailDialogPreferentialItem3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogPreferentialItem3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false inflates the view without a parent, so the caller
        // must add it to a container itself.
        return ViewDataBinding.<PfProductProductDetailDialogPreferentialItem3Binding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_preferential_item3, null, false, component);
    }

    public static PfProductProductDetailDialogPreferentialItem3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailDialogPreferentialItem3Binding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind builds the binding for the given layout id. The cast holds only
        // when view was inflated from this layout.
        return (PfProductProductDetailDialogPreferentialItem3Binding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_dialog_preferential_item3);
    }
}
