/*
 * Declares the typed view fields of the one-half store layout, which is the common item's set
 * without the inner background view. It also provides the static inflate and bind entry points.
 * inflate builds a new tree from pf_home_store_one_half_layout, and bind wraps an existing one.
 * The generated subclass locates each view and passes it to the constructor. Overloads without a
 * component fall back to DataBindingUtil's default one.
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
 * Binding of layout pf_home_store_one_half_layout (generated form).
 */
public abstract class PfHomeStoreOneHalfLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;

    @NonNull
    public final android.widget.ImageView itemOuterBg;

    @NonNull
    public final android.widget.TextView itemSecondTitle;

    @NonNull
    public final android.widget.TextView itemTitle;

    /**
     * This is the binding of the included header layout, not a view. The subclass forwards
     * invalidation, pending checks, lifecycle owner and binding passes to it.
     */
    @NonNull
    public final PfHomeItemHeaderLayoutBinding multiTypeHeader;

    /**
     * Parameters are stored by position. The two TextViews share a type, so a subclass that
     * swapped them would compile but fill the wrong title fields.
     */
    protected PfHomeStoreOneHalfLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView itemList, android.widget.ImageView itemOuterBg, android.widget.TextView itemSecondTitle, android.widget.TextView itemTitle, PfHomeItemHeaderLayoutBinding multiTypeHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
        this.itemOuterBg = itemOuterBg;
        this.itemSecondTitle = itemSecondTitle;
        this.itemTitle = itemTitle;
        this.multiTypeHeader = multiTypeHeader;
    }

    @NonNull
    public static PfHomeStoreOneHalfLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfHomeStoreOneHalfLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfHomeStoreOneHalfLayoutBinding>inflateInternal(inflater, R.layout.pf_home_store_one_half_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfHomeStoreOneHalfLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfHomeStoreOneHalfLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the root view is returned detached. Its
        // layout params must be set by whoever adds it.
        return ViewDataBinding.<PfHomeStoreOneHalfLayoutBinding>inflateInternal(inflater, R.layout.pf_home_store_one_half_layout, null, false, component);
    }

    public static PfHomeStoreOneHalfLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfHomeStoreOneHalfLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfHomeStoreOneHalfLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_home_store_one_half_layout);
    }
}
