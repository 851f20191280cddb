/*
 * Declares the typed handle for the item-header layout: four views (left title, title background,
 * header layout and second more-title text) and static factories that inflate the layout or wrap
 * an existing view from it. It declares no bindable variable and no setter or getter, so callers
 * work with the views directly.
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
 * Binding of layout pf_home_item_header_layout (generated form).
 */
public abstract class PfHomeItemHeaderLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView idLeftTitle;

    @NonNull
    public final android.widget.ImageView idTitleBg;

    /**
     * Typed as HomeProductHeaderLayout, so callers can use that widget's own methods without a
     * cast.
     */
    @NonNull
    public final com.heytap.store.homemodule.widget.HomeProductHeaderLayout idTitleLayout;

    @NonNull
    public final android.widget.TextView tvMoreTitle2;

    /**
     * Parameters are in field-name order; the subclass maps its slots onto them.
     */
    protected PfHomeItemHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView idLeftTitle, android.widget.ImageView idTitleBg, com.heytap.store.homemodule.widget.HomeProductHeaderLayout idTitleLayout, android.widget.TextView tvMoreTitle2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idLeftTitle = idLeftTitle;
        this.idTitleBg = idTitleBg;
        this.idTitleLayout = idTitleLayout;
        this.tvMoreTitle2 = tvMoreTitle2;
    }

    @NonNull
    public static PfHomeItemHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default data binding component; the overload that takes a component is marked
        // deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfHomeItemHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfHomeItemHeaderLayoutBinding>inflateInternal(inflater, R.layout.pf_home_item_header_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfHomeItemHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfHomeItemHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the returned root view is detached.
        return ViewDataBinding.<PfHomeItemHeaderLayoutBinding>inflateInternal(inflater, R.layout.pf_home_item_header_layout, null, false, component);
    }

    public static PfHomeItemHeaderLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfHomeItemHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from pf_home_item_header_layout rather than inflating
        // one.
        return (PfHomeItemHeaderLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_home_item_header_layout);
    }
}
