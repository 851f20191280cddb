/*
 * Implements the lite activity binding. The constructor maps the inflated tree into an array,
 * passes the container to the superclass and marks everything dirty. setData and setVariable store
 * the model, set a dirty bit and request a rebind. executeBindings later takes and clears the bits
 * under the object lock. The mask uses two bits: 0x1 for the model and 0x2 for a full refresh.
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
 * Layout pf_product_product_lite_activity: binds data.
 */
public class PfProductProductLiteActivityBindingImpl extends PfProductProductLiteActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The container goes to slot 1 of the mapped array and the root takes slot 0, which is why
        // mapBindings is given size 2 below.
        sViewsWithIds.put(R.id.product_lite_list_fragment_container, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the mask.
     */
    private long mDirtyFlags = -1L;

    public PfProductProductLiteActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PfProductProductLiteActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the layout tag from the root once mapBindings has used it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is assigned, not OR-ed: a pending model bit is replaced by the full-refresh
            // bit, which covers it.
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
        // Only the data id is handled; any other id leaves the binding unchanged and returns
        // false.
        if (BR.data == variableId) {
            // The cast throws ClassCastException if variable is not a BaseViewModel; null passes
            // through and clears the model.
            setData((com.heytap.store.platform.mvvm.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.platform.mvvm.BaseViewModel data) {
        this.mData = data;
        synchronized (this) {
            // Example: after construction the mask is 0x2. setData makes it 0x3, and the next
            // executeBindings reads 0x3 and resets the mask to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable is registered and no change is
        // ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setData that runs after this point sets a fresh bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.heytap.store.platform.mvvm.BaseViewModel data = mData;
    }
}
