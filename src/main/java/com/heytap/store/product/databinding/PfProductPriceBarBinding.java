/*
 * Declares typed access to the regular price bar layout. Its views are an embedded
 * PriceBarActivityView, an extended tips text, and a left and a right price text, and it has a
 * bindable PriceBarView variable. The inflate overloads reach ViewDataBinding.inflateInternal and
 * the bind overloads reach ViewDataBinding.bind, both with R.layout.pf_product_price_bar. Each
 * returns an instance whose subclass has filled every view field. setData is abstract, and getData
 * reads back mData.
 */
package com.heytap.store.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

/**
 * Binding of layout pf_product_price_bar (generated form).
 */
public abstract class PfProductPriceBarBinding extends ViewDataBinding {
    /**
     * A custom view from the product detail widgets, held as a typed field just like the
     * TextViews.
     */
    @NonNull
    public final com.heytap.store.product.productdetail.widget.PriceBarActivityView pfProductPriceBarActivityView;

    @NonNull
    public final android.widget.TextView pfProductPriceBarExtendTips;

    @NonNull
    public final android.widget.TextView pfProductPriceBarLeftPrice;

    @NonNull
    public final android.widget.TextView pfProductPriceBarRightPrice;

    /**
     * Bindable, so subclasses can report changes with notifyPropertyChanged.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.widget.PriceBarView mData;

    /**
     * Only stores the views that were already resolved. The component and field count go to
     * ViewDataBinding.
     */
    protected PfProductPriceBarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.product.productdetail.widget.PriceBarActivityView pfProductPriceBarActivityView, android.widget.TextView pfProductPriceBarExtendTips, android.widget.TextView pfProductPriceBarLeftPrice, android.widget.TextView pfProductPriceBarRightPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductPriceBarActivityView = pfProductPriceBarActivityView;
        this.pfProductPriceBarExtendTips = pfProductPriceBarExtendTips;
        this.pfProductPriceBarLeftPrice = pfProductPriceBarLeftPrice;
        this.pfProductPriceBarRightPrice = pfProductPriceBarRightPrice;
    }

    /**
     * Abstract. The annotation permits null.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.widget.PriceBarView data);

    @Nullable
    public com.heytap.store.product.productdetail.widget.PriceBarView getData() {
        // Null until mData has been assigned.
        return mData;
    }

    @NonNull
    public static PfProductPriceBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductPriceBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A deprecated overload that takes the component explicitly. attachToRoot only matters
        // when root is non-null.
        return ViewDataBinding.<PfProductPriceBarBinding>inflateInternal(inflater, R.layout.pf_product_price_bar, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductPriceBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductPriceBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent.
        return ViewDataBinding.<PfProductPriceBarBinding>inflateInternal(inflater, R.layout.pf_product_price_bar, null, false, component);
    }

    public static PfProductPriceBarBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductPriceBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding.bind returns for this layout id.
        return (PfProductPriceBarBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_price_bar);
    }
}
