/*
 * Implements the small content card binding: it locates five views with ids, and on each bind pass
 * copies the holder's cover, title, avatar, name and video flag into them. The avatar, name and
 * gone flag come from LiveData. observeLive reads each value and, when a lifecycle owner is set,
 * registers one shared observer that sets the invalidate bit and requests another pass.
 * setLifecycleOwner drops all those registrations, so the next pass registers them again under the
 * new owner.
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
import com.heytap.store.platform.imageloader.ImageLoader;

/**
 * Layout pf_product_product_detail_item_product_content_small: binds data.
 */
public class PfProductProductDetailItemProductContentSmallBindingImpl extends PfProductProductDetailItemProductContentSmallBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings. Slot 0 is the root LinearLayout, so the array has six entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_cover, 1);
        sViewsWithIds.put(R.id.content_video, 2);
        sViewsWithIds.put(R.id.content_title, 3);
        sViewsWithIds.put(R.id.content_avatar, 4);
        sViewsWithIds.put(R.id.content_name, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * 0x1 marks a data change, and 0x2 a full rebind or a LiveData change. The start value -1
     * reads as pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PfProductProductDetailItemProductContentSmallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PfProductProductDetailItemProductContentSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are remapped to the parent's alphabetical parameter order: slot 4 is the avatar, 1
        // the cover, 5 the name, 3 the title and 2 the video label.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so setRootTag can store this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, since a full rebind covers every smaller flag.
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
        // Other ids return false, and an object of another type throws at the cast.
        if (BR.data == variableId) {
            setData((com.heytap.store.product.productdetail.adapter.holder.ProductContentSmallViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ProductContentSmallViewHolder data) {
        this.mData = data;
        synchronized (this) {
            // OR keeps any invalidate or LiveData bit already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * Holds every LiveData that currently has mLiveObserver attached, so they can all be detached
     * when the owner changes.
     */
    private final java.util.List<androidx.lifecycle.LiveData<?>> mObservedLive = new java.util.ArrayList<>();
    /**
     * Inside the lambda, this is the binding, so it locks the same monitor as setData and
     * executeBindings. An emission from any observed LiveData triggers a whole rebind.
     */
    private final androidx.lifecycle.Observer<Object> mLiveObserver = value -> {
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    };

    /** Reads a LiveData that the layout binds; with a lifecycle owner, rebinds when it changes. */
    private <T> T observeLive(@Nullable androidx.lifecycle.LiveData<T> liveData) {
        // A null LiveData yields null, which the bind pass treats as an absent value.
        if (liveData == null) {
            return null;
        }
        androidx.lifecycle.LifecycleOwner owner = getLifecycleOwner();
        // Without an owner the value is still read but no observer is added. The contains check
        // keeps one LiveData from being registered twice across passes.
        if (owner != null && !mObservedLive.contains(liveData)) {
            mObservedLive.add(liveData);
            liveData.observe(owner, mLiveObserver);
        }
        // Returns the current value, or null if the LiveData has none yet, even on the pass that
        // first registers it.
        return liveData.getValue();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Detaches the shared observer from each LiveData tied to the old owner before the list is
        // emptied.
        for (androidx.lifecycle.LiveData<?> liveData : mObservedLive) {
            liveData.removeObserver(mLiveObserver);
        }
        mObservedLive.clear();
        super.setLifecycleOwner(lifecycleOwner);
        // Forces a full pass so that observeLive registers the LiveData again under the new owner.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Change reports arrive through mLiveObserver instead, so this path never marks the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.store.product.productdetail.adapter.holder.ProductContentSmallViewHolder data = mData;
        // Any flag, including one set only by a LiveData change, refreshes all five views.
        if (dirtyFlags != 0) {
            // With a null holder every value is null: both images get a null source, the texts
            // become null and the video label is hidden.
            String avatar = data != null ? observeLive(data.getAvatar()) : null;
            String name = data != null ? observeLive(data.getName()) : null;
            Boolean videoGone = data != null ? observeLive(data.isGone()) : null;
            ImageLoader.INSTANCE.load(data != null ? data.getCover() : null, contentCover);
            contentTitle.setText(data != null ? data.getArticle().getTitle() : null);
            // Only an explicit false shows the label. False gives VISIBLE, while true or a missing
            // value gives GONE.
            contentVideo.setVisibility(videoGone == null || videoGone ? android.view.View.GONE : android.view.View.VISIBLE);
            ImageLoader.INSTANCE.load(avatar, contentAvatar);
            contentName.setText(name);
        }
    }
}
