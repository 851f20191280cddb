/*
 * Concrete binding for the delivery address dialog. It maps three views by id, hands them to the
 * superclass and routes the one variable, data, through setData. A dirty mask under
 * synchronized(this) tracks pending work with two bits: 0x1 is set when data changes and 0x2 by
 * invalidateAll. Either call schedules a rebind. executeBindings takes and clears the mask before
 * reading data.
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
 * Layout pf_product_detail_delivery_address_dialog_layout: binds data.
 */
public class PfProductDetailDeliveryAddressDialogLayoutBindingImpl extends PfProductDetailDeliveryAddressDialogLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ImageView, RecyclerView and TextView ids take slots 1 to 3 after the root in slot 0,
        // so mapping needs 4 slots.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.pf_product_detail_delivery_list, 2);
        sViewsWithIds.put(R.id.pf_product_detail_delivery_dialog_enter, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces the mask with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PfProductDetailDeliveryAddressDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PfProductDetailDeliveryAddressDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes ivClose, slot 3 pfProductDetailDeliveryDialogEnter and slot 2
        // pfProductDetailDeliveryList. This follows the superclass parameter order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so invalidateAll then setData gives 0x3. In the reverse
            // order the mask becomes 0x2 and the data bit is dropped.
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
        // Dispatches by property id. BR.data routes to setData and returns true. Any other id is
        // left alone and returns false, so the caller knows it was not applied. For BR.data, a
        // value that is not a DeliveryAddressViewModel throws ClassCastException at the cast.
        if (BR.data == variableId) {
            setData((com.heytap.store.product.productdetail.viewmodel.DeliveryAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.product.productdetail.viewmodel.DeliveryAddressViewModel data) {
        this.mData = data;
        synchronized (this) {
            // OR keeps an invalidate bit already set instead of replacing it.
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners registered on this binding hear about the new value before the
        // rebind is requested.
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
            // Read and zeroed under the lock, so a setter that runs during this pass sets its bit
            // for the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field after the lock is released, so it sees whatever setData last stored.
        com.heytap.store.product.productdetail.viewmodel.DeliveryAddressViewModel data = mData;
    }
}
