/*
 * Gives typed access to the small content card layout: a cover ImageView, an avatar ImageView, and
 * title, name and video TextViews, plus one bindable ProductContentSmallViewHolder variable. Each
 * inflate or bind factory ends in ViewDataBinding with this layout resource, using the default
 * component when none is given. The subclass passes the five views to the constructor once and
 * fills them from the holder in its bind pass.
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
 * Binding of layout pf_product_product_detail_item_product_content_small (generated form).
 */
public abstract class PfProductProductDetailItemProductContentSmallBinding extends ViewDataBinding {
    /**
     * These five references are fixed at construction and stay non-null for the binding's
     * lifetime.
     */
    @NonNull
    public final android.widget.ImageView contentAvatar;

    @NonNull
    public final android.widget.ImageView contentCover;

    @NonNull
    public final android.widget.TextView contentName;

    @NonNull
    public final android.widget.TextView contentTitle;

    /**
     * The subclass bind pass sets its visibility from the holder's isGone value.
     */
    @NonNull
    public final android.widget.TextView contentVideo;

    /**
     * Null until setData is called.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ProductContentSmallViewHolder mData;

    /**
     * Parameters are in alphabetical field order, which differs from the slot order the subclass
     * reads the views from.
     */
    protected PfProductProductDetailItemProductContentSmallBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView contentAvatar, android.widget.ImageView contentCover, android.widget.TextView contentName, android.widget.TextView contentTitle, android.widget.TextView contentVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentAvatar = contentAvatar;
        this.contentCover = contentCover;
        this.contentName = contentName;
        this.contentTitle = contentTitle;
        this.contentVideo = contentVideo;
    }

    /**
     * Implementations store the holder, flag it dirty and request a rebind. A null holder makes
     * the next pass set the texts to null and hide the video label.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ProductContentSmallViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ProductContentSmallViewHolder getData() {
        return mData;
    }

    /**
     * Uses the default component; attachToRoot false leaves adding the view to the caller.
     */
    @NonNull
    public static PfProductProductDetailItemProductContentSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductContentSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemProductContentSmallBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_content_small, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root gets no parent layout parameters.
     */
    @NonNull
    public static PfProductProductDetailItemProductContentSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductContentSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemProductContentSmallBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_content_small, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout.
     */
    public static PfProductProductDetailItemProductContentSmallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from this layout.
     */
    @Deprecated
    public static PfProductProductDetailItemProductContentSmallBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailItemProductContentSmallBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_product_content_small);
    }
}
