/*
 * Declares the binding for the one-per-row recommend card layout. It exposes seven views as final
 * fields and holds the bound RecommendCardViewModel. Static inflate and bind methods build an
 * instance from a LayoutInflater or from an existing view. The non-deprecated overloads pass
 * DataBindingUtil's default component down to the deprecated ones, which call ViewDataBinding with
 * this layout's resource id. setViewModel is left to the subclass that performs the binding.
 */
package com.heytap.store.product_support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import com.heytap.store.base.widget.view.OStoreGoodsLabelView;
import com.heytap.store.base.widget.view.PriceTextView;
import com.heytap.store.product_support.widget.DiscountLabelLayout;
import com.heytap.store.product_support.widget.ExposureConstraintLayout;
import com.heytap.store.product_support.viewmodel.RecommendCardViewModel;

import com.heytap.store.sdk.R;

/**
 * Binding of layout pf_product_recomend_one_card_item: a recommended product card (one per row) bound to a RecommendCardViewModel.
 */
public abstract class PfProductRecomendOneCardItemBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel and read during executeBindings; getViewModel returns
     * it as is, so it is null until a model is set.
     */
    @Bindable
    protected RecommendCardViewModel mViewModel;
    @NonNull
    public final ImageView pfProductRecommendCardProductImage;
    @NonNull
    public final ImageView pfProductRecommendCardBtnMore;
    @NonNull
    public final OStoreGoodsLabelView tvGoodsLabel;
    @NonNull
    public final TextView pfProductRecommendCardTitle;
    @NonNull
    public final PriceTextView pfProductRecommendCardPrice;
    @NonNull
    public final DiscountLabelLayout pfProductRecommendCardLabels;
    @NonNull
    public final ExposureConstraintLayout exposureLayout;

    /**
     * Each view argument is stored unchecked; the subclass passes them in from its mapped bindings
     * array, slots 1 through 7, in this order.
     */
    protected PfProductRecomendOneCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView pfProductRecommendCardProductImage, ImageView pfProductRecommendCardBtnMore, OStoreGoodsLabelView tvGoodsLabel, TextView pfProductRecommendCardTitle, PriceTextView pfProductRecommendCardPrice, DiscountLabelLayout pfProductRecommendCardLabels, ExposureConstraintLayout exposureLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductRecommendCardProductImage = pfProductRecommendCardProductImage;
        this.pfProductRecommendCardBtnMore = pfProductRecommendCardBtnMore;
        this.tvGoodsLabel = tvGoodsLabel;
        this.pfProductRecommendCardTitle = pfProductRecommendCardTitle;
        this.pfProductRecommendCardPrice = pfProductRecommendCardPrice;
        this.pfProductRecommendCardLabels = pfProductRecommendCardLabels;
        this.exposureLayout = exposureLayout;
    }

    /**
     * The subclass must store the model and schedule a rebind; nothing is copied to the views
     * until executeBindings runs.
     */
    public abstract void setViewModel(@Nullable RecommendCardViewModel viewModel);

    @Nullable
    public RecommendCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PfProductRecomendOneCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductRecomendOneCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout pf_product_recomend_one_card_item; with attachToRoot false the root only
        // supplies layout parameters.
        return ViewDataBinding.<PfProductRecomendOneCardItemBinding>inflateInternal(inflater, R.layout.pf_product_recomend_one_card_item, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductRecomendOneCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the inflated view is not added to any
        // ViewGroup.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PfProductRecomendOneCardItemBinding bind(@NonNull View view) {
        // For a view that was already inflated from this layout, for example a recycled item view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductRecomendOneCardItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from pf_product_recomend_one_card_item; the
        // layout id is passed so ViewDataBinding can look up the matching binding.
        return (PfProductRecomendOneCardItemBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_recomend_one_card_item);
    }
}
