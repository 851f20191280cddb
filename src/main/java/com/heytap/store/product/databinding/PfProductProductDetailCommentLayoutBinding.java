/*
 * Holds typed references to one layout's back image, its constraint container and the frame that
 * hosts the comment view, and offers static ways to get an instance. Both inflate paths and the
 * bind path end in ViewDataBinding calls keyed by the same layout resource. The overloads without
 * a component supply DataBindingUtil's default component before delegating.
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
 * Binding of layout pf_product_product_detail_comment_layout (generated form).
 */
public abstract class PfProductProductDetailCommentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView pfProductProductDetailCommentBack;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout pfProductProductDetailCommentLayout;

    @NonNull
    public final android.widget.FrameLayout pfProductProductDetailCommentView;

    /**
     * Receives views that the subclass constructor has already found in the inflated tree. The
     * fields are final, so a binding never points at another view afterwards.
     */
    protected PfProductProductDetailCommentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView pfProductProductDetailCommentBack, androidx.constraintlayout.widget.ConstraintLayout pfProductProductDetailCommentLayout, android.widget.FrameLayout pfProductProductDetailCommentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductProductDetailCommentBack = pfProductProductDetailCommentBack;
        this.pfProductProductDetailCommentLayout = pfProductProductDetailCommentLayout;
        this.pfProductProductDetailCommentView = pfProductProductDetailCommentView;
    }

    @NonNull
    public static PfProductProductDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component and passes root and
        // attachToRoot through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaches it only when attachToRoot is
        // true, and returns the binding built for that layout.
        return ViewDataBinding.<PfProductProductDetailCommentLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_comment_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent layout params are applied
        // until the caller adds the root view somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailCommentLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_comment_layout, null, false, component);
    }

    public static PfProductProductDetailCommentLayoutBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailCommentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for this layout's resource id around the view and casts it to this
        // type.
        return (PfProductProductDetailCommentLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_comment_layout);
    }
}
