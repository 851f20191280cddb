/*
 * Describes the recommend-for-you product card layout, whose five public views are an exposure
 * container, a product image, a goods label, an icon name text and a price text. One bindable
 * RecommendForYouProductItemViewHolder is held alongside them. The inflate and bind entry points
 * all reach the library with this layout's id, and the overloads without a component pass
 * DataBindingUtil's default one. The abstract setData is left to the implementing class, and
 * getData returns whatever holder it stored.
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
 * Binding of layout pf_product_product_detail_item_recommend_for_you_product_item (generated form).
 */
public abstract class PfProductProductDetailItemRecommendForYouProductItemBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned only in the constructor, in the same order as the
     * constructor parameters. Swapping two arguments of the same type would silently bind the
     * wrong view.
     */
    @NonNull
    public final com.heytap.store.product_support.widget.ExposureConstraintLayout exposureView;

    @NonNull
    public final android.widget.ImageView productCardProductImage;

    /**
     * A plain TextView, unlike tvName and tvPrice, which use the custom IconTextView and
     * PriceTextView types.
     */
    @NonNull
    public final android.widget.TextView tvGoodsLabel;

    @NonNull
    public final com.heytap.store.product_support.widget.IconTextView tvName;

    @NonNull
    public final com.heytap.store.base.widget.view.PriceTextView tvPrice;

    /**
     * Written by setData in the implementing class. It is null until then, so code reading getData
     * must check for null.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.RecommendForYouProductItemViewHolder mData;

    protected PfProductProductDetailItemRecommendForYouProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.product_support.widget.ExposureConstraintLayout exposureView, android.widget.ImageView productCardProductImage, android.widget.TextView tvGoodsLabel, com.heytap.store.product_support.widget.IconTextView tvName, com.heytap.store.base.widget.view.PriceTextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exposureView = exposureView;
        this.productCardProductImage = productCardProductImage;
        this.tvGoodsLabel = tvGoodsLabel;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.RecommendForYouProductItemViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.RecommendForYouProductItemViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemRecommendForYouProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument form is a shorthand that fixes the component to the default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemRecommendForYouProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the layout id so the returned object is the binding created for this card. root may
        // be null when attachToRoot is false.
        return ViewDataBinding.<PfProductProductDetailItemRecommendForYouProductItemBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_recommend_for_you_product_item, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemRecommendForYouProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemRecommendForYouProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view comes back without a parent, so a RecyclerView adapter or other caller has to
        // attach it.
        return ViewDataBinding.<PfProductProductDetailItemRecommendForYouProductItemBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_recommend_for_you_product_item, null, false, component);
    }

    public static PfProductProductDetailItemRecommendForYouProductItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemRecommendForYouProductItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires a view inflated from this card layout.
        return (PfProductProductDetailItemRecommendForYouProductItemBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_recommend_for_you_product_item);
    }
}
