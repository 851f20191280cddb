/*
 * Declares the handles for the product name and introduction block and its
 * ProductIntroduceViewHolder variable, plus the ways to create its binding. The block holds the
 * name, slogan, tag view, a VIP row with image and discount text, two arrow views, and three
 * navigation image and text pairs. The inflate overloads inflate the layout and return a binding,
 * and bind wraps an existing view. Overloads without a component use DataBindingUtil's default.
 * The concrete subclass finds all fifteen views, passes them here, and sets the slogan text and
 * the visibility of the slogan, tag view and VIP row on each bind.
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
 * Binding of layout pf_product_product_detail_item_product_name (generated form).
 */
public abstract class PfProductProductDetailItemProductNameBinding extends ViewDataBinding {
    /**
     * All handles are final and are set once by the constructor, so they can be read from any
     * caller for the binding's whole life.
     */
    @NonNull
    public final com.heytap.store.product.productdetail.widget.ArrowView arrow;

    @NonNull
    public final android.widget.LinearLayout container;

    /**
     * Part of the VIP row. The subclass shows or hides the whole vipLayout, not this view alone.
     */
    @NonNull
    public final com.heytap.store.base.widget.view.LoadImageView ivVip;

    @NonNull
    public final android.widget.ImageView navigationComparisonImg;

    @NonNull
    public final android.widget.TextView navigationComparisonTxt;

    @NonNull
    public final android.widget.ImageView navigationGalleryImg;

    @NonNull
    public final android.widget.TextView navigationGalleryTxt;

    @NonNull
    public final android.widget.ImageView navigationGuideImg;

    @NonNull
    public final android.widget.TextView navigationGuideTxt;

    /**
     * Custom TextView types such as this one are cast from the mapped slots, so the layout must
     * declare the same classes.
     */
    @NonNull
    public final com.heytap.store.product.productdetail.widget.LongClickTextView productName;

    @NonNull
    public final android.widget.TextView productSlogan;

    /**
     * Shown or hidden by the subclass's bind according to the holder's bean. A null bean hides it.
     */
    @NonNull
    public final com.heytap.store.product.productdetail.widget.PreferentialDescriptionTagsView tagsView;

    /**
     * A second ArrowView, distinct from arrow. The two come from different slots, 9 and 8.
     */
    @NonNull
    public final com.heytap.store.product.productdetail.widget.ArrowView tvDetail;

    /**
     * Container of the VIP image and text. Its visibility is set on each bind.
     */
    @NonNull
    public final android.widget.LinearLayout vipLayout;

    @NonNull
    public final com.heytap.store.base.widget.view.VipDiscountTextView vipTextView;

    /**
     * Bindable holder for the block. The subclass reads its goods parameter bean on each bind.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ProductIntroduceViewHolder mData;

    /**
     * Parameters are in field order, which is not slot order. For example, arrow comes from slot 8
     * and container from slot 1, so the casts in the subclass must follow this list exactly.
     */
    protected PfProductProductDetailItemProductNameBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.product.productdetail.widget.ArrowView arrow, android.widget.LinearLayout container, com.heytap.store.base.widget.view.LoadImageView ivVip, android.widget.ImageView navigationComparisonImg, android.widget.TextView navigationComparisonTxt, android.widget.ImageView navigationGalleryImg, android.widget.TextView navigationGalleryTxt, android.widget.ImageView navigationGuideImg, android.widget.TextView navigationGuideTxt, com.heytap.store.product.productdetail.widget.LongClickTextView productName, android.widget.TextView productSlogan, com.heytap.store.product.productdetail.widget.PreferentialDescriptionTagsView tagsView, com.heytap.store.product.productdetail.widget.ArrowView tvDetail, android.widget.LinearLayout vipLayout, com.heytap.store.base.widget.view.VipDiscountTextView vipTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.container = container;
        this.ivVip = ivVip;
        this.navigationComparisonImg = navigationComparisonImg;
        this.navigationComparisonTxt = navigationComparisonTxt;
        this.navigationGalleryImg = navigationGalleryImg;
        this.navigationGalleryTxt = navigationGalleryTxt;
        this.navigationGuideImg = navigationGuideImg;
        this.navigationGuideTxt = navigationGuideTxt;
        this.productName = productName;
        this.productSlogan = productSlogan;
        this.tagsView = tagsView;
        this.tvDetail = tvDetail;
        this.vipLayout = vipLayout;
        this.vipTextView = vipTextView;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ProductIntroduceViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ProductIntroduceViewHolder getData() {
        return mData;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters. With true, the view is added
     * to root.
     */
    @NonNull
    public static PfProductProductDetailItemProductNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this block's layout, so the binding returned can be typed as this class.
        return ViewDataBinding.<PfProductProductDetailItemProductNameBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_name, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemProductNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, leaving attachment to the caller.
        return ViewDataBinding.<PfProductProductDetailItemProductNameBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_name, null, false, component);
    }

    /**
     * Wraps an already inflated view with the default component.
     */
    public static PfProductProductDetailItemProductNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemProductNameBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id must match the view's source layout, because the binding is looked up by
        // that id.
        return (PfProductProductDetailItemProductNameBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_product_name);
    }
}
