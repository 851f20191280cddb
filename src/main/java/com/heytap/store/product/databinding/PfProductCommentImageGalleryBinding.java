package com.heytap.store.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

/**
 * Binding of layout pf_product_comment_image_gallery (generated form).
 */
public abstract class PfProductCommentImageGalleryBinding extends ViewDataBinding {
    protected PfProductCommentImageGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PfProductCommentImageGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductCommentImageGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductCommentImageGalleryBinding>inflateInternal(inflater, R.layout.pf_product_comment_image_gallery, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductCommentImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductCommentImageGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductCommentImageGalleryBinding>inflateInternal(inflater, R.layout.pf_product_comment_image_gallery, null, false, component);
    }

    public static PfProductCommentImageGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductCommentImageGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductCommentImageGalleryBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_comment_image_gallery);
    }
}
