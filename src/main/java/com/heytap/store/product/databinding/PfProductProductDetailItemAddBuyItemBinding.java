/*
 * Declares the views of the add-buy item row, an image, a check box, a content LinearLayout and
 * name and price texts, together with the AddBuyItemViewHolder the row shows. It also offers
 * static factories that inflate or attach that layout. Every inflate and bind overload ends in a
 * data binding helper called with this fixed layout id, and the helper picks the concrete
 * subclass. The view fields are final and set once in the constructor, so only the data holder
 * changes afterwards, through setData.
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
 * Binding of layout pf_product_product_detail_item_add_buy_item (generated form).
 */
public abstract class PfProductProductDetailItemAddBuyItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView addBuyImage;

    @NonNull
    public final android.widget.CheckBox checkBox;

    @NonNull
    public final android.widget.LinearLayout searchClassificationItemContentLayout;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvPrice;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.AddBuyItemViewHolder mData;

    /**
     * Subclasses pass views they have already taken from the inflated layout. _localFieldCount
     * tells the base class how many observable fields it must track, and it has to be passed up
     * before the view fields are assigned.
     */
    protected PfProductProductDetailItemAddBuyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView addBuyImage, android.widget.CheckBox checkBox, android.widget.LinearLayout searchClassificationItemContentLayout, android.widget.TextView tvName, android.widget.TextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addBuyImage = addBuyImage;
        this.checkBox = checkBox;
        this.searchClassificationItemContentLayout = searchClassificationItemContentLayout;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    /**
     * Implementations store the holder, set the data dirty bit and schedule a rebind. A null
     * holder is accepted.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.AddBuyItemViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.AddBuyItemViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemAddBuyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemAddBuyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemAddBuyItemBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_add_buy_item, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemAddBuyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemAddBuyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemAddBuyItemBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_add_buy_item, null, false, component);
    }

    /**
     * Use on a view that was already inflated from this layout, for example one found inside a
     * larger hierarchy.
     */
    public static PfProductProductDetailItemAddBuyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemAddBuyItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailItemAddBuyItemBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_add_buy_item);
    }
}
