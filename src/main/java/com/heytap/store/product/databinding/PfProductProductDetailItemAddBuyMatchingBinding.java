/*
 * Declares the views of the add-buy matching row, a check image, a container LinearLayout, a title
 * and three price texts, plus the AddBuyMatchingViewHolder it shows. It also provides static
 * factories that inflate the layout or attach to an existing view of it. All overloads end in data
 * binding helpers called with this one layout id, and those helpers return the concrete subclass.
 * The six view fields are final and fixed in the constructor, so later updates go only through
 * setData and the mData field.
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
 * Binding of layout pf_product_product_detail_item_add_buy_matching (generated form).
 */
public abstract class PfProductProductDetailItemAddBuyMatchingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView checkView;

    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final android.widget.TextView tvPrice;

    @NonNull
    public final android.widget.TextView tvPrice2;

    @NonNull
    public final android.widget.TextView tvPrice3;

    @NonNull
    public final android.widget.TextView tvTitle;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.AddBuyMatchingViewHolder mData;

    /**
     * The arguments arrive already looked up from the layout. Note that the parameter order, check
     * view first and title last, differs from the order of ids in the subclass's table, so callers
     * must match by type and role, not by position in that table.
     */
    protected PfProductProductDetailItemAddBuyMatchingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView checkView, android.widget.LinearLayout container, android.widget.TextView tvPrice, android.widget.TextView tvPrice2, android.widget.TextView tvPrice3, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkView = checkView;
        this.container = container;
        this.tvPrice = tvPrice;
        this.tvPrice2 = tvPrice2;
        this.tvPrice3 = tvPrice3;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations store the holder, set the data dirty bit and request a rebind. Null is
     * allowed.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.AddBuyMatchingViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.AddBuyMatchingViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemAddBuyMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemAddBuyMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding for the newly inflated layout. The component is handed to the
        // library unchanged.
        return ViewDataBinding.<PfProductProductDetailItemAddBuyMatchingBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_add_buy_matching, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemAddBuyMatchingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemAddBuyMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemAddBuyMatchingBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_add_buy_matching, null, false, component);
    }

    public static PfProductProductDetailItemAddBuyMatchingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemAddBuyMatchingBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailItemAddBuyMatchingBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_add_buy_matching);
    }
}
