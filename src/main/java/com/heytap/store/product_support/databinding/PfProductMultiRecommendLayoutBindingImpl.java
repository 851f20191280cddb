/*
 * Binds a layout that declares no variables. Its constructor maps the root's view tree into a
 * three-slot array and passes slots 1 and 2, a LinearLayout and a COUITabLayout, to the base
 * binding. It then tags the root and marks itself dirty. With nothing to bind, executeBindings
 * only clears the dirty flag, and setVariable accepts any id.
 */
package com.heytap.store.product_support.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import com.coui.appcompat.tablayout.COUITabLayout;

import com.heytap.store.sdk.R;

/**
 * Layout pf_product_multi_recommend_layout: declares no variables.
 */
public class PfProductMultiRecommendLayoutBindingImpl extends PfProductMultiRecommendLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The indexes given here must match the casts of bindings[1] and bindings[2] in the
        // private constructor.
        sViewsWithIds.put(R.id.pf_product_multi_tab_parent, 1);
        sViewsWithIds.put(R.id.pf_product_recommend_tab_layout, 2);
    }

    /**
     * Starting at -1 sets every bit, so the binding reports pending work even before the
     * constructor's invalidateAll narrows it to bit 1.
     */
    private long mDirtyFlags = -1L;

    public PfProductMultiRecommendLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 must exceed the highest slot index, 2, placed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PfProductMultiRecommendLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (COUITabLayout) bindings[2]);
        setRootTag(root);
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
        // Returns true for every id and value although nothing is stored, so callers never see a
        // variable rejected.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
