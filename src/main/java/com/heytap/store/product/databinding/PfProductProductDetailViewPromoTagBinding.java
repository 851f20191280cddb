/*
 * Abstract binding for the promo tag layout. It exposes a content LinearLayout and three TextViews
 * as public final fields and has no bound variable, so callers set text on the fields themselves.
 * Static inflate and bind overloads without a component forward to deprecated ones with
 * DataBindingUtil's default component. Those inflate the layout or bind an existing view through
 * ViewDataBinding, and the concrete subclass looks up the views for the constructor.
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
 * Binding of layout pf_product_product_detail_view_promo_tag (generated form).
 */
public abstract class PfProductProductDetailViewPromoTagBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llContent;

    @NonNull
    public final android.widget.TextView tvPrice;

    @NonNull
    public final android.widget.TextView tvSuitsName;

    @NonNull
    public final android.widget.TextView tvTag;

    /**
     * Parameters are in alphabetical field order. The subclass must pass its slots in this order
     * even where the slot numbers differ.
     */
    protected PfProductProductDetailViewPromoTagBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llContent, android.widget.TextView tvPrice, android.widget.TextView tvSuitsName, android.widget.TextView tvTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
        this.tvPrice = tvPrice;
        this.tvSuitsName = tvSuitsName;
        this.tvTag = tvTag;
    }

    @NonNull
    public static PfProductProductDetailViewPromoTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was registered through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailViewPromoTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tag to root during inflation. With a null root it stays
        // detached.
        return ViewDataBinding.<PfProductProductDetailViewPromoTagBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_view_promo_tag, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailViewPromoTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailViewPromoTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller adds the view later.
        return ViewDataBinding.<PfProductProductDetailViewPromoTagBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_view_promo_tag, null, false, component);
    }

    public static PfProductProductDetailViewPromoTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailViewPromoTagBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's binding belongs to the promo tag layout.
        return (PfProductProductDetailViewPromoTagBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_view_promo_tag);
    }
}
