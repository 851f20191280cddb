/*
 * Fills the one-half store binding from its view tree. mapBindings gathers six slots: the root,
 * four tagged views and the included header binding. The constructor casts each slot into the base
 * fields. With no variables, the dirty mask marks only full invalidation, and each state call also
 * reaches the header binding.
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
 * Layout pf_home_store_one_half_layout: declares no variables.
 */
public class PfHomeStoreOneHalfLayoutBindingImpl extends PfHomeStoreOneHalfLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The header include sits under the root in slot 0 and its binding takes slot 2. The
        // tagged views fill slots 1 and 3 to 5, and the casts below read those same indexes.
        sIncludes.setIncludes(0, new String[] {"pf_home_item_header_layout"}, new int[] {2}, new int[] {R.layout.pf_home_item_header_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_outer_bg, 1);
        sViewsWithIds.put(R.id.item_title, 3);
        sViewsWithIds.put(R.id.item_second_title, 4);
        sViewsWithIds.put(R.id.item_list, 5);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PfHomeStoreOneHalfLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PfHomeStoreOneHalfLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order. The list comes from slot 5
        // while the outer background comes from slot 1.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (PfHomeItemHeaderLayoutBinding) bindings[2]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the header a child of this binding, so it is rebound as part of this binding's
        // pass.
        setContainedBinding(this.multiTypeHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        // A full invalidation also marks the header dirty, so both layouts refresh together.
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
        // Reports pending work when only the header has changes, even though this binding's mask
        // may already be zero.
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
        // The header gets the same lifecycle owner, so both bindings observe the same owner.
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
        // There are no expressions here, so each pass only executes the header's pending bindings.
        executeBindingsOn(multiTypeHeader);
    }
}
