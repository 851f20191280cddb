/*
 * Holds typed references to the five views of the pre-sale extended info layout. These are two
 * text pairs, deposit and retainage, each with a time, plus a question logo image. With no layout
 * variables, the class carries only these views, assigned once in the constructor, and the static
 * inflate and bind factories. The three-argument and one-argument inflate delegate to their
 * deprecated counterparts with the default component, and those call
 * ViewDataBinding.inflateInternal with this layout's id.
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
 * Binding of layout pf_product_pre_sell_extend_info_layout (generated form).
 */
public abstract class PfProductPreSellExtendInfoLayoutBinding extends ViewDataBinding {
    /**
     * Final and non-null. The subclass resolves every field from the layout before calling this
     * constructor.
     */
    @NonNull
    public final android.widget.TextView pfProductPreSellExtendInfoDeposit;

    @NonNull
    public final android.widget.TextView pfProductPreSellExtendInfoDepositTime;

    /**
     * The subclass casts slot 3 to ImageView. If the layout ever changes this view's type,
     * construction fails with a ClassCastException.
     */
    @NonNull
    public final android.widget.ImageView pfProductPreSellExtendInfoQuestionLogo;

    @NonNull
    public final android.widget.TextView pfProductPreSellExtendInfoRetainage;

    @NonNull
    public final android.widget.TextView pfProductPreSellExtendInfoRetainageTime;

    /**
     * Plain assignment of views that were already cast. No lookup happens here.
     */
    protected PfProductPreSellExtendInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView pfProductPreSellExtendInfoDeposit, android.widget.TextView pfProductPreSellExtendInfoDepositTime, android.widget.ImageView pfProductPreSellExtendInfoQuestionLogo, android.widget.TextView pfProductPreSellExtendInfoRetainage, android.widget.TextView pfProductPreSellExtendInfoRetainageTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductPreSellExtendInfoDeposit = pfProductPreSellExtendInfoDeposit;
        this.pfProductPreSellExtendInfoDepositTime = pfProductPreSellExtendInfoDepositTime;
        this.pfProductPreSellExtendInfoQuestionLogo = pfProductPreSellExtendInfoQuestionLogo;
        this.pfProductPreSellExtendInfoRetainage = pfProductPreSellExtendInfoRetainage;
        this.pfProductPreSellExtendInfoRetainageTime = pfProductPreSellExtendInfoRetainageTime;
    }

    @NonNull
    public static PfProductPreSellExtendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Picks the default component, then follows the four-argument path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductPreSellExtendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null. Under LayoutInflater rules, attachToRoot only has an effect when root
        // is non-null.
        return ViewDataBinding.<PfProductPreSellExtendInfoLayoutBinding>inflateInternal(inflater, R.layout.pf_product_pre_sell_extend_info_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductPreSellExtendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductPreSellExtendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as inflating with a null parent and no attach.
        return ViewDataBinding.<PfProductPreSellExtendInfoLayoutBinding>inflateInternal(inflater, R.layout.pf_product_pre_sell_extend_info_layout, null, false, component);
    }

    public static PfProductPreSellExtendInfoLayoutBinding bind(@NonNull View view) {
        // Wraps an existing view of this layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductPreSellExtendInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding.bind returns for this layout id.
        return (PfProductPreSellExtendInfoLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_pre_sell_extend_info_layout);
    }
}
