/*
 * Gives typed access to the insurance-selection view layout, exposing a RecyclerView and a hint
 * TextView as final fields. No bindable variables are declared. The static inflate and bind
 * factories pass the layout resource to ViewDataBinding, which returns the concrete subclass
 * instance.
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
 * Binding of layout pf_product_product_detail_insurance_select_view (generated form).
 */
public abstract class PfProductProductDetailInsuranceSelectViewBinding extends ViewDataBinding {
    /**
     * List of options. Its adapter and data are supplied outside this binding.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Hint text view. It is not bound to any variable, so callers write its text directly.
     */
    @NonNull
    public final android.widget.TextView tvHint;

    /**
     * Receives the two views that the subclass cast from slots 1 and 2.
     */
    protected PfProductProductDetailInsuranceSelectViewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvHint = tvHint;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil.
     */
    @NonNull
    public static PfProductProductDetailInsuranceSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates under root, attaching only if attachToRoot is true, and returns the binding for
     * this layout.
     */
    @NonNull
    @Deprecated
    public static PfProductProductDetailInsuranceSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailInsuranceSelectViewBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_insurance_select_view, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailInsuranceSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and leaves the view unattached.
     */
    @NonNull
    @Deprecated
    public static PfProductProductDetailInsuranceSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailInsuranceSelectViewBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_insurance_select_view, null, false, component);
    }

    /**
     * Binds a root view that was already inflated from this layout.
     */
    public static PfProductProductDetailInsuranceSelectViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailInsuranceSelectViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailInsuranceSelectViewBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_insurance_select_view);
    }
}
