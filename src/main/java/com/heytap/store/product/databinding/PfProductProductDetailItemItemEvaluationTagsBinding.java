/*
 * Declares the binding type for a layout that holds a TextView, tagText, and one bound
 * ItemEvaluationTagsViewHolder, with static factories to inflate the layout or wrap an existing
 * view of it. Overloads without a component fill in the default one and forward to the deprecated
 * versions. Those pass the fixed layout resource to the base class. The concrete subclass fills
 * tagText from the holder; this type keeps the view reference and the holder.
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
 * Binding of layout pf_product_product_detail_item_item_evaluation_tags (generated form).
 */
public abstract class PfProductProductDetailItemItemEvaluationTagsBinding extends ViewDataBinding {
    /**
     * Child view captured once at construction; the concrete binding writes its text on each pass.
     */
    @NonNull
    public final android.widget.TextView tagText;

    /**
     * Holder last given to setData; null until then.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ItemEvaluationTagsViewHolder mData;

    /**
     * tagText comes from the mapped view array, so it refers to the view inside this binding's own
     * root.
     */
    protected PfProductProductDetailItemItemEvaluationTagsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagText = tagText;
    }

    /**
     * Implementations record the holder and schedule a rebind; the text updates on the next pass,
     * not in this call.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ItemEvaluationTagsViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ItemEvaluationTagsViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemItemEvaluationTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemItemEvaluationTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemItemEvaluationTagsBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_item_evaluation_tags, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemItemEvaluationTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemItemEvaluationTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemItemEvaluationTagsBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_item_evaluation_tags, null, false, component);
    }

    /**
     * view must be the root of this layout for the cast to this type to hold.
     */
    public static PfProductProductDetailItemItemEvaluationTagsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemItemEvaluationTagsBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailItemItemEvaluationTagsBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_item_evaluation_tags);
    }
}
