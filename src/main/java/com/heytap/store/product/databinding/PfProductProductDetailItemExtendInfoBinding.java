/*
 * Declares the typed binding for the extend-info item layout. It holds one bindable field, mData,
 * of type ExtendInfoViewHolder, and offers static inflate and bind factories that hand this
 * layout's resource id to ViewDataBinding. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to the component overloads, so each path ends
 * in inflateInternal or ViewDataBinding.bind. setData is left abstract; the concrete subclass
 * stores the value, marks the binding dirty and schedules a rebind.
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
 * Binding of layout pf_product_product_detail_item_extend_info (generated form).
 */
public abstract class PfProductProductDetailItemExtendInfoBinding extends ViewDataBinding {
    /**
     * Bindable, so getData is tied to the BR.data id, and the subclass's setData raises a change
     * notice under that id; the field stays null until setData is called.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ExtendInfoViewHolder mData;

    protected PfProductProductDetailItemExtendInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ExtendInfoViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ExtendInfoViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemExtendInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemExtendInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the inflated view is not added to root, and root only supplies
        // layout parameters; with true, it is added at once.
        return ViewDataBinding.<PfProductProductDetailItemExtendInfoBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_extend_info, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemExtendInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemExtendInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent, so no container layout parameters are applied until the caller
        // adds the view somewhere.
        return ViewDataBinding.<PfProductProductDetailItemExtendInfoBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_extend_info, null, false, component);
    }

    public static PfProductProductDetailItemExtendInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemExtendInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of a pf_product_product_detail_item_extend_info layout, since
        // the layout id passed here selects which binding ViewDataBinding.bind builds before the
        // cast.
        return (PfProductProductDetailItemExtendInfoBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_extend_info);
    }
}
