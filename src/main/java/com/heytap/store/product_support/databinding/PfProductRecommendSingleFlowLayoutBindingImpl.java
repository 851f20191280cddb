/*
 * Binds a layout that declares no variables. Its constructor maps the view tree into four slots
 * and passes slots 1 to 3 to the base class: the title row, the title text and the list. Rebinding
 * only clears the dirty flag, because no view takes its value from data here.
 */
package com.heytap.store.product_support.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.heytap.store.base.widget.recyclerview.ChildRecyclerView;

import com.heytap.store.sdk.R;

/**
 * Layout pf_product_recommend_single_flow_layout: declares no variables.
 */
public class PfProductRecommendSingleFlowLayoutBindingImpl extends PfProductRecommendSingleFlowLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot indexes must match the casts in the private constructor; the array size 4 passed to
        // mapBindings exceeds the highest index, 3.
        sViewsWithIds.put(R.id.pf_product_recommend_single_flow_title_layout, 1);
        sViewsWithIds.put(R.id.pf_product_recommend_single_flow_title, 2);
        sViewsWithIds.put(R.id.pf_product_recommend_single_flow_list, 3);
    }

    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PfProductRecommendSingleFlowLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PfProductRecommendSingleFlowLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list slot must hold a ChildRecyclerView in the layout, or this cast throws.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (ChildRecyclerView) bindings[3]);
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
        // Any id and value are accepted and dropped, since there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, after which hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
