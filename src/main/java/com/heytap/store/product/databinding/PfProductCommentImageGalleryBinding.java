/*
 * Gives callers a typed handle on the pf_product_comment_image_gallery layout, with direct
 * references to eleven of its child views. These are a RatingBar, a ProgressBar, two ImageViews,
 * two TextViews, four layout containers and one plain View. The protected constructor receives
 * those views from a subclass and stores them in final public fields, so callers reach them
 * without searching the tree by id. Inflate overloads build a new tree through
 * ViewDataBinding.inflateInternal with this layout's resource id. Bind overloads wrap an existing
 * tree through ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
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
    @NonNull
    public final android.widget.RatingBar commentRating;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View contentLayoutBg;

    @NonNull
    public final android.widget.RelativeLayout rlCommentContent;

    @NonNull
    public final android.widget.ImageView rlCommentContentClose;

    @NonNull
    public final android.widget.LinearLayout rlCommentContentShow;

    @NonNull
    public final android.widget.LinearLayout rlRating;

    @NonNull
    public final android.widget.TextView tvCommentContent;

    @NonNull
    public final android.widget.TextView tvType;

    @NonNull
    public final android.widget.ProgressBar videoProgressbar;

    @NonNull
    public final android.widget.ImageView volumeSwitch;

    /**
     * Parameters follow field declaration order, which is alphabetical. Several share a type, such
     * as the three LinearLayouts or the two ImageViews. Swapping two of them compiles but binds
     * each field to the wrong view.
     */
    protected PfProductCommentImageGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RatingBar commentRating, android.widget.LinearLayout contentLayout, android.view.View contentLayoutBg, android.widget.RelativeLayout rlCommentContent, android.widget.ImageView rlCommentContentClose, android.widget.LinearLayout rlCommentContentShow, android.widget.LinearLayout rlRating, android.widget.TextView tvCommentContent, android.widget.TextView tvType, android.widget.ProgressBar videoProgressbar, android.widget.ImageView volumeSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentRating = commentRating;
        this.contentLayout = contentLayout;
        this.contentLayoutBg = contentLayoutBg;
        this.rlCommentContent = rlCommentContent;
        this.rlCommentContentClose = rlCommentContentClose;
        this.rlCommentContentShow = rlCommentContentShow;
        this.rlRating = rlRating;
        this.tvCommentContent = tvCommentContent;
        this.tvType = tvType;
        this.videoProgressbar = videoProgressbar;
        this.volumeSwitch = volumeSwitch;
    }

    @NonNull
    public static PfProductCommentImageGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductCommentImageGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree to root. false uses root only for layout parameters and
        // returns the tree detached.
        return ViewDataBinding.<PfProductCommentImageGalleryBinding>inflateInternal(inflater, R.layout.pf_product_comment_image_gallery, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductCommentImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductCommentImageGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the returned root carries no parent layout parameters
        // until the caller adds it.
        return ViewDataBinding.<PfProductCommentImageGalleryBinding>inflateInternal(inflater, R.layout.pf_product_comment_image_gallery, null, false, component);
    }

    public static PfProductCommentImageGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductCommentImageGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        // For a tree inflated elsewhere. The layout id passed here selects which binding class the
        // library builds.
        return (PfProductCommentImageGalleryBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_comment_image_gallery);
    }
}
