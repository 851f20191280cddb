/*
 * Binds a HomeCardPendantView to the pendant icon and text; both values come from LiveData that
 * the data object exposes. setData sets dirty bit 0x1, and a LiveData change sets bit 0x2 through
 * mLiveObserver. executeBindings clears the bits and, when any was set, reads both values, loads
 * the URL into pendantIcon and sets pendantText. observeLive adds observers lazily against the
 * current lifecycle owner, and setLifecycleOwner removes them and forces a rebind so they are
 * added again under the new owner.
 */
package com.heytap.store.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.core.BR;
import com.heytap.store.sdk.R;
import com.heytap.store.platform.imageloader.ImageLoader;

/**
 * Layout pf_home_card_pendant_layout: binds data.
 */
public class PfHomeCardPendantLayoutBindingImpl extends PfHomeCardPendantLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pendant_icon, 1);
        sViewsWithIds.put(R.id.pendant_text, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PfHomeCardPendantLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PfHomeCardPendantLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
            setData((com.heytap.store.homemodule.widget.HomeCardPendantView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.homemodule.widget.HomeCardPendantView data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * Remembers each LiveData already observed so that one observer is registered per instance; it
     * is emptied only in setLifecycleOwner.
     */
    private final java.util.List<androidx.lifecycle.LiveData<?>> mObservedLive = new java.util.ArrayList<>();
    /**
     * One observer serves every LiveData and reuses bit 0x2, since executeBindings rereads
     * everything for any nonzero flag.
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
        // With no owner, the value is read once but not observed, so later changes do not trigger
        // a rebind.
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
        mObservedLive.clear();
        // Old observers are removed and the list is cleared before the owner changes, so the
        // invalidateAll pass registers each LiveData again under the new owner.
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
        com.heytap.store.homemodule.widget.HomeCardPendantView data = mData;
        if (dirtyFlags != 0) {
            // Example: if the URL LiveData holds u and the content holds c, the first pass
            // observes both, loads u and shows c. A later content change reruns the pass,
            // contains() skips a second registration, and both values are read again.
            String imgUrl = data != null ? observeLive(data.getImgUrl()) : null;
            String content = data != null ? observeLive(data.getContent()) : null;
            ImageLoader.INSTANCE.load(imgUrl, pendantIcon);
            pendantText.setText(content);
        }
    }
}
