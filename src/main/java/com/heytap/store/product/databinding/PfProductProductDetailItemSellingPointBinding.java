/*
 * Provides typed access to the selling-point layout, which contains one RecyclerView, and to a
 * bindable SellingPointViewHolder. Every static factory ends in the library's inflateInternal or
 * bind with this layout id. The overloads without a component argument fill in DataBindingUtil's
 * default. The implementing class supplies setData and change tracking, and this class returns the
 * stored holder from getData.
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
 * Binding of layout pf_product_product_detail_item_selling_point (generated form).
 */
public abstract class PfProductProductDetailItemSellingPointBinding extends ViewDataBinding {
    /**
     * Non-null once constructed, because it is taken from the view under the recycler_view id.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Stays null until setData assigns a holder.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.SellingPointViewHolder mData;

    protected PfProductProductDetailItemSellingPointBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.SellingPointViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.SellingPointViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemSellingPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemSellingPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned object is the binding the library creates for this layout id. With
        // attachToRoot true the view is also added to root.
        return ViewDataBinding.<PfProductProductDetailItemSellingPointBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_selling_point, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemSellingPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemSellingPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and false, so nothing is attached.
        return ViewDataBinding.<PfProductProductDetailItemSellingPointBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_selling_point, null, false, component);
    }

    public static PfProductProductDetailItemSellingPointBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemSellingPointBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view from this layout. The library resolves the binding through the tag
        // it stored on the root.
        return (PfProductProductDetailItemSellingPointBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_selling_point);
    }
}
