/*
 * Abstract binding for the pf_product_search_brand_info_layout layout. It exposes two TextViews
 * and an ImageView and carries one bindable variable, a BrandInfoData. The static bind and inflate
 * overloads resolve to ViewDataBinding with that layout id, and the shorter ones supply
 * DataBindingUtil's default component. getData reads the stored variable. setData is left to the
 * subclass, which stores the variable and schedules the rebind that copies its values into the
 * views.
 */
package com.heytap.store.product.businessbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.product.businessbase.data.BrandData;
import com.heytap.store.sdk.R;

public abstract class PfProductSearchBrandInfoLayoutBinding extends ViewDataBinding {
    /**
     * Written by the subclass setter and read when bindings run. It may be null, in which case the
     * subclass binds null texts and an empty image address.
     */
    @Bindable
    protected BrandData.BrandInfoData mData;
    @NonNull
    public final TextView searchBrandInfoBtn;
    @NonNull
    public final ImageView searchBrandInfoIcon;
    @NonNull
    public final TextView searchBrandInfoTitle;

    /**
     * The local field count goes to the base class. The three views come from the subclass after
     * it maps the inflated tree.
     */
    protected PfProductSearchBrandInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView searchBrandInfoBtn, ImageView searchBrandInfoIcon, TextView searchBrandInfoTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchBrandInfoBtn = searchBrandInfoBtn;
        this.searchBrandInfoIcon = searchBrandInfoIcon;
        this.searchBrandInfoTitle = searchBrandInfoTitle;
    }

    public static PfProductSearchBrandInfoLayoutBinding bind(@NonNull View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PfProductSearchBrandInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductSearchBrandInfoLayoutBinding bind(@NonNull View rootView, @Nullable Object component) {
        // The cast assumes the binding built for this layout id is of this type.
        return (PfProductSearchBrandInfoLayoutBinding) ViewDataBinding.bind(component, rootView, R.layout.pf_product_search_brand_info_layout);
    }

    @Deprecated
    @NonNull
    public static PfProductSearchBrandInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PfProductSearchBrandInfoLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pf_product_search_brand_info_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductSearchBrandInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PfProductSearchBrandInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false mean the root view is returned unattached.
        return (PfProductSearchBrandInfoLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pf_product_search_brand_info_layout, null, false, component);
    }

    @Nullable
    public BrandData.BrandInfoData getData() {
        return this.mData;
    }

    public abstract void setData(@Nullable BrandData.BrandInfoData data);
}
