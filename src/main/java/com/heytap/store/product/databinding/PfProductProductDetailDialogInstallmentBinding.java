/*
 * Exposes the recycler view of the installment dialog layout and one data variable of the
 * installment view model type. All inflate and bind overloads resolve to that layout through
 * ViewDataBinding, adding the default component when none is given. The model reaches the binding
 * only through the abstract setData, so the subclass can flag the change and schedule a rebind.
 * getData returns the last value set, or null before any call.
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
 * Binding of layout pf_product_product_detail_dialog_installment (generated form).
 */
public abstract class PfProductProductDetailDialogInstallmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @Bindable
    protected com.heytap.store.product.productdetail.viewmodel.InstallmentViewModel mData;

    /**
     * Only the recycler view is passed here; the subclass handles the root.
     */
    protected PfProductProductDetailDialogInstallmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Implemented by the subclass to store the model, mark it dirty and request a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.viewmodel.InstallmentViewModel data);

    @Nullable
    public com.heytap.store.product.productdetail.viewmodel.InstallmentViewModel getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailDialogInstallmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and passes root and attachToRoot through.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogInstallmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the dialog layout and attaches it to root only when attachToRoot is true.
        return ViewDataBinding.<PfProductProductDetailDialogInstallmentBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_installment, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailDialogInstallmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogInstallmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root comes back detached, ready for the caller to place.
        return ViewDataBinding.<PfProductProductDetailDialogInstallmentBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_installment, null, false, component);
    }

    public static PfProductProductDetailDialogInstallmentBinding bind(@NonNull View view) {
        // Wraps a view inflated from the installment dialog layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailDialogInstallmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding created for this layout id to this type.
        return (PfProductProductDetailDialogInstallmentBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_dialog_installment);
    }
}
