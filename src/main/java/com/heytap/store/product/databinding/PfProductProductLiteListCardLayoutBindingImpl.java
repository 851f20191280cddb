/*
 * Implements the card binding. mapBindings walks the inflated tree and fills an eight-slot array,
 * with the root at index 0 and the seven ID'd views at the indexes set in the static table. The
 * constructor casts those slots into the superclass fields, tags the root and marks itself dirty.
 * With no variables the dirty mask has a single bit, 0x1: invalidateAll sets it and
 * executeBindings clears it without pushing any value to the views.
 */
package com.heytap.store.product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

/**
 * Layout pf_product_product_lite_list_card_layout: declares no variables.
 */
public class PfProductProductLiteListCardLayoutBindingImpl extends PfProductProductLiteListCardLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 7 decide which array slot each ID'd view lands in; a duplicate index would
        // send two ids to one slot.
        sViewsWithIds.put(R.id.product_lite_card, 1);
        sViewsWithIds.put(R.id.product_lite_card_rv, 2);
        sViewsWithIds.put(R.id.product_lite_card_indicator, 3);
        sViewsWithIds.put(R.id.product_lite_card_side_label, 4);
        sViewsWithIds.put(R.id.product_lite_pricebar_view, 5);
        sViewsWithIds.put(R.id.product_lite_card_title, 6);
        sViewsWithIds.put(R.id.product_lite_card_buttons_group, 7);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts as all ones, so hasPendingBindings is true before invalidateAll sets the mask to 0x1.
     */
    private long mDirtyFlags = -1L;

    public PfProductProductLiteListCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root plus the seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PfProductProductLiteListCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: product_lite_card_buttons_group maps to 7, so bindings[7] becomes the
        // OrderButtonView argument, second in the list.
        super(bindingComponent, root, 0
                , (com.heytap.store.product.productlite.widget.ProductLiteListCard) bindings[1]
                , (com.heytap.store.product.productdetail.widget.OrderButtonView) bindings[7]
                , (com.heytap.store.product.productlite.widget.IndicatorTextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (com.heytap.store.product.productdetail.widget.PriceBarView) bindings[5]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the root's layout tag once mapping has used it.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding return this object from the root view.
        setRootTag(root);
        // Sets the single bit and schedules executeBindings through requestRebind.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is reported as set while nothing is stored
        // or rebound.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed up is 0, so nothing is observed and no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask makes hasPendingBindings false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
