/*
 * Wires the toolbar layout's eleven views into the parent's fields and keeps only the dirty-flag
 * bookkeeping that a binding requires, since the layout has no variables. The constructor maps the
 * view tree into twelve slots, passes slots 1 to 11 to the parent, keeps slot 0 as the root
 * FrameLayout and marks the binding dirty. executeBindings only clears the mask, so a rebind
 * changes no view.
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
 * Layout pf_product_product_detail_toolbar_layout: declares no variables.
 */
public class PfProductProductDetailToolbarLayoutBindingImpl extends PfProductProductDetailToolbarLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 11 follow the table order. With the root at slot 0 that makes the
        // count of 12 passed to mapBindings.
        sViewsWithIds.put(R.id.pf_product_product_detail_toolbar_layout, 1);
        sViewsWithIds.put(R.id.pf_product_product_detail_back_button, 2);
        sViewsWithIds.put(R.id.tv_search, 3);
        sViewsWithIds.put(R.id.tv_quick_search, 4);
        sViewsWithIds.put(R.id.pf_product_product_detail_product_tab_layout, 5);
        sViewsWithIds.put(R.id.pf_product_product_detail_share, 6);
        sViewsWithIds.put(R.id.pf_product_product_detail_share_rebate_layout, 7);
        sViewsWithIds.put(R.id.pf_product_product_detail_share_rebate_img, 8);
        sViewsWithIds.put(R.id.pf_product_product_detail_share_rebate_anim, 9);
        sViewsWithIds.put(R.id.pf_product_product_detail_share_rebate, 10);
        sViewsWithIds.put(R.id.line, 11);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Every bit is set at creation, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PfProductProductDetailToolbarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PfProductProductDetailToolbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, line comes
        // from slot 11 but is the first view argument.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[11]
                , (android.widget.ImageView) bindings[2]
                , (com.google.android.material.tabs.TabLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (com.airbnb.lottie.LottieAnimationView) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses. hasPendingBindings stays true until
            // executeBindings clears it.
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
        // The variable is ignored, and the call reports true for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and cleared under the lock; nothing is bound afterwards, so the pass only
            // resets the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
