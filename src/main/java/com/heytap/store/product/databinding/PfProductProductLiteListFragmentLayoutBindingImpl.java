/*
 * Implements the fragment list binding. Construction maps the tree into three slots (root, refresh
 * layout, list), passes the two ID'd views up, and marks everything dirty. setData and setVariable
 * store the view model, set bit 0x1 and request a rebind; invalidateAll sets the full-refresh bit
 * 0x2. executeBindings takes and clears the mask under the object lock and reads the model.
 */
package com.heytap.store.product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.product.BR;
import com.heytap.store.sdk.R;

/**
 * Layout pf_product_product_lite_list_fragment_layout: binds data.
 */
public class PfProductProductLiteListFragmentLayoutBindingImpl extends PfProductProductLiteListFragmentLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_lite_refresh, 1);
        // The list is mapped to slot 2 and the refresh layout to slot 1; together with root slot 0
        // this gives the array size of 3.
        sViewsWithIds.put(R.id.product_lite_rv, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Every bit is set at first, so the binding is pending from the moment it is constructed.
     */
    private long mDirtyFlags = -1L;

    public PfProductProductLiteListFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PfProductProductLiteListFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.heytap.store.base.widget.refresh.OStoreSmartRefreshLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root's layout tag after mapping has read it.
        this.mboundView0.setTag(null);
        // Saves this binding on the root for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the mask instead of OR-ing: 0x3 becomes 0x2, since a full refresh
            // covers the model bit.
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
        // Any id other than data returns false and changes nothing.
        if (BR.data == variableId) {
            // The cast fails with ClassCastException for an object that is not a
            // ProductLiteListViewModel; null is accepted.
            setData((com.heytap.store.product.productlite.viewmodel.ProductLiteListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.product.productlite.viewmodel.ProductLiteListViewModel data) {
        this.mData = data;
        synchronized (this) {
            // Example: a fresh binding has mask 0x2. setData makes it 0x3; executeBindings then
            // copies 0x3 and stores 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // Asks for a rebind after the dirty bit is set, so the scheduled pass sees the new bit.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, there is no observed field whose change could arrive
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Swapped under the lock so a concurrent setData either lands in this pass or sets a
            // bit for the next one.
            mDirtyFlags = 0;
        }
        com.heytap.store.product.productlite.viewmodel.ProductLiteListViewModel data = mData;
    }
}
