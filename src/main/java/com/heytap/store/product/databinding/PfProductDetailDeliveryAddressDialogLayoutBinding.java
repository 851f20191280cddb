/*
 * Gives callers a typed handle on the pf_product_detail_delivery_address_dialog_layout layout. It
 * offers direct references to an ImageView, a TextView and a RecyclerView, plus one bindable
 * variable holding a DeliveryAddressViewModel. Views come in through the protected constructor and
 * are stored in final public fields. The variable is written through the abstract setData, which a
 * subclass implements, and read back through getData. Inflate overloads create a tree with
 * ViewDataBinding.inflateInternal, and bind overloads wrap an existing one with
 * ViewDataBinding.bind. Those without a component use DataBindingUtil.getDefaultComponent().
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
 * Binding of layout pf_product_detail_delivery_address_dialog_layout (generated form).
 */
public abstract class PfProductDetailDeliveryAddressDialogLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.TextView pfProductDetailDeliveryDialogEnter;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView pfProductDetailDeliveryList;

    @Bindable
    protected com.heytap.store.product.productdetail.viewmodel.DeliveryAddressViewModel mData;

    /**
     * Views are passed in field order. The ImageView, TextView and RecyclerView differ in type, so
     * a misordered call fails to compile.
     */
    protected PfProductDetailDeliveryAddressDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.TextView pfProductDetailDeliveryDialogEnter, androidx.recyclerview.widget.RecyclerView pfProductDetailDeliveryList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.pfProductDetailDeliveryDialogEnter = pfProductDetailDeliveryDialogEnter;
        this.pfProductDetailDeliveryList = pfProductDetailDeliveryList;
    }

    /**
     * The subclass stores the value, marks it dirty and schedules a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.viewmodel.DeliveryAddressViewModel data);

    @Nullable
    public com.heytap.store.product.productdetail.viewmodel.DeliveryAddressViewModel getData() {
        // Null until setData has been called, and null again after a call with null.
        return mData;
    }

    @NonNull
    public static PfProductDetailDeliveryAddressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductDetailDeliveryAddressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the tree joins root. With false, root only supplies layout
        // parameters.
        return ViewDataBinding.<PfProductDetailDeliveryAddressDialogLayoutBinding>inflateInternal(inflater, R.layout.pf_product_detail_delivery_address_dialog_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductDetailDeliveryAddressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductDetailDeliveryAddressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the returned root is detached and has no parent layout parameters.
        return ViewDataBinding.<PfProductDetailDeliveryAddressDialogLayoutBinding>inflateInternal(inflater, R.layout.pf_product_detail_delivery_address_dialog_layout, null, false, component);
    }

    public static PfProductDetailDeliveryAddressDialogLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductDetailDeliveryAddressDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing tree. The layout id selects the binding class the library creates.
        return (PfProductDetailDeliveryAddressDialogLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_detail_delivery_address_dialog_layout);
    }
}
