/*
 * Gives typed access to the product preview fragment's layout: a back ImageView, a content
 * ImageView, a toolbar FrameLayout and a top View. No bindable variables are declared, so callers
 * work with the views directly. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the preview layout id. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent().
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
 * Binding of layout pf_product_product_preview_fragment (generated form).
 */
public abstract class PfProductProductPreviewFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView pfProductPreviewBack;

    @NonNull
    public final android.widget.ImageView pfProductPreviewContentView;

    @NonNull
    public final android.widget.FrameLayout pfProductPreviewToolbarLayout;

    @NonNull
    public final android.view.View pfProductPreviewTopView;

    /**
     * The fields are set once here and are final, so the views a caller reads are the ones found
     * when the binding was created.
     */
    protected PfProductProductPreviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView pfProductPreviewBack, android.widget.ImageView pfProductPreviewContentView, android.widget.FrameLayout pfProductPreviewToolbarLayout, android.view.View pfProductPreviewTopView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductPreviewBack = pfProductPreviewBack;
        this.pfProductPreviewContentView = pfProductPreviewContentView;
        this.pfProductPreviewToolbarLayout = pfProductPreviewToolbarLayout;
        this.pfProductPreviewTopView = pfProductPreviewTopView;
    }

    @NonNull
    public static PfProductProductPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component-taking overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters, and the inflated tree is added to it only when
        // attachToRoot is true.
        return ViewDataBinding.<PfProductProductPreviewFragmentBinding>inflateInternal(inflater, R.layout.pf_product_product_preview_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller must add the returned root to a container itself.
        return ViewDataBinding.<PfProductProductPreviewFragmentBinding>inflateInternal(inflater, R.layout.pf_product_product_preview_fragment, null, false, component);
    }

    public static PfProductProductPreviewFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductPreviewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must be one inflated from the preview
        // layout.
        return (PfProductProductPreviewFragmentBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_preview_fragment);
    }
}
