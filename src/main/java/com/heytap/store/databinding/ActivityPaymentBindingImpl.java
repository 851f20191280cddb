/*
 * Supplies the concrete activity_payment binding: it finds the layout's views once, passes them to
 * the abstract parent and tracks pending work in a dirty bit mask. A static table pairs each view
 * id with a slot in the array that mapBindings fills, and the constructor reads those slots back
 * in the order the parent's constructor expects. setData and invalidateAll set bits and ask for a
 * rebind. executeBindings later takes and clears the mask under the object's lock, and
 * hasPendingBindings checks that same mask.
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
 * Layout activity_payment: binds data.
 */
public class ActivityPaymentBindingImpl extends ActivityPaymentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root LinearLayout, so the nine ids use slots 1 to 9 and
        // mapBindings is given a size of 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.pay_price_mart, 2);
        sViewsWithIds.put(R.id.pay_price, 3);
        sViewsWithIds.put(R.id.pay_price_end, 4);
        sViewsWithIds.put(R.id.pay_time, 5);
        sViewsWithIds.put(R.id.pay_recyclerview, 6);
        sViewsWithIds.put(R.id.pay_to_pay, 7);
        sViewsWithIds.put(R.id.pay_btn_text, 8);
        sViewsWithIds.put(R.id.pay_btn_sub_text, 9);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, so a binding is pending from the start. Bit 0x1 marks a new data
     * value and 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ActivityPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order, so the slot numbers jump. For example,
        // payBtnSubText comes first and takes slot 9 because pay_btn_sub_text was put at 9 in
        // sViewsWithIds.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than ORing into it, so any earlier 0x1 bit is folded into
            // the full invalidation.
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
        // Only the data variable is known here. Its value is cast to PaymentModel, so an object of
        // another type throws ClassCastException; any other id returns false and changes nothing.
        if (BR.data == variableId) {
            setData((com.heytap.store.payment.viewmodels.PaymentModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.payment.viewmodels.PaymentModel data) {
        this.mData = data;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to read and zero the mask, so a
            // change made during a rebind is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because this binding observes no fields, which matches the
        // count of 0 passed to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing in one locked block makes hasPendingBindings report false
            // until the next setData or invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.store.payment.viewmodels.PaymentModel data = mData;
    }
}
