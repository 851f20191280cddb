/*
 * Connects the select-product dialog layout to its abstract binding. The constructor maps the
 * inflated view tree into a 16-slot array, hands fifteen typed views to the superclass, and then
 * marks the binding dirty. One long holds the pending state: invalidateAll sets bit 0x2, setData
 * sets bit 0x1, and every read or write of it is synchronized on this. Both setters schedule a
 * rebind, and executeBindings later takes and clears the flags. setVariable is the generic entry
 * point and routes only the data variable into setData.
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
 * Layout pf_product_product_detail_dialog_select_product: binds data.
 */
public class PfProductProductDetailDialogSelectProductBindingImpl extends PfProductProductDetailDialogSelectProductBinding {
    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids use slots 1 to 15; for example, iv_close lands in slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_select_product, 1);
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.iv_large, 3);
        sViewsWithIds.put(R.id.product_ji_fen_value_view, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.tv_no_stock, 7);
        sViewsWithIds.put(R.id.tv_des, 8);
        sViewsWithIds.put(R.id.tv_tags, 9);
        sViewsWithIds.put(R.id.pf_product_dialog_order_button, 10);
        sViewsWithIds.put(R.id.container_add_buy, 11);
        sViewsWithIds.put(R.id.add_cart_success_title_ghost, 12);
        sViewsWithIds.put(R.id.add_buy_rcv, 13);
        sViewsWithIds.put(R.id.add_buy_continue_shopping, 14);
        sViewsWithIds.put(R.id.tv_go_cart, 15);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1L with all bits set, so pending bindings are reported even before the
     * constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PfProductProductDetailDialogSelectProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 is the array length: the root slot plus the fifteen ids in the table. Adding an
        // id needs both a table entry and a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PfProductProductDetailDialogSelectProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order, so slot 14 is
        // passed first and slot 15 second to last. Swapping two of them puts the wrong view into a
        // field or fails its cast.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (androidx.cardview.widget.CardView) bindings[2]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (com.heytap.store.product.productdetail.widget.DialogOrderButtonView) bindings[10]
                , (com.heytap.store.product.productdetail.widget.ProductJiFenValueView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag left from layout mapping on this view. setRootTag then stores this
        // binding on root so it can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2 and schedules the first binding pass.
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
        // Any other id returns false and changes no flags. A value of the wrong type throws
        // ClassCastException at the cast, while null passes through.
        if (BR.data == variableId) {
            setData((com.heytap.store.product.productdetail.viewmodel.SelectProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.product.productdetail.viewmodel.SelectProductViewModel data) {
        this.mData = data;
        synchronized (this) {
            // The OR keeps any pending 0x2. Right after construction the flags are 0x2, setData
            // makes them 0x3, and the next executeBindings clears both to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the superclass was given a local field count of 0 and no
        // observable field is watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the same lock means a setData that arrives after this block
        // sets its bit again and causes another pass, so its bit is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.store.product.productdetail.viewmodel.SelectProductViewModel data = mData;
    }
}
