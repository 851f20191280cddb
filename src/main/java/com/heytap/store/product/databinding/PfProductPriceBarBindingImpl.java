/*
 * Keeps the price bar's left and right price text colours in step with two LiveData values exposed
 * by the bound data object. setData stores the object and raises dirty bit 0x1. invalidateAll, and
 * any change in an observed LiveData, raise bit 0x2. Each of these paths then asks for a rebind.
 * executeBindings takes and clears the flags under the lock and, when any bit was set, reads both
 * colours through observeLive, which subscribes the shared observer once per LiveData while a
 * lifecycle owner is present. setLifecycleOwner drops every subscription and forces a full rebind,
 * so the next pass subscribes again under the new owner.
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
 * Layout pf_product_price_bar: binds data.
 */
public class PfProductPriceBarBindingImpl extends PfProductPriceBarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The root sits at slot 0 of the bindings array, so the four id-tagged children take slots
        // 1 to 4; the total of 5 passed to mapBindings has to match.
        sViewsWithIds.put(R.id.pf_product_price_bar_left_price, 1);
        sViewsWithIds.put(R.id.pf_product_price_bar_right_price, 2);
        sViewsWithIds.put(R.id.pf_product_price_bar_extend_tips, 3);
        sViewsWithIds.put(R.id.pf_product_price_bar_activity_view, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PfProductPriceBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PfProductPriceBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast has to match the view type at that slot in the layout; a mismatch throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
                , (com.heytap.store.product.productdetail.widget.PriceBarActivityView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
        if (BR.data == variableId) {
            setData((com.heytap.store.product.productdetail.widget.PriceBarView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.product.productdetail.widget.PriceBarView data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * Holds each LiveData currently observed through mLiveObserver, so observeLive skips one that
     * is already subscribed and repeated rebinds never add a second observer.
     */
    private final java.util.List<androidx.lifecycle.LiveData<?>> mObservedLive = new java.util.ArrayList<>();
    private final androidx.lifecycle.Observer<Object> mLiveObserver = value -> {
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    };

    /** Reads a LiveData that the layout binds; with a lifecycle owner, rebinds when it changes. */
    private <T> T observeLive(@Nullable androidx.lifecycle.LiveData<T> liveData) {
        if (liveData == null) {
            return null;
        }
        androidx.lifecycle.LifecycleOwner owner = getLifecycleOwner();
        // Without an owner the value is still read but no subscription is made, so later changes
        // trigger no rebind until an owner is set and the next pass subscribes.
        if (owner != null && !mObservedLive.contains(liveData)) {
            mObservedLive.add(liveData);
            liveData.observe(owner, mLiveObserver);
        }
        return liveData.getValue();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        for (androidx.lifecycle.LiveData<?> liveData : mObservedLive) {
            liveData.removeObserver(mLiveObserver);
        }
        // Emptied before the owner changes, so the executeBindings pass that follows the
        // invalidateAll below subscribes every LiveData again under the new owner.
        mObservedLive.clear();
        super.setLifecycleOwner(lifecycleOwner);
        invalidateAll();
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
        com.heytap.store.product.productdetail.widget.PriceBarView data = mData;
        // Example: a setData right after construction leaves 0x2 | 0x1 = 0x3, which is nonzero, so
        // both colours are read. A null colour, or a null data object, leaves that TextView's
        // current colour untouched.
        if (dirtyFlags != 0) {
            Integer leftColor = data != null ? observeLive(data.getLeftPriceTextColor()) : null;
            Integer rightColor = data != null ? observeLive(data.getRightPriceTextColor()) : null;
            if (leftColor != null) pfProductPriceBarLeftPrice.setTextColor(leftColor);
            if (rightColor != null) pfProductPriceBarRightPrice.setTextColor(rightColor);
        }
    }
}
