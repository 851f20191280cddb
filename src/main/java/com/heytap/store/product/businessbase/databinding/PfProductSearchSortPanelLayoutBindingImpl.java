/*
 * Concrete binding for the sort panel. One mapping pass finds the seven exposed child views by id
 * and hands them to the superclass. The class declares no variables or observed fields. A dirty
 * mask guarded by synchronized(this) is the only mutable state. invalidateAll sets it and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.heytap.store.product.businessbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

/**
 * Layout pf_product_search_sort_panel_layout: declares no variables.
 */
public class PfProductSearchSortPanelLayoutBindingImpl extends PfProductSearchSortPanelLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the bindings array. Slot 0 is reserved for the root, so
        // numbering starts at 1, and the highest slot, 7, fixes the array size of 8 requested
        // below.
        sViewsWithIds.put(R.id.search_sort_panel_comprehensive_tv, 1);
        sViewsWithIds.put(R.id.search_sort_panel_newest_tv, 2);
        sViewsWithIds.put(R.id.search_sort_panel_price_layout, 3);
        sViewsWithIds.put(R.id.search_sort_panel_price_tv, 4);
        sViewsWithIds.put(R.id.search_sort_panel_price_ascending_icon, 5);
        sViewsWithIds.put(R.id.search_sort_panel_price_descending_icon, 6);
        sViewsWithIds.put(R.id.search_sort_panel_filter_tv, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces the mask with 0x1.
     */
    private long mDirtyFlags = -1L;

    public PfProductSearchSortPanelLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PfProductSearchSortPanelLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order. For example, the
        // filter text view sits in slot 7 but is the second view argument, so it becomes
        // searchSortPanelFilterTv.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag left over from mapping. setRootTag then records this binding on
        // the root view.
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and claims success, because there is no variable to store.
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
