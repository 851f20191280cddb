/*
 * Gives callers a typed handle on the pf_product_search_sort_panel_layout layout, with direct
 * references to seven of its child views: four TextViews, two ImageViews and one LinearLayout. A
 * subclass supplies those references through the protected constructor, which stores them in final
 * public fields. Each binding therefore keeps pointing at the one view tree it was built from.
 * Inflate overloads create a new tree through ViewDataBinding.inflateInternal, and bind overloads
 * wrap an existing one through ViewDataBinding.bind. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate.
 */
package com.heytap.store.product.businessbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

/**
 * Binding of layout pf_product_search_sort_panel_layout (generated form).
 */
public abstract class PfProductSearchSortPanelLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView searchSortPanelComprehensiveTv;

    @NonNull
    public final android.widget.TextView searchSortPanelFilterTv;

    @NonNull
    public final android.widget.TextView searchSortPanelNewestTv;

    @NonNull
    public final android.widget.ImageView searchSortPanelPriceAscendingIcon;

    @NonNull
    public final android.widget.ImageView searchSortPanelPriceDescendingIcon;

    @NonNull
    public final android.widget.LinearLayout searchSortPanelPriceLayout;

    @NonNull
    public final android.widget.TextView searchSortPanelPriceTv;

    /**
     * Parameters follow the field declaration order, which is alphabetical by name. Several share
     * a type, such as the comprehensive and filter TextViews. Swapping two of those here would
     * compile but point each field at the other view.
     */
    protected PfProductSearchSortPanelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView searchSortPanelComprehensiveTv, android.widget.TextView searchSortPanelFilterTv, android.widget.TextView searchSortPanelNewestTv, android.widget.ImageView searchSortPanelPriceAscendingIcon, android.widget.ImageView searchSortPanelPriceDescendingIcon, android.widget.LinearLayout searchSortPanelPriceLayout, android.widget.TextView searchSortPanelPriceTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchSortPanelComprehensiveTv = searchSortPanelComprehensiveTv;
        this.searchSortPanelFilterTv = searchSortPanelFilterTv;
        this.searchSortPanelNewestTv = searchSortPanelNewestTv;
        this.searchSortPanelPriceAscendingIcon = searchSortPanelPriceAscendingIcon;
        this.searchSortPanelPriceDescendingIcon = searchSortPanelPriceDescendingIcon;
        this.searchSortPanelPriceLayout = searchSortPanelPriceLayout;
        this.searchSortPanelPriceTv = searchSortPanelPriceTv;
    }

    @NonNull
    public static PfProductSearchSortPanelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductSearchSortPanelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the tree is added to root. With false, root only lends layout
        // parameters and the tree is returned unattached.
        return ViewDataBinding.<PfProductSearchSortPanelLayoutBinding>inflateInternal(inflater, R.layout.pf_product_search_sort_panel_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductSearchSortPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductSearchSortPanelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: no parent layout parameters are applied, and the caller attaches
        // the root itself.
        return ViewDataBinding.<PfProductSearchSortPanelLayoutBinding>inflateInternal(inflater, R.layout.pf_product_search_sort_panel_layout, null, false, component);
    }

    public static PfProductSearchSortPanelLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductSearchSortPanelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a tree that was inflated elsewhere. The layout id tells the library which binding
        // class to build for it.
        return (PfProductSearchSortPanelLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_search_sort_panel_layout);
    }
}
