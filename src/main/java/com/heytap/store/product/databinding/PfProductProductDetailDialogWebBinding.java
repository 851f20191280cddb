/*
 * Declares the view handles and data variable for the web dialog layout: a frame container and
 * back and close images. The inflate overloads call ViewDataBinding.inflateInternal with this
 * layout's id, and the bind overloads look up an existing view's binding. Calls without a
 * component use DataBindingUtil's default one. A subclass supplies the views and implements
 * setData, and getData exposes the stored model.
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
 * Binding of layout pf_product_product_detail_dialog_web (generated form).
 */
public abstract class PfProductProductDetailDialogWebBinding extends ViewDataBinding {
    /**
     * Final and set only in the constructor, as are the two image fields.
     */
    @NonNull
    public final android.widget.FrameLayout frl;

    @NonNull
    public final android.widget.ImageView ivWebBack;

    @NonNull
    public final android.widget.ImageView ivWebClose;

    @Bindable
    protected com.heytap.store.product.productdetail.viewmodel.WebDialogViewModel mData;

    /**
     * Parameters are ordered frl, ivWebBack, ivWebClose, and subclasses must match this order
     * whatever the view order in the layout.
     */
    protected PfProductProductDetailDialogWebBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout frl, android.widget.ImageView ivWebBack, android.widget.ImageView ivWebClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frl = frl;
        this.ivWebBack = ivWebBack;
        this.ivWebClose = ivWebClose;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.viewmodel.WebDialogViewModel data);

    @Nullable
    public com.heytap.store.product.productdetail.viewmodel.WebDialogViewModel getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailDialogWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; when attachToRoot is false, root only contributes layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailDialogWebBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_web, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailDialogWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view comes back detached and without parent layout
        // parameters.
        return ViewDataBinding.<PfProductProductDetailDialogWebBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_web, null, false, component);
    }

    public static PfProductProductDetailDialogWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailDialogWebBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view inflated from this layout, because the binding type is resolved
        // from the layout id before the cast.
        return (PfProductProductDetailDialogWebBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_dialog_web);
    }
}
