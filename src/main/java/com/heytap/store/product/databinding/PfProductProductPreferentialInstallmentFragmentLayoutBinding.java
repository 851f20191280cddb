/*
 * Declares the typed handle onto the preferential-and-installment fragment layout: a TabLayout, a
 * TextView and a ViewPager2 as public fields, plus one bindable model slot. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout's resource id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the component-taking forms. The model is written only
 * through the abstract setData, whose implementation stores it in mData and schedules a rebind.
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
 * Binding of layout pf_product_product_preferential_installment_fragment_layout (generated form).
 */
public abstract class PfProductProductPreferentialInstallmentFragmentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final android.widget.TextView tvAction;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    @Bindable
    protected com.heytap.store.product.productdetail.viewmodel.PreferentialAndInstallmentModel mData;

    /**
     * Receives the views that the implementing constructor has already found. _localFieldCount is
     * the number of observable fields the binding tracks, and it is passed straight to
     * ViewDataBinding.
     */
    protected PfProductProductPreferentialInstallmentFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout tabLayout, android.widget.TextView tvAction, androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.tvAction = tvAction;
        this.viewPager = viewPager;
    }

    /**
     * Abstract so that the implementing class can both store the model and mark it dirty. getData
     * only reads mData and triggers nothing.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.viewmodel.PreferentialAndInstallmentModel data);

    @Nullable
    public com.heytap.store.product.productdetail.viewmodel.PreferentialAndInstallmentModel getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductPreferentialInstallmentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductPreferentialInstallmentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates through the data binding machinery. When attachToRoot is false, root only
        // supplies layout parameters and the returned root is not added to it.
        return ViewDataBinding.<PfProductProductPreferentialInstallmentFragmentLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_preferential_installment_fragment_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductPreferentialInstallmentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductPreferentialInstallmentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false mean the inflated root has no parent and gets no
        // layout parameters from one.
        return ViewDataBinding.<PfProductProductPreferentialInstallmentFragmentLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_preferential_installment_fragment_layout, null, false, component);
    }

    public static PfProductProductPreferentialInstallmentFragmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductPreferentialInstallmentFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was inflated elsewhere. The result is cast to this type, so the view
        // must come from this layout.
        return (PfProductProductPreferentialInstallmentFragmentLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_preferential_installment_fragment_layout);
    }
}
