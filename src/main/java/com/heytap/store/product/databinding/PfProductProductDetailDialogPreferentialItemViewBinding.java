/*
 * Declares the typed binding for the preferential item view layout, exposing three TextViews and
 * no data variable. The Impl subclass finds them by id and passes them to the protected
 * constructor, which stores them in final public fields. Callers obtain an instance through an
 * inflate overload or bind, each of which resolves to ViewDataBinding with this layout's resource
 * id.
 */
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
 * Binding of layout pf_product_product_detail_dialog_preferential_item_view (generated form).
 */
public abstract class PfProductProductDetailDialogPreferentialItemViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvDesc;

    @NonNull
    public final android.widget.TextView tvInsuranceDes;

    @NonNull
    public final android.widget.TextView tvSubDesc;

    /**
     * The TextViews arrive in alphabetical field order: tvDesc, then tvInsuranceDes, then
     * tvSubDesc. That order differs from their slot order in the Impl, and because all three share
     * a type a swap would still compile.
     */
    protected PfProductProductDetailDialogPreferentialItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDesc, android.widget.TextView tvInsuranceDes, android.widget.TextView tvSubDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDesc = tvDesc;
        this.tvInsuranceDes = tvInsuranceDes;
        this.tvSubDesc = tvSubDesc;
    }

    @NonNull
    public static PfProductProductDetailDialogPreferentialItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil.getDefaultComponent() and defers to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogPreferentialItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates into root, attaching only when attachToRoot is true, and
        // returns the binding for the inflated view.
        return ViewDataBinding.<PfProductProductDetailDialogPreferentialItemViewBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_preferential_item_view, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailDialogPreferentialItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogPreferentialItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attachment, the caller must add the returned root to a container.
        return ViewDataBinding.<PfProductProductDetailDialogPreferentialItemViewBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_preferential_item_view, null, false, component);
    }

    public static PfProductProductDetailDialogPreferentialItemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailDialogPreferentialItemViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view came from this layout, because ViewDataBinding.bind
        // creates the binding for that layout id.
        return (PfProductProductDetailDialogPreferentialItemViewBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_dialog_preferential_item_view);
    }
}
