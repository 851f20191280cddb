/*
 * Holds typed references to the icon and name views of the ranking item layout and the ranking
 * holder bound to them, plus static factories for that layout. The overloads without a component
 * forward with the default binding component to the deprecated ones. Those call inflateInternal or
 * bind with this layout's resource id. The subclass supplies the view references and implements
 * setData.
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
 * Binding of layout pf_product_product_detail_item_ranking (generated form).
 */
public abstract class PfProductProductDetailItemRankingBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned.
     */
    @NonNull
    public final android.widget.ImageView rankingIcon;

    @NonNull
    public final android.widget.TextView rankingName;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.RankingViewHolder mData;

    /**
     * Icon then name, matching the declarations.
     */
    protected PfProductProductDetailItemRankingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView rankingIcon, android.widget.TextView rankingName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rankingIcon = rankingIcon;
        this.rankingName = rankingName;
    }

    /**
     * Implementations store the holder, flag it dirty and schedule a rebind; null is accepted.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.RankingViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.RankingViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout's resource with the given component, which may be null.
        return ViewDataBinding.<PfProductProductDetailItemRankingBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_ranking, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemRankingBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_ranking, null, false, component);
    }

    /**
     * Wraps an already inflated root of this layout with the default component.
     */
    public static PfProductProductDetailItemRankingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemRankingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the view to be this layout's root.
        return (PfProductProductDetailItemRankingBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_ranking);
    }
}
