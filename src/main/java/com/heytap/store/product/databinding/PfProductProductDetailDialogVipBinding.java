/*
 * Declares the view handles and data variable for the VIP dialog layout: two lists and two text
 * views. The static inflate and bind methods resolve to ViewDataBinding with this layout's
 * resource id. Overloads that take no component use DataBindingUtil's default component. A
 * subclass passes the looked-up views into the constructor and implements setData, and getData
 * returns whatever setData last stored.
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
 * Binding of layout pf_product_product_detail_dialog_vip (generated form).
 */
public abstract class PfProductProductDetailDialogVipBinding extends ViewDataBinding {
    /**
     * This and the other view fields are final, set once by the constructor, and annotated
     * non-null.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView bannerRecyclerView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvAction;

    @NonNull
    public final android.widget.TextView tvHint;

    @Bindable
    protected com.heytap.store.product.productdetail.viewmodel.ProductVipViewModel mData;

    /**
     * The parameter order is alphabetical by field, which differs from the order the views appear
     * in the layout. Subclasses must pass views in this order.
     */
    protected PfProductProductDetailDialogVipBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView bannerRecyclerView, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvAction, android.widget.TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerRecyclerView = bannerRecyclerView;
        this.recyclerView = recyclerView;
        this.tvAction = tvAction;
        this.tvHint = tvHint;
    }

    /**
     * The subclass stores the model and schedules a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.viewmodel.ProductVipViewModel data);

    @Nullable
    public com.heytap.store.product.productdetail.viewmodel.ProductVipViewModel getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailDialogVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot decides whether the view is added to
        // root or only measured against it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailDialogVipBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_vip, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailDialogVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the result is detached and has no parent layout parameters.
        return ViewDataBinding.<PfProductProductDetailDialogVipBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_vip, null, false, component);
    }

    public static PfProductProductDetailDialogVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailDialogVipBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view whose layout is this one, since the binding class is
        // chosen by layout id.
        return (PfProductProductDetailDialogVipBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_dialog_vip);
    }
}
