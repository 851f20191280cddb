/*
 * Gives typed access to the second preferential item layout through two public views, a
 * GiveawayLayout and a title text view, plus a bindable gift holder. The static inflate and bind
 * methods send the layout resource to ViewDataBinding, which chooses the concrete binding. The
 * overloads without a component argument supply DataBindingUtil's default component. setData is
 * abstract so the concrete class can record the change and request a rebind, while getData returns
 * the protected field as it is.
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
 * Binding of layout pf_product_product_detail_dialog_preferential_item2 (generated form).
 */
public abstract class PfProductProductDetailDialogPreferentialItem2Binding extends ViewDataBinding {
    /**
     * Typed as the custom GiveawayLayout rather than a platform view, so the layout must declare
     * that exact class under this id for the binding to be built.
     */
    @NonNull
    public final com.heytap.store.product.productdetail.widget.GiveawayLayout giftLayout;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Holds the holder last given to setData; it is null on a new binding, so getData can return
     * null until a value is set.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.PreferentialGiftViewHolder mData;

    /**
     * The concrete binding passes the views it has already found; the local field count goes to
     * the base class unchanged.
     */
    protected PfProductProductDetailDialogPreferentialItem2Binding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.product.productdetail.widget.GiveawayLayout giftLayout, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giftLayout = giftLayout;
        this.tvTitle = tvTitle;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.PreferentialGiftViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.PreferentialGiftViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailDialogPreferentialItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same result as the four-argument form called with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogPreferentialItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the item view is added to root; when it is false, root only
        // supplies layout params, which suits list items that their adapter adds later.
        return ViewDataBinding.<PfProductProductDetailDialogPreferentialItem2Binding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_preferential_item2, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailDialogPreferentialItem2Binding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component to the no-parent form below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogPreferentialItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false for attach, the returned root has no layout params from a
        // parent and must be placed by the caller.
        return ViewDataBinding.<PfProductProductDetailDialogPreferentialItem2Binding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_preferential_item2, null, false, component);
    }

    public static PfProductProductDetailDialogPreferentialItem2Binding bind(@NonNull View view) {
        // Forwards with the default component to the deprecated two-argument form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailDialogPreferentialItem2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from this layout, because ViewDataBinding.bind
        // chooses the binding type from the layout id.
        return (PfProductProductDetailDialogPreferentialItem2Binding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_dialog_preferential_item2);
    }
}
