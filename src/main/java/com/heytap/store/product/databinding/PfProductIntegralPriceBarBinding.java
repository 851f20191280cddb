/*
 * Declares typed handles for the five views of the integral price bar layout, plus one data
 * variable, and the static entry points that create them. The inflate overloads all lead to
 * ViewDataBinding.inflateInternal with this layout's resource id, and the bind overloads lead to
 * ViewDataBinding.bind. Every path therefore returns a subclass instance whose constructor has
 * already filled the five view fields. The data variable lives in mData. Subclasses decide what
 * setData does with it, and getData returns whatever was last stored.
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
 * Binding of layout pf_product_integral_price_bar (generated form).
 */
public abstract class PfProductIntegralPriceBarBinding extends ViewDataBinding {
    /**
     * The five view fields are final and assigned once in the constructor, so each one refers to
     * the same view object for the life of the binding.
     */
    @NonNull
    public final com.heytap.store.product.productdetail.widget.PriceBarActivityView pfProductPriceBarIntegralActivityView;

    @NonNull
    public final android.widget.TextView pfProductPriceBarIntegralExtendTips;

    @NonNull
    public final android.widget.TextView pfProductPriceBarIntegralLeftPrice;

    @NonNull
    public final android.widget.TextView pfProductPriceBarIntegralMiddlePrice;

    @NonNull
    public final android.widget.TextView pfProductPriceBarIntegralRightPrice;

    @Bindable
    protected com.heytap.store.product.productdetail.widget.IntegralPriceBarView mData;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The views arrive already resolved by the
     * subclass, in this parameter order rather than in the layout's order.
     */
    protected PfProductIntegralPriceBarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.product.productdetail.widget.PriceBarActivityView pfProductPriceBarIntegralActivityView, android.widget.TextView pfProductPriceBarIntegralExtendTips, android.widget.TextView pfProductPriceBarIntegralLeftPrice, android.widget.TextView pfProductPriceBarIntegralMiddlePrice, android.widget.TextView pfProductPriceBarIntegralRightPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductPriceBarIntegralActivityView = pfProductPriceBarIntegralActivityView;
        this.pfProductPriceBarIntegralExtendTips = pfProductPriceBarIntegralExtendTips;
        this.pfProductPriceBarIntegralLeftPrice = pfProductPriceBarIntegralLeftPrice;
        this.pfProductPriceBarIntegralMiddlePrice = pfProductPriceBarIntegralMiddlePrice;
        this.pfProductPriceBarIntegralRightPrice = pfProductPriceBarIntegralRightPrice;
    }

    /**
     * The shown implementation stores the value in mData, sets a dirty bit and schedules a rebind.
     * The annotation allows null.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.widget.IntegralPriceBarView data);

    @Nullable
    public com.heytap.store.product.productdetail.widget.IntegralPriceBarView getData() {
        return mData;
    }

    @NonNull
    public static PfProductIntegralPriceBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so a component installed as the
        // default applies here without being passed in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductIntegralPriceBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Under LayoutInflater rules, with attachToRoot false the root only supplies layout
        // parameters, and the returned binding's root is not added to it.
        return ViewDataBinding.<PfProductIntegralPriceBarBinding>inflateInternal(inflater, R.layout.pf_product_integral_price_bar, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductIntegralPriceBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductIntegralPriceBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the root view gets no layout parameters from a
        // container until it is added somewhere.
        return ViewDataBinding.<PfProductIntegralPriceBarBinding>inflateInternal(inflater, R.layout.pf_product_integral_price_bar, null, false, component);
    }

    public static PfProductIntegralPriceBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductIntegralPriceBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated from pf_product_integral_price_bar. The cast
        // assumes the view comes from that layout.
        return (PfProductIntegralPriceBarBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_integral_price_bar);
    }
}
