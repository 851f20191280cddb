package com.heytap.store.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

/**
 * Binding of layout pf_product_product_detail_item_product_name (generated form).
 */
public abstract class PfProductProductDetailItemProductNameBinding extends ViewDataBinding {
    protected PfProductProductDetailItemProductNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PfProductProductDetailItemProductNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemProductNameBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_name, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemProductNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemProductNameBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_name, null, false, component);
    }

    public static PfProductProductDetailItemProductNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemProductNameBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailItemProductNameBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_product_name);
    }
}
