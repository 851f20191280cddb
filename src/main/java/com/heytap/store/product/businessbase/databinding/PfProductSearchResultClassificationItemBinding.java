/*
 * Gives callers a typed handle on the pf_product_search_result_classification_item layout. The
 * handle exposes no child views, only what ViewDataBinding holds for the root. Every entry point
 * ends in one of two library calls. The inflate overloads end in ViewDataBinding.inflateInternal
 * with this layout's resource id. The bind overloads end in ViewDataBinding.bind, for a view tree
 * that is already inflated. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate, so both routes use the same component.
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
 * Binding of layout pf_product_search_result_classification_item (generated form).
 */
public abstract class PfProductSearchResultClassificationItemBinding extends ViewDataBinding {
    /**
     * Only a subclass can build the binding. The count goes to the superclass as the number of
     * observable fields it will watch.
     */
    protected PfProductSearchResultClassificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PfProductSearchResultClassificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductSearchResultClassificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new tree is added to root. With false, root only supplies
        // layout parameters and the tree comes back detached.
        return ViewDataBinding.<PfProductSearchResultClassificationItemBinding>inflateInternal(inflater, R.layout.pf_product_search_result_classification_item, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductSearchResultClassificationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductSearchResultClassificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false applies no parent layout parameters, so the caller must attach
        // the returned root itself.
        return ViewDataBinding.<PfProductSearchResultClassificationItemBinding>inflateInternal(inflater, R.layout.pf_product_search_result_classification_item, null, false, component);
    }

    public static PfProductSearchResultClassificationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductSearchResultClassificationItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductSearchResultClassificationItemBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_search_result_classification_item);
    }
}
