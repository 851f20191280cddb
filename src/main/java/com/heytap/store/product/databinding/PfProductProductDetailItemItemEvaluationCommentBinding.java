/*
 * Declares the typed binding for a product evaluation comment item. It holds eight views found by
 * id: the productCommentDes text, three images, the productCommentVideoPlay image and
 * productCommentVideoTime text, the productCommentVip image and a RatingBar. It also holds one
 * bindable ItemEvaluationCommentViewHolder in mData. The constructor only stores the views it is
 * given, so the subclass decides which mapped slot becomes which field. The static inflate and
 * bind methods pass this layout's resource id to ViewDataBinding, and the overloads without a
 * component use DataBindingUtil's default component. setData is left to the subclass, which also
 * writes the comment text.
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
 * Binding of layout pf_product_product_detail_item_item_evaluation_comment (generated form).
 */
public abstract class PfProductProductDetailItemItemEvaluationCommentBinding extends ViewDataBinding {
    /**
     * Comes from slot 3 of the mapped views; it is a different view from the slot-9 TextView that
     * the subclass fills with the comment text.
     */
    @NonNull
    public final android.widget.TextView productCommentDes;

    /**
     * The three images arrive from slots 4, 5 and 6, in that order.
     */
    @NonNull
    public final android.widget.ImageView productCommentImg1;

    @NonNull
    public final android.widget.ImageView productCommentImg2;

    @NonNull
    public final android.widget.ImageView productCommentImg3;

    /**
     * Slots 7 and 8 feed this image and the productCommentVideoTime text.
     */
    @NonNull
    public final android.widget.ImageView productCommentVideoPlay;

    @NonNull
    public final android.widget.TextView productCommentVideoTime;

    @NonNull
    public final android.widget.ImageView productCommentVip;

    /**
     * Comes from slot 2; the binding itself never sets a rating, so callers do that through this
     * field.
     */
    @NonNull
    public final android.widget.RatingBar ratingBar;

    /**
     * Backs getData under BR.data; setting it through setData is what triggers the update of the
     * comment text.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ItemEvaluationCommentViewHolder mData;

    /**
     * Parameters are in alphabetical order of field name rather than slot number, so the subclass
     * reorders the mapped slots to match.
     */
    protected PfProductProductDetailItemItemEvaluationCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView productCommentDes, android.widget.ImageView productCommentImg1, android.widget.ImageView productCommentImg2, android.widget.ImageView productCommentImg3, android.widget.ImageView productCommentVideoPlay, android.widget.TextView productCommentVideoTime, android.widget.ImageView productCommentVip, android.widget.RatingBar ratingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productCommentDes = productCommentDes;
        this.productCommentImg1 = productCommentImg1;
        this.productCommentImg2 = productCommentImg2;
        this.productCommentImg3 = productCommentImg3;
        this.productCommentVideoPlay = productCommentVideoPlay;
        this.productCommentVideoTime = productCommentVideoTime;
        this.productCommentVip = productCommentVip;
        this.ratingBar = ratingBar;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ItemEvaluationCommentViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ItemEvaluationCommentViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailItemItemEvaluationCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemItemEvaluationCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated item joins root now or only borrows its layout
        // parameters.
        return ViewDataBinding.<PfProductProductDetailItemItemEvaluationCommentBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_item_evaluation_comment, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemItemEvaluationCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemItemEvaluationCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent, so container layout parameters are not applied yet.
        return ViewDataBinding.<PfProductProductDetailItemItemEvaluationCommentBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_item_evaluation_comment, null, false, component);
    }

    public static PfProductProductDetailItemItemEvaluationCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemItemEvaluationCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of this layout, because the layout id selects the binding that
        // ViewDataBinding.bind builds for the cast.
        return (PfProductProductDetailItemItemEvaluationCommentBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_item_evaluation_comment);
    }
}
