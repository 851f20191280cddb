/*
 * Concrete binding for the pre-sale extended info layout. It maps five view ids to array slots 1
 * to 5, has mapBindings fill a six-slot array from the root, and passes the slots to the parent in
 * field order. There are no variables and no observed fields. The single dirty bit 0x1 therefore
 * only marks that a pass is due, and executeBindings consumes it.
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
 * Layout pf_product_pre_sell_extend_info_layout: declares no variables.
 */
public class PfProductPreSellExtendInfoLayoutBindingImpl extends PfProductPreSellExtendInfoLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the parent's parameter order, so the constructor passes slots 1
        // through 5 in sequence.
        sViewsWithIds.put(R.id.pf_product_pre_sell_extend_info_deposit, 1);
        sViewsWithIds.put(R.id.pf_product_pre_sell_extend_info_deposit_time, 2);
        sViewsWithIds.put(R.id.pf_product_pre_sell_extend_info_question_logo, 3);
        sViewsWithIds.put(R.id.pf_product_pre_sell_extend_info_retainage, 4);
        sViewsWithIds.put(R.id.pf_product_pre_sell_extend_info_retainage_time, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * -1 makes a fresh object report pending bindings until invalidateAll and then a binding pass
     * reset the flags.
     */
    private long mDirtyFlags = -1L;

    public PfProductPreSellExtendInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PfProductPreSellExtendInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]);
        // Slot 0 is the root, which must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass. hasPendingBindings turns false only after executeBindings has
        // run.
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
        // Accepts any id and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can ever need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass. The lock pairs with the writer in
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
