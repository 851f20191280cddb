/*
 * Declares six typed view fields for layout pf_product_product_detail_ji_fen_value and static
 * factories that inflate it or attach to an existing view of it. The layout has no bindable
 * variable, so this class has no setData or getData and offers only the view fields. Each factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the
 * non-deprecated ones add DataBindingUtil.getDefaultComponent().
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
 * Binding of layout pf_product_product_detail_ji_fen_value (generated form).
 */
public abstract class PfProductProductDetailJiFenValueBinding extends ViewDataBinding {
    /**
     * All six fields are final and set once from the subclass constructor, which takes them from
     * the slots its id table assigns.
     */
    @NonNull
    public final android.widget.TextView bottomPrice;

    @NonNull
    public final android.widget.LinearLayout linearLayout;

    @NonNull
    public final android.widget.TextView pfProductPriceBarLeftPrice;

    @NonNull
    public final android.widget.TextView topTips;

    @NonNull
    public final android.widget.TextView tvPrefix;

    @NonNull
    public final android.widget.TextView tvRightPrice;

    /**
     * _localFieldCount counts the observable fields the subclass tracks; the shown subclass passes
     * 0.
     */
    protected PfProductProductDetailJiFenValueBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView bottomPrice, android.widget.LinearLayout linearLayout, android.widget.TextView pfProductPriceBarLeftPrice, android.widget.TextView topTips, android.widget.TextView tvPrefix, android.widget.TextView tvRightPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomPrice = bottomPrice;
        this.linearLayout = linearLayout;
        this.pfProductPriceBarLeftPrice = pfProductPriceBarLeftPrice;
        this.topTips = topTips;
        this.tvPrefix = tvPrefix;
        this.tvRightPrice = tvRightPrice;
    }

    @NonNull
    public static PfProductProductDetailJiFenValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new root to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailJiFenValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailJiFenValueBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_ji_fen_value, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailJiFenValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailJiFenValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller must add the returned root to a hierarchy.
        return ViewDataBinding.<PfProductProductDetailJiFenValueBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_ji_fen_value, null, false, component);
    }

    public static PfProductProductDetailJiFenValueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailJiFenValueBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of this layout for the cast to hold.
        return (PfProductProductDetailJiFenValueBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_ji_fen_value);
    }
}
