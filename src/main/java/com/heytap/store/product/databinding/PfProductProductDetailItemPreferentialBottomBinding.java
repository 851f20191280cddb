/*
 * Declares the typed handle for a layout whose root holds a single TextView. It exposes that view
 * as a field and holds one bindable PreferentialBottomViewHolder. Callers get an instance from the
 * static inflate overloads, which inflate the layout resource, or from bind, which wraps a view
 * that already exists. Each shorter overload fills in the default binding component and forwards
 * to its deprecated counterpart. Once an instance exists, the holder goes in through the
 * subclass's setData and comes back unchanged from getData.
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
 * Binding of layout pf_product_product_detail_item_preferential_bottom (generated form).
 */
public abstract class PfProductProductDetailItemPreferentialBottomBinding extends ViewDataBinding {
    /**
     * TextView taken from the inflated layout by its id and handed in by the subclass constructor.
     * It is assigned once and is final afterwards.
     */
    @NonNull
    public final android.widget.TextView tv;

    /**
     * Holds the last holder passed to setData. It is null until then, and getData returns it as it
     * is.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.PreferentialBottomViewHolder mData;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the shown subclass
     * passes 0.
     */
    protected PfProductProductDetailItemPreferentialBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tv = tv;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.PreferentialBottomViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.PreferentialBottomViewHolder getData() {
        return mData;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the new view is not added to
     * it.
     */
    @NonNull
    public static PfProductProductDetailItemPreferentialBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemPreferentialBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemPreferentialBottomBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_preferential_bottom, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemPreferentialBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemPreferentialBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no container layout params apply to
        // the returned root.
        return ViewDataBinding.<PfProductProductDetailItemPreferentialBottomBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_preferential_bottom, null, false, component);
    }

    /**
     * Wraps an existing view using the default component; the cast in the overload below assumes
     * the view was inflated from this layout.
     */
    public static PfProductProductDetailItemPreferentialBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemPreferentialBottomBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailItemPreferentialBottomBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_preferential_bottom);
    }
}
