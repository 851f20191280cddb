/*
 * Gives typed access to the product-content item layout: a title TextView, an ArrowView and a
 * RecyclerView, plus one bindable ProductContentViewHolder variable. Each static inflate or bind
 * method ends in ViewDataBinding's inflateInternal or bind with the same layout resource, so a new
 * entry point must name that resource too. The concrete subclass implements the abstract setData
 * and the flag-driven rebinding, and fills the three view fields through the constructor.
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
 * Binding of layout pf_product_product_detail_item_product_content (generated form).
 */
public abstract class PfProductProductDetailItemProductContentBinding extends ViewDataBinding {
    /**
     * The subclass constructor hands in these non-null view references once and never reassigns
     * them, so callers can hold them for the binding's lifetime.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvContent;

    @NonNull
    public final com.heytap.store.product.productdetail.widget.ArrowView tvContentMore;

    @NonNull
    public final android.widget.TextView tvContentTitle;

    /**
     * Backing field for the data variable. Only the subclass setData writes it and getData reads
     * it back; it is null until set.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ProductContentViewHolder mData;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
     * must come in the order rvContent, tvContentMore, tvContentTitle.
     */
    protected PfProductProductDetailItemProductContentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvContent, com.heytap.store.product.productdetail.widget.ArrowView tvContentMore, android.widget.TextView tvContentTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvContent = rvContent;
        this.tvContentMore = tvContentMore;
        this.tvContentTitle = tvContentTitle;
    }

    /**
     * Implementations store the holder, mark it dirty and ask for a rebind; null is accepted.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ProductContentViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ProductContentViewHolder getData() {
        return mData;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static PfProductProductDetailItemProductContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemProductContentBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_content, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root view has no parent layout parameters until
     * it is added somewhere.
     */
    @NonNull
    public static PfProductProductDetailItemProductContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemProductContentBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_content, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static PfProductProductDetailItemProductContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view came from this layout resource.
     */
    @Deprecated
    public static PfProductProductDetailItemProductContentBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailItemProductContentBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_product_content);
    }
}
