/*
 * Loads a FloatingAdData model's picture into the bottom-ad background image. setModel, reached
 * directly or through setVariable, stores the model, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the bits and, if any was set,
 * calls the image loader. All access to mDirtyFlags happens inside synchronized (this).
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
 * Layout pf_home_bottom_ad_layout: binds model.
 */
public class PfHomeBottomAdLayoutBindingImpl extends PfHomeBottomAdLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the view's slot in the array that mapBindings fills; slot 0 holds the
        // root, hence the array size of 3 below.
        sViewsWithIds.put(R.id.bottom_ad_bg, 1);
        sViewsWithIds.put(R.id.bottom_ad_close_btn, 2);
    }

    @NonNull
    private final com.heytap.store.homemodule.widget.HomeBottomAdLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PfHomeBottomAdLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PfHomeBottomAdLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]);
        this.mboundView0 = (com.heytap.store.homemodule.widget.HomeBottomAdLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first pass run before any model is set, so load then receives a null picture.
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
        // Any other id returns false and leaves the binding untouched.
        if (BR.model == variableId) {
            setModel((com.heytap.store.homemodule.data.FloatingAdData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.heytap.store.homemodule.data.FloatingAdData model) {
        this.mModel = model;
        synchronized (this) {
            // After construction the flags hold 0x2; setModel makes them 0x3, and the next pass
            // reads 3 and resets them to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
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
            dirtyFlags = mDirtyFlags;
            // Clearing in the same locked block as the copy means a setModel that arrives mid-pass
            // sets a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        com.heytap.store.homemodule.data.FloatingAdData model = mModel;
        if (dirtyFlags != 0) {
            ImageLoader.INSTANCE.load(model != null ? model.getPic() : null, bottomAdBg);
        }
    }
}
