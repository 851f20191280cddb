/*
 * Exposes the two buttons of the order button layout as typed fields and provides factories that
 * inflate the layout or wrap an existing view of it. The layout declares no variables, so the
 * class carries no data and no setter. Anything shown on the buttons has to be set through the
 * fields. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.pf_product_order_button_layout.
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
 * Binding of layout pf_product_order_button_layout (generated form).
 */
public abstract class PfProductOrderButtonLayoutBinding extends ViewDataBinding {
    /**
     * Both button fields are final and are filled by the subclass constructor from the resolved
     * view array.
     */
    @NonNull
    public final android.widget.TextView pfProductMainButton;

    @NonNull
    public final android.widget.TextView pfProductSubButton;

    protected PfProductOrderButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView pfProductMainButton, android.widget.TextView pfProductSubButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductMainButton = pfProductMainButton;
        this.pfProductSubButton = pfProductSubButton;
    }

    @NonNull
    public static PfProductOrderButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component so callers do not have to pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductOrderButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This deprecated overload is the only one that takes both a parent and an explicit
        // component.
        return ViewDataBinding.<PfProductOrderButtonLayoutBinding>inflateInternal(inflater, R.layout.pf_product_order_button_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductOrderButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductOrderButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attach is false, so the caller must add the returned root to a
        // container itself.
        return ViewDataBinding.<PfProductOrderButtonLayoutBinding>inflateInternal(inflater, R.layout.pf_product_order_button_layout, null, false, component);
    }

    public static PfProductOrderButtonLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductOrderButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (PfProductOrderButtonLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_order_button_layout);
    }
}
