/*
 * Concrete binding that maps the layout's views into the base class fields and tracks changes to
 * the data variable with dirty bits. setData marks bit 0x1 and schedules a rebind, and
 * invalidateAll sets the flags to 0x2. executeBindings takes and clears the flags under the same
 * lock that hasPendingBindings reads.
 */
package com.heytap.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.core.BR;
import com.heytap.store.sdk.R;

/**
 * Layout activity_pay_success: binds data.
 */
public class ActivityPaySuccessBindingImpl extends ActivityPaySuccessBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root FrameLayout, so
        // there are eight slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pay_success_cl, 1);
        sViewsWithIds.put(R.id.pay_total_price, 2);
        sViewsWithIds.put(R.id.order_des, 3);
        sViewsWithIds.put(R.id.pay_finish, 4);
        sViewsWithIds.put(R.id.pay_order_details, 5);
        sViewsWithIds.put(R.id.pay_back_home, 6);
        sViewsWithIds.put(R.id.pay_ad_image, 7);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityPaySuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an array of 8 entries, using sViewsWithIds to
        // place each view by its id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityPaySuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing observable is watched; this matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag on the FrameLayout in slot 0 is cleared, and then setRootTag records this
        // binding on root.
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
        // Only BR.data is accepted, and any other id returns false. A value of another type fails
        // the cast.
        if (BR.data == variableId) {
            setData((com.heytap.store.payment.viewmodels.PaySuccessModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.payment.viewmodels.PaySuccessModel data) {
        this.mData = data;
        synchronized (this) {
            // Marks the flag under the lock, then notifies observers of BR.data and requests a
            // rebind.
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
        // Snapshot and reset happen together, so a setData during binding leaves its bit set for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.store.payment.viewmodels.PaySuccessModel data = mData;
    }
}
