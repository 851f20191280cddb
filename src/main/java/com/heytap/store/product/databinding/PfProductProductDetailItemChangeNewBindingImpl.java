/*
 * Binds a trade-in row to a ChangeNewViewHolder; the row is a FrameLayout root holding one text
 * view. Calling setData, or a change in the holder's entity LiveData, sets bits in mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears those bits under the lock and reads the
 * entity's current value. With no entity it hides the root; otherwise it shows the root with a
 * label built from the price prefix and future price. LiveData subscriptions are listed in
 * mObservedLive and dropped whenever the lifecycle owner changes.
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
import com.heytap.store.product.productdetail.data.bean.ChangeNewBean;

/**
 * Layout pf_product_product_detail_item_change_new: binds data.
 */
public class PfProductProductDetailItemChangeNewBindingImpl extends PfProductProductDetailItemChangeNewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the array that mapBindings fills; slot 0 is always the root view.
        sViewsWithIds.put(R.id.product_change_new_text, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Bit 0x1 marks a new holder, and bit 0x2 marks a full refresh or a LiveData change. Any
     * nonzero value makes hasPendingBindings true. It starts at -1, with every bit set, until the
     * constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;

    public PfProductProductDetailItemChangeNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 2 covers the root plus the single view listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PfProductProductDetailItemChangeNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after the views are assigned, so the first binding pass can fill them even
        // before setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which drops a pending 0x1 bit; executeBindings treats any
            // nonzero value alike, so no refresh is lost.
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
        // Only the data variable is accepted; any other id returns false. A value of another type
        // fails the cast with ClassCastException.
        if (BR.data == variableId) {
            setData((com.heytap.store.product.productdetail.adapter.holder.ChangeNewViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ChangeNewViewHolder data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of the @Bindable data property before the view refresh is queued.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * LiveData instances already subscribed, so observeLive attaches mLiveObserver to each at most
     * once per lifecycle owner.
     */
    private final java.util.List<androidx.lifecycle.LiveData<?>> mObservedLive = new java.util.ArrayList<>();
    /**
     * The emitted value is ignored here; executeBindings reads it again through getValue on the
     * next pass.
     */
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
        // With no owner nothing is subscribed, so later entity changes appear only after some
        // other rebind.
        if (owner != null && !mObservedLive.contains(liveData)) {
            mObservedLive.add(liveData);
            liveData.observe(owner, mLiveObserver);
        }
        return liveData.getValue();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Observers are removed before super.setLifecycleOwner so none stay tied to the old owner.
        // invalidateAll then makes the next pass subscribe again under the new owner.
        for (androidx.lifecycle.LiveData<?> liveData : mObservedLive) {
            liveData.removeObserver(mLiveObserver);
        }
        mObservedLive.clear();
        super.setLifecycleOwner(lifecycleOwner);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a flag set during this pass queues another
            // pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.store.product.productdetail.adapter.holder.ChangeNewViewHolder data = mData;
        if (dirtyFlags != 0) {
            // A null holder and a null current entity value both leave bean null.
            ChangeNewBean bean = data != null ? observeLive(data.getEntity()) : null;
            getRoot().setVisibility(bean == null ? android.view.View.GONE : android.view.View.VISIBLE);
            // For example, prefix "X" with a null future price gives the fixed label, a space and
            // "X". A future price of 99 makes it end in "X99".
            productChangeNewText.setText(bean == null ? null : "以旧换新 " + bean.getPricePrefix() + (bean.getFuturePrice() == null ? "" : bean.getFuturePrice()));
        }
    }
}
