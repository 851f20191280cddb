/*
 * Binding for a layout holding a brand video view and a brand info view. It is built from a root
 * array, with the video view at slot 0 and the info view at slot 1. It has no variables, so
 * executeBindings only clears the dirty flag, onFieldChange reports no change and setVariable
 * returns true for any id.
 */
package com.heytap.store.product.businessbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.product.businessbase.view.SearchBrandInfoLayout;
import com.heytap.store.product.businessbase.view.SearchBrandVideoLayout;

public class PfProductSearchBrandLayoutBindingImpl extends PfProductSearchBrandLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so a pass is pending until executeBindings first clears it.
     */
    private long mDirtyFlags = -1L;

    public PfProductSearchBrandLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, and hasPendingBindings stays true until the next pass.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private PfProductSearchBrandLayoutBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0, (SearchBrandInfoLayout) bindings[1], (SearchBrandVideoLayout) bindings[0]);
        // Both view tags are cleared before the root tag is set and invalidateAll marks the
        // binding dirty.
        this.searchBrandInfo.setTag(null);
        this.searchBrandVideo.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
