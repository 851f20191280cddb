/*
 * Concrete binding for fragment_web_browser. It resolves the layout's views in one mapBindings
 * pass and tracks pending work in mDirtyFlags. setData and invalidateAll set flag bits and request
 * a rebind; executeBindings then takes and clears the flags under the same lock. No view reads the
 * data variable, so a rebind only clears the flags.
 */
package com.oppo.store.web.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.core.BR;
import com.oppo.store.web.browser.R;

/**
 * Layout fragment_web_browser: binds data.
 */
public class FragmentWebBrowserBindingImpl extends FragmentWebBrowserBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, which needs no
        // id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.browser_toolbar, 1);
        sViewsWithIds.put(R.id.browser_toolbar_back, 2);
        sViewsWithIds.put(R.id.web_cart_text, 3);
        sViewsWithIds.put(R.id.browser_toolbar_share, 4);
        sViewsWithIds.put(R.id.divider_line, 5);
        sViewsWithIds.put(R.id.rl_content, 6);
        sViewsWithIds.put(R.id.browser_layout, 7);
        sViewsWithIds.put(R.id.progress_bar_browser, 8);
        sViewsWithIds.put(R.id.loading_view, 9);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starting at -1 sets every bit, so the binding counts as pending from the start; bit 0x1
     * marks a data change and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentWebBrowserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids listed above. sIncludes is null because no
        // included binding layouts exist.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentWebBrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots map to fields as the id table shows; for example, bindings[7] is
        // browser_layout and becomes browserLayout.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.view.View) bindings[5]
                , (com.heytap.store.base.core.view.LoadingView) bindings[9]
                , (android.widget.ProgressBar) bindings[8]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag attaches this binding to root, after the root's own tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 and replaces any pending bits, since a full rebind covers them.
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
        // Only BR.data belongs to this binding; any other id returns false so the caller can tell
        // the variable is not here.
        if (BR.data == variableId) {
            setData((com.oppo.store.web.viewmodel.WebViewBrowserViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.oppo.store.web.viewmodel.WebViewBrowserViewModel data) {
        this.mData = data;
        synchronized (this) {
            // The flag is set under the lock because executeBindings reads and clears it under the
            // same lock.
            mDirtyFlags |= 0x1L;
        }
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
            // Reading and zeroing the flags in one locked step keeps a change that arrives during
            // the rebind pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.oppo.store.web.viewmodel.WebViewBrowserViewModel data = mData;
    }
}
