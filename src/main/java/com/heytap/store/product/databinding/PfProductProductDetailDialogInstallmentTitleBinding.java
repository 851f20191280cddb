/*
 * Gives typed access to the installment title layout through three public view references: a skip
 * image, a title text view and the constraint layout that holds them. It also carries one bindable
 * holder variable. The static inflate and bind methods name the layout resource and leave building
 * the binding to ViewDataBinding. The overloads without a component argument pass
 * DataBindingUtil's default component. setData is abstract so the concrete class can set its own
 * dirty bit and request a rebind, while getData only reads the protected field.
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
 * Binding of layout pf_product_product_detail_dialog_installment_title (generated form).
 */
public abstract class PfProductProductDetailDialogInstallmentTitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivSkip;

    @NonNull
    public final android.widget.TextView titleContent;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;

    /**
     * Holds the last value given to setData; it stays null on a new binding until a value is set,
     * so getData can return null.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.InstallmentTitleViewHolder mData;

    /**
     * The concrete binding calls this with views it has already found in the inflated tree; the
     * local field count goes to the base class unchanged.
     */
    protected PfProductProductDetailDialogInstallmentTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSkip, android.widget.TextView titleContent, androidx.constraintlayout.widget.ConstraintLayout titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSkip = ivSkip;
        this.titleContent = titleContent;
        this.titleLayout = titleLayout;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.InstallmentTitleViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.InstallmentTitleViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailDialogInstallmentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same result as the four-argument form called with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogInstallmentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; when it is false, root
        // only supplies layout params.
        return ViewDataBinding.<PfProductProductDetailDialogInstallmentTitleBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_installment_title, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailDialogInstallmentTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogInstallmentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attach, so the returned root has no parent and gets
        // no layout params from one.
        return ViewDataBinding.<PfProductProductDetailDialogInstallmentTitleBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_installment_title, null, false, component);
    }

    public static PfProductProductDetailDialogInstallmentTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailDialogInstallmentTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from this layout, because ViewDataBinding.bind
        // chooses the binding type from the layout id.
        return (PfProductProductDetailDialogInstallmentTitleBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_dialog_installment_title);
    }
}
