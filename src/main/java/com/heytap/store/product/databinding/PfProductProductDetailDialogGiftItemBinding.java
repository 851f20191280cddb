/*
 * Gives typed access to the picture, name and price views of one gift item, and offers static ways
 * to create or attach that binding. Every inflate and bind overload ends in a ViewDataBinding call
 * keyed by the gift item layout, and the short forms add DataBindingUtil's default component
 * first. The item has no data variable, so callers fill the views directly through the public
 * fields.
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
 * Binding of layout pf_product_product_detail_dialog_gift_item (generated form).
 */
public abstract class PfProductProductDetailDialogGiftItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView giftName;

    @NonNull
    public final android.widget.ImageView giftPic;

    @NonNull
    public final android.widget.TextView giftPrice;

    /**
     * Receives the three views already found by id. As final fields, they stay tied to this
     * inflated tree.
     */
    protected PfProductProductDetailDialogGiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView giftName, android.widget.ImageView giftPic, android.widget.TextView giftPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giftName = giftName;
        this.giftPic = giftPic;
        this.giftPrice = giftPrice;
    }

    @NonNull
    public static PfProductProductDetailDialogGiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot unchanged, along with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogGiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the gift item and attaches it to root only when attachToRoot is true.
        return ViewDataBinding.<PfProductProductDetailDialogGiftItemBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_gift_item, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailDialogGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and no attach, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogGiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and a false attach, the item is created detached and the caller adds
        // it.
        return ViewDataBinding.<PfProductProductDetailDialogGiftItemBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_gift_item, null, false, component);
    }

    public static PfProductProductDetailDialogGiftItemBinding bind(@NonNull View view) {
        // Wraps a view that was inflated from the gift item layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailDialogGiftItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding built for this layout id to this type.
        return (PfProductProductDetailDialogGiftItemBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_dialog_gift_item);
    }
}
