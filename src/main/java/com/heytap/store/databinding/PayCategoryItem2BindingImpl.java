/*
 * Concrete binding for pay_category_item2: it finds the eight views through a table of id-to-slot
 * pairs and passes them to the abstract parent. Because no variables are declared, the only
 * pending work is the full invalidation bit. invalidateAll sets that bit and executeBindings
 * clears it under the object's lock, while hasPendingBindings reports whether the mask is still
 * nonzero.
 */
package com.heytap.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

/**
 * Layout pay_category_item2: declares no variables.
 */
public class PayCategoryItem2BindingImpl extends PayCategoryItem2Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 8 and slot 0 holds the root LinearLayout, so mapBindings is asked
        // for 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pay_icon, 1);
        sViewsWithIds.put(R.id.pay_name, 2);
        sViewsWithIds.put(R.id.pay_official_mark, 3);
        sViewsWithIds.put(R.id.pay_mark, 4);
        sViewsWithIds.put(R.id.pay_enable_txt, 5);
        sViewsWithIds.put(R.id.pay_select, 6);
        sViewsWithIds.put(R.id.pay_limit, 7);
        sViewsWithIds.put(R.id.pay_inner_list, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with all bits set, so a first binding is pending before invalidateAll narrows the
     * mask to 0x1.
     */
    private long mDirtyFlags = -1L;

    public PayCategoryItem2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PayCategoryItem2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's alphabetical order. For example, payEnableTxt comes first
        // and uses slot 5, where pay_enable_txt was put.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.CheckBox) bindings[6]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that later lookups from the view find it.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the mask in one locked step, after which hasPendingBindings returns
        // false until invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
