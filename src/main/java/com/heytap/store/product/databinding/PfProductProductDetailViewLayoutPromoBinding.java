/*
 * Abstract binding for the promo view layout. It holds an ExposureConstraintLayout container, a
 * FlexboxLayout and a RecyclerView as public final fields and declares no bound variable. The
 * static factories without a component forward to the deprecated overloads with DataBindingUtil's
 * default component. Those overloads inflate the layout resource, attached or detached, or bind an
 * already inflated view through ViewDataBinding. The concrete subclass looks up the three views
 * and passes them to the constructor.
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
 * Binding of layout pf_product_product_detail_view_layout_promo (generated form).
 */
public abstract class PfProductProductDetailViewLayoutPromoBinding extends ViewDataBinding {
    @NonNull
    public final com.heytap.store.product_support.widget.ExposureConstraintLayout container;

    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flexboxLayout;

    /**
     * The binding sets no adapter or layout manager here; calling code must supply both before the
     * RecyclerView shows items.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcv;

    /**
     * Views arrive already cast by the subclass, so a type change in the layout requires a
     * matching change to these parameter types.
     */
    protected PfProductProductDetailViewLayoutPromoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.product_support.widget.ExposureConstraintLayout container, com.google.android.flexbox.FlexboxLayout flexboxLayout, androidx.recyclerview.widget.RecyclerView rcv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.flexboxLayout = flexboxLayout;
        this.rcv = rcv;
    }

    @NonNull
    public static PfProductProductDetailViewLayoutPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one has been registered through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailViewLayoutPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing attachToRoot true adds the inflated tree to root. A null root leaves it
        // detached.
        return ViewDataBinding.<PfProductProductDetailViewLayoutPromoBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_view_layout_promo, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailViewLayoutPromoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailViewLayoutPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates detached, with no parent.
        return ViewDataBinding.<PfProductProductDetailViewLayoutPromoBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_view_layout_promo, null, false, component);
    }

    public static PfProductProductDetailViewLayoutPromoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailViewLayoutPromoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from the promo layout.
        return (PfProductProductDetailViewLayoutPromoBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_view_layout_promo);
    }
}
