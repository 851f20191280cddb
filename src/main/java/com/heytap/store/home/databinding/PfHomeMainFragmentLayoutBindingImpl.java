/*
 * Connects a HomeMainViewModel to the home main fragment layout and maps its five views that have
 * ids. setData and setVariable store the view model, set dirty bit 0x1 and request a rebind, while
 * invalidateAll sets 0x2. executeBindings takes and clears the bits and reads mData, but writes
 * nothing to any view, so a pass only resets the pending state.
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
 * Layout pf_home_main_fragment_layout: binds data.
 */
public class PfHomeMainFragmentLayoutBindingImpl extends PfHomeMainFragmentLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_store_banner_head_container, 1);
        sViewsWithIds.put(R.id.home_store_banner_head_image, 2);
        sViewsWithIds.put(R.id.home_store_refresh_layout, 3);
        sViewsWithIds.put(R.id.home_store_main_rv, 4);
        // Slots 1 to 5, plus the root in slot 0, need an array of 6.
        sViewsWithIds.put(R.id.main_recommend_scroll_top, 5);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PfHomeMainFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PfHomeMainFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The refresh layout is slot 3 and the list is slot 4, but the base constructor takes the
        // list first, so slot 4 comes before slot 3.
        super(bindingComponent, root, 0
                , (com.heytap.store.homemodule.view.HomeRefreshBackgroundLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (com.heytap.store.base.widget.recyclerview.ParentRecyclerView) bindings[4]
                , (com.heytap.store.base.widget.refresh.OStoreSmartRefreshLayout) bindings[3]
                , (android.widget.ImageView) bindings[5]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Any other id returns false and leaves mData as it is.
        if (BR.data == variableId) {
            setData((com.heytap.store.homemodule.viewmodel.HomeMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.homemodule.viewmodel.HomeMainViewModel data) {
        this.mData = data;
        synchronized (this) {
            // Example: after the constructor's 0x2, setData makes the flags 0x3, and the next pass
            // reads 3 and resets them to 0.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for BR.data on this binding before the rebind is
        // scheduled.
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
            dirtyFlags = mDirtyFlags;
            // After this, hasPendingBindings returns false until another setter call or
            // invalidateAll.
            mDirtyFlags = 0;
        }
        com.heytap.store.homemodule.viewmodel.HomeMainViewModel data = mData;
    }
}
