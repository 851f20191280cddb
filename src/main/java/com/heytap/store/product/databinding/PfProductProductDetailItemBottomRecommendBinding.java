/*
 * Holds the BottomRecommendViewHolder for the bottom-recommend layout and exposes its single list
 * view with an id, a NestedScrollInnerRecyclerView. It also provides static factories that inflate
 * that layout or wrap an already inflated one. Every inflate and bind overload reaches the data
 * binding helpers with this fixed layout id, and those helpers choose the concrete subclass. The
 * list field is final and assigned once in the constructor. Only the data holder is replaced
 * later, via setData.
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
 * Binding of layout pf_product_product_detail_item_bottom_recommend (generated form).
 */
public abstract class PfProductProductDetailItemBottomRecommendBinding extends ViewDataBinding {
    /**
     * Final and non-null, and taken from the inflated layout by the subclass before this
     * constructor runs.
     */
    @NonNull
    public final com.heytap.store.product.productdetail.widget.recyclerview.NestedScrollInnerRecyclerView pfProductProductDetailBottomRecommendList;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.BottomRecommendViewHolder mData;

    /**
     * The subclass passes the list it found in the inflated layout. The observable field count
     * goes to the base class first, as Java requires the super call before the field assignment.
     */
    protected PfProductProductDetailItemBottomRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.product.productdetail.widget.recyclerview.NestedScrollInnerRecyclerView pfProductProductDetailBottomRecommendList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductProductDetailBottomRecommendList = pfProductProductDetailBottomRecommendList;
    }

    /**
     * Implementations store the holder, mark the data dirty and request a rebind. A null holder is
     * allowed.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.BottomRecommendViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.BottomRecommendViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemBottomRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemBottomRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemBottomRecommendBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_bottom_recommend, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemBottomRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemBottomRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemBottomRecommendBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_bottom_recommend, null, false, component);
    }

    public static PfProductProductDetailItemBottomRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemBottomRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailItemBottomRecommendBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_bottom_recommend);
    }
}
