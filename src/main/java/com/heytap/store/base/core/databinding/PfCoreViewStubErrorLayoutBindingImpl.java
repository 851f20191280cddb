/*
 * Concrete binding for the error layout. The constructor maps the layout's five views into fields
 * and marks the binding dirty. setData, also reached through setVariable with BR.data, sets dirty
 * bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings, which the
 * framework runs after a rebind request, takes and clears the flags under the lock. If either bit
 * was set and data is non-null, it copies the icon, text and sub text into the views and wires the
 * retry click. The model's observables are not watched, so later changes to them appear only after
 * the next setData or invalidateAll.
 */
package com.heytap.store.base.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.store.base.core.BR;
import com.heytap.store.base.core.R;

/**
 * Layout pf_core_view_stub_error_layout: binds data's icon, text and sub text; a tap on the page
 * calls data.onRetryClick().
 */
public class PfCoreViewStubErrorLayoutBindingImpl extends PfCoreViewStubErrorLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only base_error_layout has an id, so it sits at index 1 of the bindings array; the other
        // views are found by their binding tags at indexes 0, 2, 3 and 4.
        sViewsWithIds.put(R.id.base_error_layout, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public PfCoreViewStubErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of views the layout marks for binding, which is also the size of the
        // array mapBindings returns.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PfCoreViewStubErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the marker the binding layout put there, leaving the tag free
        // for other use.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Associates this binding with root so a later bind or DataBindingUtil lookup on the same
        // view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit. It lies inside the 0x3 mask that executeBindings
            // tests, so a full rebind runs, but nothing is written while data is null.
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
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (BR.data == variableId) {
            setData((com.heytap.store.base.core.vm.StatePageVModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.base.core.vm.StatePageVModel data) {
        this.mData = data;
        synchronized (this) {
            // ORed in, so a pending 0x2 from invalidateAll is kept until the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (local field count 0), so there is no change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a setData arriving during
            // binding marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.store.base.core.vm.StatePageVModel data = mData;
        // Example: after setData alone the flags are 0x1, and 0x1 & 0x3 is non-zero, so the views
        // update. With data null the views keep their previous contents.
        if ((dirtyFlags & 0x3L) != 0 && data != null) {
            // Each get() reads the observable's value once, and a later set on it does not reach
            // the view.
            mboundView2.setImageResource(data.getDrawableResourceId().get());
            TextViewBindingAdapter.setText(mboundView3, data.getText().get());
            TextViewBindingAdapter.setText(mboundView4, data.getSubText().get());
            // The lambda captures this data, so the listener is replaced only when a later rebind
            // runs with a new model.
            baseErrorLayout.setOnClickListener(v -> data.onRetryClick());
        }
    }
}
