/*
 * Abstract data-binding class for one layout that exposes its two views as non-null final fields
 * set by the constructor. The inflate overloads all end in inflateInternal with this layout's id,
 * and the bind overloads cast what ViewDataBinding.bind returns for a view already inflated from
 * that layout.
 */
package com.heytap.store.product_support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import com.coui.appcompat.tablayout.COUITabLayout;

import com.heytap.store.sdk.R;

/**
 * Binding of layout pf_product_multi_recommend_layout: the recommend module's tab strip (its pager is added in code).
 */
public abstract class PfProductMultiRecommendLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout pfProductMultiTabParent;
    @NonNull
    public final COUITabLayout pfProductRecommendTabLayout;

    protected PfProductMultiRecommendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout pfProductMultiTabParent, COUITabLayout pfProductRecommendTabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductMultiTabParent = pfProductMultiTabParent;
        this.pfProductRecommendTabLayout = pfProductRecommendTabLayout;
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated root is added
     * to root.
     */
    @NonNull
    public static PfProductMultiRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductMultiRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductMultiRecommendLayoutBinding>inflateInternal(inflater, R.layout.pf_product_multi_recommend_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no parent layout parameters are applied and the caller must add
     * the view itself.
     */
    @NonNull
    public static PfProductMultiRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from this layout and uses the default binding component.
     */
    public static PfProductMultiRecommendLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductMultiRecommendLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductMultiRecommendLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_multi_recommend_layout);
    }
}
