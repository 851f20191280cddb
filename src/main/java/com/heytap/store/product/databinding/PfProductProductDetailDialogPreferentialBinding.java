/*
 * Gives typed access to the preferential dialog layout through two public views, a recycler view
 * and an action text view, plus a bindable view model. The static inflate and bind methods send
 * the layout resource to ViewDataBinding. The overloads without a component argument supply
 * DataBindingUtil's default component. setData is abstract so the concrete class can set its dirty
 * bit and request a rebind, while getData only reads the protected field.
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
 * Binding of layout pf_product_product_detail_dialog_preferential (generated form).
 */
public abstract class PfProductProductDetailDialogPreferentialBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvAction;

    /**
     * Holds the view model last given to setData; it is null on a new binding until a value is
     * set.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.viewmodel.PreferentialViewModel mData;

    /**
     * The concrete binding passes views it has already found; the local field count goes to the
     * base class unchanged.
     */
    protected PfProductProductDetailDialogPreferentialBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvAction = tvAction;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.viewmodel.PreferentialViewModel data);

    @Nullable
    public com.heytap.store.product.productdetail.viewmodel.PreferentialViewModel getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailDialogPreferentialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same result as the four-argument form called with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogPreferentialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; when it is false, root
        // only supplies layout params.
        return ViewDataBinding.<PfProductProductDetailDialogPreferentialBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_preferential, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailDialogPreferentialBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component to the no-parent form below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogPreferentialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false for attach, the returned root is unattached and the caller
        // must place it.
        return ViewDataBinding.<PfProductProductDetailDialogPreferentialBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_preferential, null, false, component);
    }

    public static PfProductProductDetailDialogPreferentialBinding bind(@NonNull View view) {
        // Forwards with the default component to the deprecated two-argument form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailDialogPreferentialBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from this layout, because the lookup goes by
        // layout id.
        return (PfProductProductDetailDialogPreferentialBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_dialog_preferential);
    }
}
