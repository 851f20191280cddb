/*
 * Gives typed access to the recommend-for-you layout: its indicator, its RecyclerView and one
 * bindable RecommendForYouViewHolder. Instances come from an inflate overload or from bind on an
 * existing view. Each overload without a component argument fills in DataBindingUtil's default
 * component and delegates to the overload that takes one. Subclasses must supply setData. This
 * class stores the views and returns the current holder through getData.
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
 * Binding of layout pf_product_product_detail_item_recommend_for_you (generated form).
 */
public abstract class PfProductProductDetailItemRecommendForYouBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view mapped to the indicator id, so it stays
     * non-null for the life of the binding.
     */
    @NonNull
    public final com.heytap.store.base.widget.recycler.BannerIndicatorView indicator;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleView;

    /**
     * Only setData in the subclass writes this, so getData returns null until a holder has been
     * assigned.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.RecommendForYouViewHolder mData;

    protected PfProductProductDetailItemRecommendForYouBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.base.widget.recycler.BannerIndicatorView indicator, androidx.recyclerview.widget.RecyclerView recycleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.recycleView = recycleView;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.RecommendForYouViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.RecommendForYouViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemRecommendForYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemRecommendForYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates the layout by this id and hands back the binding created for it.
        // attachToRoot decides whether the new view is added to root or only uses root for layout
        // params.
        return ViewDataBinding.<PfProductProductDetailItemRecommendForYouBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_recommend_for_you, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemRecommendForYouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemRecommendForYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the root view is returned detached and the caller
        // must add it to a container.
        return ViewDataBinding.<PfProductProductDetailItemRecommendForYouBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_recommend_for_you, null, false, component);
    }

    public static PfProductProductDetailItemRecommendForYouBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemRecommendForYouBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when the view was inflated from this same layout. A view from
        // another layout makes the library return a different binding or none.
        return (PfProductProductDetailItemRecommendForYouBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_recommend_for_you);
    }
}
