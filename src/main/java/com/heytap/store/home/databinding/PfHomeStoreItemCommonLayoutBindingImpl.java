/*
 * Fills the common store item binding from its view tree. mapBindings places the root, five tagged
 * views and the included header binding into seven slots, and the constructor casts each slot into
 * the base fields. The layout declares no variables, so the dirty mask tracks only full
 * invalidation. Invalidation, pending checks, lifecycle owner and binding passes are all passed on
 * to the header binding, so both stay in step.
 */
package com.heytap.store.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

/**
 * Layout pf_home_store_item_common_layout: declares no variables.
 */
public class PfHomeStoreItemCommonLayoutBindingImpl extends PfHomeStoreItemCommonLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits under slot 0, the root, and its binding lands in slot 3. The tagged
        // views take slots 1, 2 and 4 to 6, matching the casts in the constructor.
        sIncludes.setIncludes(0, new String[] {"pf_home_item_header_layout"}, new int[] {3}, new int[] {R.layout.pf_home_item_header_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_outer_bg, 1);
        sViewsWithIds.put(R.id.item_inner_bg, 2);
        sViewsWithIds.put(R.id.item_title, 4);
        sViewsWithIds.put(R.id.item_second_title, 5);
        sViewsWithIds.put(R.id.item_list, 6);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PfHomeStoreItemCommonLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PfHomeStoreItemCommonLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (PfHomeItemHeaderLayoutBinding) bindings[3]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the header as a child binding, so its rebinds are tied to this binding's pass.
        setContainedBinding(this.multiTypeHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        // Invalidating the header too means a full rebind here also refreshes the included layout.
        multiTypeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's own mask is
        // clear.
        if (multiTypeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the header observes the same owner as this binding.
        multiTypeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so the pass only runs the header's pending
        // bindings.
        executeBindingsOn(multiTypeHeader);
    }
}
