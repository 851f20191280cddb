/*
 * Binds a RecommendCardViewModel to the two-per-row recommend card in the same way as the
 * one-per-row card. setViewModel marks bit 1 dirty and requests a rebind. executeBindings then
 * writes the title, the placeholder label, the price, the discount labels and the more button's
 * visibility. The image and exposure views are mapped into fields but are not set by this binding.
 */
package com.heytap.store.product_support.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import com.heytap.store.base.widget.view.OStoreGoodsLabelView;
import com.heytap.store.base.widget.view.PriceTextView;
import com.heytap.store.product_support.widget.DiscountLabelLayout;
import com.heytap.store.product_support.widget.ExposureConstraintLayout;
import com.heytap.store.product_support.viewmodel.RecommendCardViewModel;
import com.heytap.store.product_support.adpter.ProductSupportBindingAdapterKt;

import com.heytap.store.sdk.R;

/**
 * Layout pf_product_recomend_two_card_item: variables viewModel.
 */
public class PfProductRecomendTwoCardItemBindingImpl extends PfProductRecomendTwoCardItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These indexes must match the casts in the private constructor; mapBindings is given 8 so
        // that index 7 fits.
        sViewsWithIds.put(R.id.pf_product_recommend_card_product_image, 1);
        sViewsWithIds.put(R.id.pf_product_recommend_card_btn_more, 2);
        sViewsWithIds.put(R.id.tv_goods_label, 3);
        sViewsWithIds.put(R.id.pf_product_recommend_card_title, 4);
        sViewsWithIds.put(R.id.pf_product_recommend_card_price, 5);
        sViewsWithIds.put(R.id.pf_product_recommend_card_labels, 6);
        sViewsWithIds.put(R.id.exposure_layout, 7);
    }

    /**
     * All bits set, so hasPendingBindings is true from construction onward.
     */
    private long mDirtyFlags = -1L;

    public PfProductRecomendTwoCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PfProductRecomendTwoCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fail if the layout's views at these ids change type.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (OStoreGoodsLabelView) bindings[3], (TextView) bindings[4], (PriceTextView) bindings[5], (DiscountLabelLayout) bindings[6], (ExposureConstraintLayout) bindings[7]);
        setRootTag(root);
        // Forces one binding pass after construction; with no model set, that pass only clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The id is ignored: null clears the model, a RecommendCardViewModel sets it, and anything
        // else is refused with false.
        if (variable == null || variable instanceof RecommendCardViewModel) {
            setViewModel((RecommendCardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RecommendCardViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // A single flag bit stands for the whole model, so every view is rewritten on each
            // change.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared first, so a model set while this pass runs marks the binding dirty again.
            mDirtyFlags = 0;
        }
        RecommendCardViewModel vm = mViewModel;
        // A null model leaves the views unchanged rather than clearing them.
        if (vm == null) return;
        pfProductRecommendCardTitle.setText(vm.getTitle());
        tvGoodsLabel.setVisibility(vm.getPlaceholderLabelVis());
        // Both the label and the price are derived from the same data object by the binding
        // adapter functions.
        ProductSupportBindingAdapterKt.bindPlaceholderLabel(tvGoodsLabel, vm.getData());
        ProductSupportBindingAdapterKt.bindPriceConfig(pfProductRecommendCardPrice, vm.getData());
        ProductSupportBindingAdapterKt.bindLabels(pfProductRecommendCardLabels, vm.getLabels());
        pfProductRecommendCardBtnMore.setVisibility(vm.getNoInterestedVis());
    }
}
