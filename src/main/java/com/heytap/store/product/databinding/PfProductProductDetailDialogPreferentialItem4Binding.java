/*
 * Declares the typed binding for the fourth preferential item layout, exposing seven views and a
 * PreferentialCouponViewHolder in mData. The Impl subclass maps the views by id and passes them to
 * the protected constructor, which copies each into a final public field. Callers get an instance
 * from one of the inflate overloads or from bind on an already inflated view. All of these
 * overloads route through ViewDataBinding with this layout's resource id.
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
 * Binding of layout pf_product_product_detail_dialog_preferential_item4 (generated form).
 */
public abstract class PfProductProductDetailDialogPreferentialItem4Binding extends ViewDataBinding {
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View bgCoupon;

    @NonNull
    public final android.widget.TextView couponPrice;

    @NonNull
    public final android.widget.TextView couponSecondName;

    @NonNull
    public final android.widget.TextView couponsDes;

    /**
     * The only image among the exposed views; the rest are a plain View and five TextViews.
     */
    @NonNull
    public final android.widget.ImageView couponsMark;

    @NonNull
    public final android.widget.TextView couponsTitle;

    @NonNull
    public final android.widget.TextView tvGet;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.PreferentialCouponViewHolder mData;

    /**
     * The view parameters follow the alphabetical order of the fields, not the order of the view
     * ids. Five of them are TextViews, so passing two of them in swapped order would still compile
     * and bind the wrong views.
     */
    protected PfProductProductDetailDialogPreferentialItem4Binding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View bgCoupon, android.widget.TextView couponPrice, android.widget.TextView couponSecondName, android.widget.TextView couponsDes, android.widget.ImageView couponsMark, android.widget.TextView couponsTitle, android.widget.TextView tvGet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgCoupon = bgCoupon;
        this.couponPrice = couponPrice;
        this.couponSecondName = couponSecondName;
        this.couponsDes = couponsDes;
        this.couponsMark = couponsMark;
        this.couponsTitle = couponsTitle;
        this.tvGet = tvGet;
    }

    /**
     * The Impl stores the value, sets dirty bit 0x1 and requests a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.PreferentialCouponViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.PreferentialCouponViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailDialogPreferentialItem4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil.getDefaultComponent() and defers to the deprecated
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogPreferentialItem4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
        // and returns the binding for the new view.
        return ViewDataBinding.<PfProductProductDetailDialogPreferentialItem4Binding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_preferential_item4, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailDialogPreferentialItem4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogPreferentialItem4Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the view has no parent, and the caller must add
        // it to a container.
        return ViewDataBinding.<PfProductProductDetailDialogPreferentialItem4Binding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_preferential_item4, null, false, component);
    }

    public static PfProductProductDetailDialogPreferentialItem4Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailDialogPreferentialItem4Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when view was inflated from this layout, because
        // ViewDataBinding.bind builds the binding for that layout id.
        return (PfProductProductDetailDialogPreferentialItem4Binding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_dialog_preferential_item4);
    }
}
