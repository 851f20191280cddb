/*
 * Holds the ChangeNewViewHolder for the change-new layout and exposes its one text view with an
 * id. It also provides static factories that inflate that layout or attach to an already inflated
 * copy. All inflate and bind overloads funnel into the data binding helpers with this layout id,
 * and those helpers return the concrete subclass. The text view is final and set once in the
 * constructor, so only the data holder changes afterwards, through an implementation of setData.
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
 * Binding of layout pf_product_product_detail_item_change_new (generated form).
 */
public abstract class PfProductProductDetailItemChangeNewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView productChangeNewText;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ChangeNewViewHolder mData;

    /**
     * The subclass supplies the text view taken from the inflated layout. The observable field
     * count goes to the base class before the field is assigned.
     */
    protected PfProductProductDetailItemChangeNewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView productChangeNewText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productChangeNewText = productChangeNewText;
    }

    /**
     * Implementations store the holder and request a rebind. Null is accepted.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ChangeNewViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ChangeNewViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemChangeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemChangeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemChangeNewBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_change_new, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemChangeNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemChangeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemChangeNewBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_change_new, null, false, component);
    }

    public static PfProductProductDetailItemChangeNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemChangeNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailItemChangeNewBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_change_new);
    }
}
