/*
 * Declares the view fields and the data variable for the VIP banner in a dialog, along with the
 * static inflate and bind entry points. The seven fields hold a container, a LoadImageView image,
 * name and hint text views, a RateProgressView, an ArrowView link and a status text view. Each
 * entry point calls ViewDataBinding with this layout's resource id and receives the concrete
 * subclass. That subclass fills these fields through the protected constructor and implements
 * setData. getData returns the DialogVipBannerViewHolder last stored, or null.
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
 * Binding of layout pf_product_product_detail_item_dialog_vip_banner (generated form).
 */
public abstract class PfProductProductDetailItemDialogVipBannerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout container;

    /**
     * The project's LoadImageView is kept with its own type so its image-loading methods are
     * reachable without a cast.
     */
    @NonNull
    public final com.heytap.store.base.widget.view.LoadImageView ivImage;

    @NonNull
    public final android.widget.TextView name;

    /**
     * Typed as RateProgressView, so callers set its progress through that class directly.
     */
    @NonNull
    public final com.heytap.store.product.productdetail.widget.RateProgressView progress;

    @NonNull
    public final android.widget.TextView textHint;

    /**
     * ArrowView is the view the layout gives the tv_detail id, although the field name suggests a
     * text view.
     */
    @NonNull
    public final com.heytap.store.product.productdetail.widget.ArrowView tvDetail;

    @NonNull
    public final android.widget.TextView tvStatus;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.DialogVipBannerViewHolder mData;

    /**
     * Parameters follow the alphabetical field order, not the layout slot order. The subclass
     * reorders its mapped array to match.
     */
    protected PfProductProductDetailItemDialogVipBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout container, com.heytap.store.base.widget.view.LoadImageView ivImage, android.widget.TextView name, com.heytap.store.product.productdetail.widget.RateProgressView progress, android.widget.TextView textHint, com.heytap.store.product.productdetail.widget.ArrowView tvDetail, android.widget.TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivImage = ivImage;
        this.name = name;
        this.progress = progress;
        this.textHint = textHint;
        this.tvDetail = tvDetail;
        this.tvStatus = tvStatus;
    }

    /**
     * Implementations store the holder, set a dirty bit and request a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.DialogVipBannerViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.DialogVipBannerViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemDialogVipBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the DataBindingUtil default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemDialogVipBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root supplies layout params. The inflated view is added to it only when attachToRoot
        // is true.
        return ViewDataBinding.<PfProductProductDetailItemDialogVipBannerBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_dialog_vip_banner, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemDialogVipBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemDialogVipBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the caller is responsible for attaching the returned view.
        return ViewDataBinding.<PfProductProductDetailItemDialogVipBannerBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_dialog_vip_banner, null, false, component);
    }

    public static PfProductProductDetailItemDialogVipBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemDialogVipBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; otherwise the cast to this binding type cannot
        // hold.
        return (PfProductProductDetailItemDialogVipBannerBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_dialog_vip_banner);
    }
}
