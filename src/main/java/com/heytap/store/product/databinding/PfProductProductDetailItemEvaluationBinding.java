/*
 * Provides the typed views and the data variable for the product evaluation item: a comment list,
 * a tag list and two text views for the comment count and a percentage. It also provides static
 * inflate and bind entry points. All of them hand this layout's resource id to ViewDataBinding,
 * which creates the concrete subclass. The subclass sets the four fields and implements setData.
 * Callers attach adapters to the two RecyclerView fields themselves. getData returns the
 * EvaluationViewHolder last passed to setData, or null.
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
 * Binding of layout pf_product_product_detail_item_evaluation (generated form).
 */
public abstract class PfProductProductDetailItemEvaluationBinding extends ViewDataBinding {
    /**
     * The list of comments; any adapter or layout manager is set by callers, not by this binding.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * A separate RecyclerView for the tag chips, independent of recyclerView.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewTags;

    @NonNull
    public final android.widget.TextView tvBeautyPercent;

    @NonNull
    public final android.widget.TextView tvUserCommentCount;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.EvaluationViewHolder mData;

    /**
     * Stores the views in the order given. The subclass maps slots 4, 3, 2 and 1 onto these
     * parameters.
     */
    protected PfProductProductDetailItemEvaluationBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView recyclerViewTags, android.widget.TextView tvBeautyPercent, android.widget.TextView tvUserCommentCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.recyclerViewTags = recyclerViewTags;
        this.tvBeautyPercent = tvBeautyPercent;
        this.tvUserCommentCount = tvUserCommentCount;
    }

    /**
     * Implementations record the holder, mark the binding dirty and queue a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.EvaluationViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.EvaluationViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the DataBindingUtil default component, which stays null unless one was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout params. The view joins root only when attachToRoot is
        // true.
        return ViewDataBinding.<PfProductProductDetailItemEvaluationBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_evaluation, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with a null parent and no attach.
        return ViewDataBinding.<PfProductProductDetailItemEvaluationBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_evaluation, null, false, component);
    }

    public static PfProductProductDetailItemEvaluationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemEvaluationBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root view of this layout, because the returned binding is cast to this type.
        return (PfProductProductDetailItemEvaluationBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_evaluation);
    }
}
