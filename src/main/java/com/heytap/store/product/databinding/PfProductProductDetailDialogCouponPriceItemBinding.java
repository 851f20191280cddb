/*
 * Exposes the currency tag, the price text, the price expression widget and the surrounding frame
 * of one coupon price item, plus one data variable of the final price holder type. Callers get an
 * instance through inflate or bind, and each resolves to the same layout resource. They then pass
 * the holder through setData, which the subclass implements so it can flag the change and schedule
 * a rebind. getData returns whatever was last set.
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
 * Binding of layout pf_product_product_detail_dialog_coupon_price_item (generated form).
 */
public abstract class PfProductProductDetailDialogCouponPriceItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView price;

    @NonNull
    public final com.heytap.store.product.productdetail.widget.PriceExpressionView priceView;

    @NonNull
    public final android.widget.FrameLayout stoke;

    @NonNull
    public final android.widget.TextView tvCurrencyTag;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.PreferentialFinalPriceViewHolder mData;

    /**
     * The subclass finds the four views by id before calling this constructor. Once stored, they
     * never change.
     */
    protected PfProductProductDetailDialogCouponPriceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView price, com.heytap.store.product.productdetail.widget.PriceExpressionView priceView, android.widget.FrameLayout stoke, android.widget.TextView tvCurrencyTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.price = price;
        this.priceView = priceView;
        this.stoke = stoke;
        this.tvCurrencyTag = tvCurrencyTag;
    }

    /**
     * Abstract so the concrete binding can mark the data bit dirty and request a rebind on every
     * call, including a call with null.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.PreferentialFinalPriceViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.PreferentialFinalPriceViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailDialogCouponPriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and forwards root and attachToRoot unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogCouponPriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the item layout and attaches it to root only when attachToRoot is true. When a
        // parent is given, its layout params still apply even if the view is not attached.
        return ViewDataBinding.<PfProductProductDetailDialogCouponPriceItemBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_coupon_price_item, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailDialogCouponPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogCouponPriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and does not attach, so the returned root can be added anywhere later.
        return ViewDataBinding.<PfProductProductDetailDialogCouponPriceItemBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_coupon_price_item, null, false, component);
    }

    public static PfProductProductDetailDialogCouponPriceItemBinding bind(@NonNull View view) {
        // Forwards with the default component to wrap a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailDialogCouponPriceItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the ViewDataBinding built for this layout id to this type.
        return (PfProductProductDetailDialogCouponPriceItemBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_dialog_coupon_price_item);
    }
}
