/*
 * Binds the home root fragment layout: the tagged views are mapped into fixed slots and handed to
 * the base binding as typed fields, and one HomeRootViewModel variable is held. A 64-bit dirty
 * mask records what changed. setData sets bit 0x1, invalidateAll replaces the mask with 0x2, and
 * executeBindings takes and clears it under the object's lock. hasPendingBindings reports any
 * nonzero mask.
 */
package com.heytap.store.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.core.BR;
import com.heytap.store.sdk.R;

/**
 * Layout pf_home_root_fragment_layout: binds data.
 */
public class PfHomeRootFragmentLayoutBindingImpl extends PfHomeRootFragmentLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the array built by mapBindings. Slot 0 is the root
        // FrameLayout, so tagged views start at 1, and the constructor's casts must use the same
        // numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_view_pager, 1);
        sViewsWithIds.put(R.id.root_tab_fade_foreground, 2);
        sViewsWithIds.put(R.id.root_topbar_bg, 3);
        sViewsWithIds.put(R.id.root_tab_layout, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with all bits set, so the binding counts as dirty even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public PfHomeRootFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the slot count: the root plus the four tagged views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PfHomeRootFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (com.google.android.material.tabs.TabLayout) bindings[4]
                , (android.view.View) bindings[3]
                , (androidx.viewpager.widget.ViewPager) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 from setData is replaced by this
            // full-rebind bit.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only the data id is accepted. Any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (BR.data == variableId) {
            setData((com.heytap.store.homemodule.viewmodel.HomeRootViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.homemodule.viewmodel.HomeRootViewModel data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared inside the lock. A setData that arrives during the pass then sets
            // a fresh bit and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.store.homemodule.viewmodel.HomeRootViewModel data = mData;
    }
}
