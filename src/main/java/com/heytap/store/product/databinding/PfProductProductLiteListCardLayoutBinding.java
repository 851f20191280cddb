/*
 * Gives typed access to the pf_product_product_lite_list_card_layout layout. Seven views are held
 * as final fields: the card, its RecyclerView, an indicator, a side label, a title, a price bar
 * and a button group. The layout declares no bindable variable, so callers reach the views through
 * these fields and fill them by hand. The static inflate and bind methods pass the layout resource
 * to ViewDataBinding, which returns the concrete subclass; each shorter overload supplies
 * DataBindingUtil's default component and forwards.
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
 * Binding of layout pf_product_product_lite_list_card_layout (generated form).
 */
public abstract class PfProductProductLiteListCardLayoutBinding extends ViewDataBinding {
    /**
     * The card widget that encloses the other views. This field and the six below are set only by
     * the constructor, because they are final.
     */
    @NonNull
    public final com.heytap.store.product.productlite.widget.ProductLiteListCard productLiteCard;

    @NonNull
    public final com.heytap.store.product.productdetail.widget.OrderButtonView productLiteCardButtonsGroup;

    @NonNull
    public final com.heytap.store.product.productlite.widget.IndicatorTextView productLiteCardIndicator;

    /**
     * Nothing in this class sets an adapter or a layout manager on this list; callers must do
     * that.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView productLiteCardRv;

    @NonNull
    public final android.widget.TextView productLiteCardSideLabel;

    @NonNull
    public final android.widget.TextView productLiteCardTitle;

    @NonNull
    public final com.heytap.store.product.productdetail.widget.PriceBarView productLitePricebarView;

    /**
     * The parameter order is alphabetical by field, not by mapping index, so the subclass casts
     * each array slot to the matching parameter.
     */
    protected PfProductProductLiteListCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.product.productlite.widget.ProductLiteListCard productLiteCard, com.heytap.store.product.productdetail.widget.OrderButtonView productLiteCardButtonsGroup, com.heytap.store.product.productlite.widget.IndicatorTextView productLiteCardIndicator, androidx.recyclerview.widget.RecyclerView productLiteCardRv, android.widget.TextView productLiteCardSideLabel, android.widget.TextView productLiteCardTitle, com.heytap.store.product.productdetail.widget.PriceBarView productLitePricebarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productLiteCard = productLiteCard;
        this.productLiteCardButtonsGroup = productLiteCardButtonsGroup;
        this.productLiteCardIndicator = productLiteCardIndicator;
        this.productLiteCardRv = productLiteCardRv;
        this.productLiteCardSideLabel = productLiteCardSideLabel;
        this.productLiteCardTitle = productLiteCardTitle;
        this.productLitePricebarView = productLitePricebarView;
    }

    @NonNull
    public static PfProductProductLiteListCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent may return null; the four-argument overload accepts that.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductLiteListCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated root is added to root; with false, root only
        // provides layout params.
        return ViewDataBinding.<PfProductProductLiteListCardLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_lite_list_card_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductLiteListCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductLiteListCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the card root gets no layout params until it is added to a
        // container.
        return ViewDataBinding.<PfProductProductLiteListCardLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_lite_list_card_layout, null, false, component);
    }

    /**
     * Uses the default component; the view must be the root of an inflated card layout.
     */
    public static PfProductProductLiteListCardLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductLiteListCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from this layout resource.
        return (PfProductProductLiteListCardLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_lite_list_card_layout);
    }
}
