/*
 * Holds the typed views and the data variable for the add-on purchase dialog item: two text views
 * and a SkuOptionLayout. It also offers the static inflate and bind entry points. Every entry
 * point passes this layout's resource id to ViewDataBinding, which returns the concrete subclass.
 * That subclass fills the three fields through the protected constructor and implements setData.
 * getData gives back the DialogAddBuyViewHolder last stored, or null before any call.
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
 * Binding of layout pf_product_product_detail_item_dialog_add_buy (generated form).
 */
public abstract class PfProductProductDetailItemDialogAddBuyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView addToCart;

    @NonNull
    public final android.widget.TextView originPrice;

    /**
     * Typed as the project's SkuOptionLayout, so callers can use its own methods without a cast.
     */
    @NonNull
    public final com.heytap.store.product.productdetail.widget.newsku.SkuOptionLayout skuLayout;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.DialogAddBuyViewHolder mData;

    /**
     * Views are stored as given. _localFieldCount tells ViewDataBinding how many observable fields
     * the subclass tracks.
     */
    protected PfProductProductDetailItemDialogAddBuyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView addToCart, android.widget.TextView originPrice, com.heytap.store.product.productdetail.widget.newsku.SkuOptionLayout skuLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addToCart = addToCart;
        this.originPrice = originPrice;
        this.skuLayout = skuLayout;
    }

    /**
     * Implementations record the holder, flag the binding dirty and request a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.DialogAddBuyViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.DialogAddBuyViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemDialogAddBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set as the DataBindingUtil default, which can be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemDialogAddBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, root only supplies layout params and the
        // view is left unattached.
        return ViewDataBinding.<PfProductProductDetailItemDialogAddBuyBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_dialog_add_buy, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemDialogAddBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemDialogAddBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent, so the caller must attach the returned root view.
        return ViewDataBinding.<PfProductProductDetailItemDialogAddBuyBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_dialog_add_buy, null, false, component);
    }

    public static PfProductProductDetailItemDialogAddBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemDialogAddBuyBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view inflated from this layout, because the result is cast to this
        // binding type.
        return (PfProductProductDetailItemDialogAddBuyBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_dialog_add_buy);
    }
}
