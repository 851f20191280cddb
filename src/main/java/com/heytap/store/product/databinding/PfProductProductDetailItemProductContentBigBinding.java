/*
 * Typed handle for the large content item layout. It exposes the cover and avatar images plus the
 * title and name texts, and holds one bindable ProductContentBigViewHolder. The static inflate
 * overloads inflate the layout resource, and bind wraps an existing view; each shorter overload
 * forwards with the default binding component. The subclass's setData stores the holder and
 * schedules the pass that fills all four views. getData returns the stored holder.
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
 * Binding of layout pf_product_product_detail_item_product_content_big (generated form).
 */
public abstract class PfProductProductDetailItemProductContentBigBinding extends ViewDataBinding {
    /**
     * Avatar image; the subclass loads into it the value of the holder's avatar LiveData.
     */
    @NonNull
    public final android.widget.ImageView contentAvatar;

    /**
     * Cover image; the subclass loads the holder's cover into it on each pass.
     */
    @NonNull
    public final android.widget.ImageView contentCover;

    /**
     * Name text; the subclass sets it from the holder's name LiveData.
     */
    @NonNull
    public final android.widget.TextView contentName;

    /**
     * Title text; the subclass sets it from the holder's article title.
     */
    @NonNull
    public final android.widget.TextView contentTitle;

    /**
     * Null until setData; when null, a pass clears the texts and hands null to the image loader
     * for both images.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ProductContentBigViewHolder mData;

    /**
     * The parameters come alphabetically (avatar, cover, name, title), while the subclass's slot
     * order is cover 1, title 2, avatar 3, name 4. Callers must therefore pick the slots by view
     * and not by position.
     */
    protected PfProductProductDetailItemProductContentBigBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView contentAvatar, android.widget.ImageView contentCover, android.widget.TextView contentName, android.widget.TextView contentTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentAvatar = contentAvatar;
        this.contentCover = contentCover;
        this.contentName = contentName;
        this.contentTitle = contentTitle;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ProductContentBigViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ProductContentBigViewHolder getData() {
        return mData;
    }

    /**
     * When attachToRoot is false, root only supplies layout params.
     */
    @NonNull
    public static PfProductProductDetailItemProductContentBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductContentBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailItemProductContentBigBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_content_big, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemProductContentBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductContentBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so nothing is attached.
        return ViewDataBinding.<PfProductProductDetailItemProductContentBigBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_content_big, null, false, component);
    }

    public static PfProductProductDetailItemProductContentBigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemProductContentBigBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires view to come from the content layout.
        return (PfProductProductDetailItemProductContentBigBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_product_content_big);
    }
}
