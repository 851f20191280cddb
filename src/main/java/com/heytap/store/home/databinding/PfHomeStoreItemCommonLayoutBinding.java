/*
 * Declares the typed view fields of the common store item layout and the static ways to obtain
 * them. inflate builds a new view tree from the layout, and bind wraps a tree that already exists.
 * The abstract class only stores the views; the generated subclass finds them in the tree and
 * passes them to the constructor. The overloads without a component use DataBindingUtil's default
 * one.
 */
package com.heytap.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

/**
 * Binding of layout pf_home_store_item_common_layout (generated form).
 */
public abstract class PfHomeStoreItemCommonLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View itemInnerBg;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;

    @NonNull
    public final android.widget.ImageView itemOuterBg;

    @NonNull
    public final android.widget.TextView itemSecondTitle;

    @NonNull
    public final android.widget.TextView itemTitle;

    /**
     * This is the binding of an included header layout, not a view. It has its own binding
     * lifecycle, which the subclass forwards calls to.
     */
    @NonNull
    public final PfHomeItemHeaderLayoutBinding multiTypeHeader;

    /**
     * Each view argument is stored as given. A subclass must pass each found view to the matching
     * parameter: two TextViews share a type, so swapping them would still compile but put the
     * titles in the wrong fields.
     */
    protected PfHomeStoreItemCommonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View itemInnerBg, androidx.recyclerview.widget.RecyclerView itemList, android.widget.ImageView itemOuterBg, android.widget.TextView itemSecondTitle, android.widget.TextView itemTitle, PfHomeItemHeaderLayoutBinding multiTypeHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemInnerBg = itemInnerBg;
        this.itemList = itemList;
        this.itemOuterBg = itemOuterBg;
        this.itemSecondTitle = itemSecondTitle;
        this.itemTitle = itemTitle;
        this.multiTypeHeader = multiTypeHeader;
    }

    @NonNull
    public static PfHomeStoreItemCommonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfHomeStoreItemCommonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfHomeStoreItemCommonLayoutBinding>inflateInternal(inflater, R.layout.pf_home_store_item_common_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfHomeStoreItemCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfHomeStoreItemCommonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the inflater has no parent to build the root's
        // layout params from. The caller has to supply them when adding the view.
        return ViewDataBinding.<PfHomeStoreItemCommonLayoutBinding>inflateInternal(inflater, R.layout.pf_home_store_item_common_layout, null, false, component);
    }

    public static PfHomeStoreItemCommonLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfHomeStoreItemCommonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfHomeStoreItemCommonLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_home_store_item_common_layout);
    }
}
