/*
 * Builds the pf_core_loading_view2 binding by collecting the FrameLayout root and six id-tagged
 * views into a seven-slot array. Six of them are handed to the parent's fields. The layout
 * declares no variables, so the dirty flags set by invalidateAll and cleared by executeBindings
 * only show whether a pass is pending.
 */
package com.heytap.store.base.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.core.R;

/**
 * Layout pf_core_loading_view2: declares no variables.
 */
public class PfCoreLoadingView2BindingImpl extends PfCoreLoadingView2Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow these puts: loading_layout is 1 and center_loading_layout is 2. So the
        // parent's centerLoadingLayout argument reads bindings[2] and loadingLayout reads
        // bindings[1].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.center_loading_layout, 2);
        sViewsWithIds.put(R.id.loaded_error_layout, 3);
        sViewsWithIds.put(R.id.txv_loaded_error_tips, 4);
        sViewsWithIds.put(R.id.txv_loaded_error_tips2, 5);
        sViewsWithIds.put(R.id.button_setting_internet, 6);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits are set at start, so hasPendingBindings returns true before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public PfCoreLoadingView2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus ids 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PfCoreLoadingView2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Reads the flags under the lock used for writes, so it sees the value left by the latest
        // invalidateAll or executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
    }
}
