/*
 * Gives typed access to one product card of the please-stay dialog: a ConstraintLayout, an image,
 * a title text and a PriceTextView. No variables are declared, so callers set these views through
 * the public final fields. The inflate and bind overloads resolve to ViewDataBinding calls with
 * this card's layout id. Where no component is given, they use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding of layout pf_product_product_stay_dialog_product_item (generated form).
 */
public abstract class PfProductProductStayDialogProductItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    @NonNull
    public final android.widget.ImageView recentImage;

    @NonNull
    public final android.widget.TextView recentTitleTv;

    @NonNull
    public final com.heytap.store.base.widget.view.PriceTextView recommendCardPrice;

    /**
     * Stores the views found by the implementing constructor. They are final, so they stay the
     * same views for the binding's whole life.
     */
    protected PfProductProductStayDialogProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, android.widget.ImageView recentImage, android.widget.TextView recentTitleTv, com.heytap.store.base.widget.view.PriceTextView recommendCardPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.recentImage = recentImage;
        this.recentTitleTv = recentTitleTv;
        this.recommendCardPrice = recommendCardPrice;
    }

    @NonNull
    public static PfProductProductStayDialogProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With the default component this is the same as calling the four-argument form directly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductStayDialogProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root provides layout parameters, and attachToRoot decides whether the card is added to
        // it.
        return ViewDataBinding.<PfProductProductStayDialogProductItemBinding>inflateInternal(inflater, R.layout.pf_product_product_stay_dialog_product_item, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductStayDialogProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductStayDialogProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller places the returned card's root itself.
        return ViewDataBinding.<PfProductProductStayDialogProductItemBinding>inflateInternal(inflater, R.layout.pf_product_product_stay_dialog_product_item, null, false, component);
    }

    public static PfProductProductStayDialogProductItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductStayDialogProductItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a card inflated from this layout, since the result is cast
        // to this binding type.
        return (PfProductProductStayDialogProductItemBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_stay_dialog_product_item);
    }
}
