/*
 * Gives typed access to the title and description texts of one installment row, plus one data
 * variable of the installment item holder type. The inflate and bind overloads all end in
 * ViewDataBinding calls keyed by that row layout, adding the default component when none is
 * passed. The holder is set through the abstract setData. On the next binding pass, the subclass
 * writes the holder's title and description into the two text views.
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
 * Binding of layout pf_product_product_detail_dialog_installment_item (generated form).
 */
public abstract class PfProductProductDetailDialogInstallmentItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView installmentDesc;

    @NonNull
    public final android.widget.TextView installmentTitle;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.InstallmentItemViewHolder mData;

    /**
     * Receives the description and title views, already found by id, in that order.
     */
    protected PfProductProductDetailDialogInstallmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView installmentDesc, android.widget.TextView installmentTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.installmentDesc = installmentDesc;
        this.installmentTitle = installmentTitle;
    }

    /**
     * The subclass stores the holder, flags it and schedules a rebind, so the texts update on the
     * next pass rather than at once.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.InstallmentItemViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.InstallmentItemViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailDialogInstallmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogInstallmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the row and attaches it to root only when attachToRoot is true.
        return ViewDataBinding.<PfProductProductDetailDialogInstallmentItemBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_installment_item, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailDialogInstallmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, no attach, and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogInstallmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The row is returned detached, for the caller to add.
        return ViewDataBinding.<PfProductProductDetailDialogInstallmentItemBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_installment_item, null, false, component);
    }

    public static PfProductProductDetailDialogInstallmentItemBinding bind(@NonNull View view) {
        // Wraps a view inflated from this row layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailDialogInstallmentItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding built for this layout id to this type.
        return (PfProductProductDetailDialogInstallmentItemBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_dialog_installment_item);
    }
}
