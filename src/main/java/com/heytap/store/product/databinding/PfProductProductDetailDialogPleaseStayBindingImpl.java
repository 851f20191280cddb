/*
 * Concrete binding for the please-stay dialog. It finds seventeen views by id, stores them in an
 * eighteen-slot array with the FrameLayout root in slot 0, and passes them to the abstract parent
 * in the order it expects. Its state is a long of dirty bits guarded by the instance lock: 0x1 for
 * a changed view model and 0x2 for a full invalidation. setData and invalidateAll set bits and
 * request a rebind. executeBindings takes the bits and clears them, after which hasPendingBindings
 * reports false.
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
 * Layout pf_product_product_detail_dialog_please_stay: binds data.
 */
public class PfProductProductDetailDialogPleaseStayBindingImpl extends PfProductProductDetailDialogPleaseStayBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 17 follow layout order; the constructor reads each view from exactly these
        // slots, so adding or reordering an entry means updating both places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container_all, 1);
        sViewsWithIds.put(R.id.bg_top_iv, 2);
        sViewsWithIds.put(R.id.close_btn, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.product_title, 5);
        sViewsWithIds.put(R.id.time_iv, 6);
        sViewsWithIds.put(R.id.link_iv, 7);
        sViewsWithIds.put(R.id.preferential_info_rv, 8);
        sViewsWithIds.put(R.id.product_rv, 9);
        sViewsWithIds.put(R.id.change_tv, 10);
        sViewsWithIds.put(R.id.change_iv, 11);
        sViewsWithIds.put(R.id.btn_ll, 12);
        sViewsWithIds.put(R.id.cancel_tv, 13);
        sViewsWithIds.put(R.id.stay_tv, 14);
        sViewsWithIds.put(R.id.change_bottom_tv, 15);
        sViewsWithIds.put(R.id.bottom_close_tv, 16);
        sViewsWithIds.put(R.id.bg_bottom_iv, 17);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PfProductProductDetailDialogPleaseStayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the seventeen mapped ids plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private PfProductProductDetailDialogPleaseStayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow field order while indices follow the table, so the two orders differ:
        // bgBottomIv comes from slot 17 and bgTopIv from slot 2, for example.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[16]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[4]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout used to mark the root for mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops a pending 0x1 in favour of the full-invalidate bit.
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
        // Only BR.data is accepted; any other id returns false. A value that is not a
        // PleaseStayViewModel fails at the cast.
        if (BR.data == variableId) {
            setData((com.heytap.store.base.core.vm.PleaseStayViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.base.core.vm.PleaseStayViewModel data) {
        this.mData = data;
        synchronized (this) {
            // OR keeps an invalidate bit that is still pending; for example, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.data are told before the rebind is requested.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count is 0 and nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A read and reset in one locked block, so a setData that runs at the same time is either
        // consumed in this pass or left for the next.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.store.base.core.vm.PleaseStayViewModel data = mData;
    }
}
