/*
 * Gives callers a typed handle on the pf_product_crow_funding_extend_info_layout layout, with
 * direct references to three child views: a ProgressBar and two TextViews. A subclass passes those
 * views through the protected constructor, which stores them in final public fields. The inflate
 * overloads create a new tree via ViewDataBinding.inflateInternal with this layout's resource id.
 * The bind overloads wrap an existing tree via ViewDataBinding.bind. The overloads lacking a
 * component fill in DataBindingUtil.getDefaultComponent() before delegating.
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
 * Binding of layout pf_product_crow_funding_extend_info_layout (generated form).
 */
public abstract class PfProductCrowFundingExtendInfoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ProgressBar pfProductCrowFundingExtendInfoProgress;

    @NonNull
    public final android.widget.TextView pfProductCrowFundingExtendInfoSupportRate;

    @NonNull
    public final android.widget.TextView pfProductCrowFundingExtendInfoTitle;

    /**
     * Views arrive in field order, progress bar first. The two text views share a type, so
     * swapping them would compile yet bind each field to the other view.
     */
    protected PfProductCrowFundingExtendInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar pfProductCrowFundingExtendInfoProgress, android.widget.TextView pfProductCrowFundingExtendInfoSupportRate, android.widget.TextView pfProductCrowFundingExtendInfoTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductCrowFundingExtendInfoProgress = pfProductCrowFundingExtendInfoProgress;
        this.pfProductCrowFundingExtendInfoSupportRate = pfProductCrowFundingExtendInfoSupportRate;
        this.pfProductCrowFundingExtendInfoTitle = pfProductCrowFundingExtendInfoTitle;
    }

    @NonNull
    public static PfProductCrowFundingExtendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductCrowFundingExtendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // true adds the new tree to root. false uses root just for layout parameters and returns
        // the tree detached.
        return ViewDataBinding.<PfProductCrowFundingExtendInfoLayoutBinding>inflateInternal(inflater, R.layout.pf_product_crow_funding_extend_info_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductCrowFundingExtendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductCrowFundingExtendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller is responsible for attaching the returned root.
        return ViewDataBinding.<PfProductCrowFundingExtendInfoLayoutBinding>inflateInternal(inflater, R.layout.pf_product_crow_funding_extend_info_layout, null, false, component);
    }

    public static PfProductCrowFundingExtendInfoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductCrowFundingExtendInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated tree. The layout id tells the library which binding class to
        // build.
        return (PfProductCrowFundingExtendInfoLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_crow_funding_extend_info_layout);
    }
}
