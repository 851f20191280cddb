/*
 * Concrete binding for the integral price bar. It resolves the layout's views into a six-slot
 * array, hands five of them to the parent constructor, and tracks pending work in a bit set.
 * setData stores the value, sets bit 0x1 and asks for a rebind. invalidateAll resets the flags to
 * 0x2, and executeBindings later takes and clears the flags under the same lock.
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
 * Layout pf_product_integral_price_bar: binds data.
 */
public class PfProductIntegralPriceBarBindingImpl extends PfProductIntegralPriceBarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
        // slots 1 to 5 and mapBindings is asked for 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pf_product_price_bar_integral_left_price, 1);
        sViewsWithIds.put(R.id.pf_product_price_bar_integral_middle_price, 2);
        sViewsWithIds.put(R.id.pf_product_price_bar_integral_right_price, 3);
        sViewsWithIds.put(R.id.pf_product_price_bar_integral_extend_tips, 4);
        sViewsWithIds.put(R.id.pf_product_price_bar_integral_activity_view, 5);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public PfProductIntegralPriceBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PfProductIntegralPriceBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in field order, not slot order. For example, the activity view comes
        // first but is slot 5, because sViewsWithIds maps its id to 5.
        super(bindingComponent, root, 0
                , (com.heytap.store.product.productdetail.widget.PriceBarActivityView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then tags the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first binding pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, so a pending 0x1 from setData collapses into 0x2.
            // Either value makes hasPendingBindings return true.
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the writers use, so a flag set from another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the data variable id is accepted. Any other id returns false and changes nothing.
        if (BR.data == variableId) {
            setData((com.heytap.store.product.productdetail.widget.IntegralPriceBarView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.product.productdetail.widget.IntegralPriceBarView data) {
        this.mData = data;
        synchronized (this) {
            // The OR keeps bits that are already set. For instance, a pending 0x2 from
            // invalidateAll becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and there is never a
        // field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the flags and zeroes them in one locked step, so a setData that runs during
            // the pass leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.store.product.productdetail.widget.IntegralPriceBarView data = mData;
    }
}
