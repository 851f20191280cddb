/*
 * Abstract data binding for a merge layout that exposes its two child views, a brand info view and
 * a brand video view, as final fields. Its static methods either inflate the layout into a parent
 * or bind views that already exist. Each shorter overload forwards to its deprecated counterpart
 * with DataBindingUtil's default component.
 */
package com.heytap.store.product.businessbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.product.businessbase.view.SearchBrandInfoLayout;
import com.heytap.store.product.businessbase.view.SearchBrandVideoLayout;
import com.heytap.store.sdk.R;

/**
 * Binding of layout pf_product_search_brand_layout (a merge layout: the brand video above the
 * brand info, added to the parent that inflates it).
 */
public abstract class PfProductSearchBrandLayoutBinding extends ViewDataBinding {
    /**
     * Both views are assigned once, from the constructor arguments, and are marked NonNull.
     */
    @NonNull
    public final SearchBrandInfoLayout searchBrandInfo;
    @NonNull
    public final SearchBrandVideoLayout searchBrandVideo;

    /**
     * Called by a concrete binding, which supplies the two views it found. The first three
     * arguments are passed straight to ViewDataBinding.
     */
    protected PfProductSearchBrandLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SearchBrandInfoLayout searchBrandInfo, SearchBrandVideoLayout searchBrandVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchBrandInfo = searchBrandInfo;
        this.searchBrandVideo = searchBrandVideo;
    }

    /** A merge layout: root must be the parent and attachToRoot true. */
    @NonNull
    public static PfProductSearchBrandLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductSearchBrandLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource with the given parent and returns the
        // binding created for it. Unlike single-root layouts, no overload here inflates without a
        // parent.
        return ViewDataBinding.<PfProductSearchBrandLayoutBinding>inflateInternal(inflater, R.layout.pf_product_search_brand_layout, root, attachToRoot, component);
    }

    public static PfProductSearchBrandLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductSearchBrandLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Obtains the binding for the view under this layout resource and casts it to this type.
        return (PfProductSearchBrandLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_search_brand_layout);
    }
}
