/*
 * Gives typed access to the add-buy item layout: one RecyclerView field plus one bindable variable
 * of view-holder type, AddBuyViewHolder. The setter is abstract and left to a subclass, which
 * handles the store and the rebind. The getter simply returns the stored field. The static inflate
 * and bind factories resolve the add-buy layout resource through ViewDataBinding.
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
 * Binding of layout pf_product_product_detail_item_add_buy (generated form).
 */
public abstract class PfProductProductDetailItemAddBuyBinding extends ViewDataBinding {
    /**
     * Nested list inside the item. Its adapter is set outside this binding.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Holder object exposed to the layout's expressions. It is written only through the subclass
     * setter.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.AddBuyViewHolder mData;

    /**
     * Receives the RecyclerView that the subclass cast from its mapped bindings.
     */
    protected PfProductProductDetailItemAddBuyBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Storing the holder alone would not refresh views. The implementation is expected to mark it
     * dirty and request a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.AddBuyViewHolder data);

    /**
     * Returns whatever was last stored, or null before any call to setData.
     */
    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.AddBuyViewHolder getData() {
        return mData;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil.
     */
    @NonNull
    public static PfProductProductDetailItemAddBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates under root, attaching only if attachToRoot is true, and returns the binding for
     * this layout.
     */
    @NonNull
    @Deprecated
    public static PfProductProductDetailItemAddBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemAddBuyBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_add_buy, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemAddBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and leaves the view unattached.
     */
    @NonNull
    @Deprecated
    public static PfProductProductDetailItemAddBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemAddBuyBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_add_buy, null, false, component);
    }

    /**
     * Binds a root view that was already inflated from the add-buy layout.
     */
    public static PfProductProductDetailItemAddBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemAddBuyBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailItemAddBuyBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_add_buy);
    }
}
