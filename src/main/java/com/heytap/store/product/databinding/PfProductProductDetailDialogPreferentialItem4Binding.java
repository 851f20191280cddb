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
 * Binding of layout pf_product_product_detail_dialog_preferential_item4 (generated form).
 */
public abstract class PfProductProductDetailDialogPreferentialItem4Binding extends ViewDataBinding {
    protected PfProductProductDetailDialogPreferentialItem4Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PfProductProductDetailDialogPreferentialItem4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogPreferentialItem4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailDialogPreferentialItem4Binding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_preferential_item4, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailDialogPreferentialItem4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogPreferentialItem4Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailDialogPreferentialItem4Binding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_preferential_item4, null, false, component);
    }

    public static PfProductProductDetailDialogPreferentialItem4Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailDialogPreferentialItem4Binding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailDialogPreferentialItem4Binding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_dialog_preferential_item4);
    }
}
