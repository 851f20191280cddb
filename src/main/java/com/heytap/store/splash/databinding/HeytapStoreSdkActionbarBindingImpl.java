/*
 * Action-bar view binding with no variables. The constructor pulls 12 views out of the layout into
 * the base class fields, then invalidateAll marks the binding dirty and requests a rebind.
 * executeBindings only clears that flag, so the dirty state does nothing beyond what
 * hasPendingBindings reports.
 */
package com.heytap.store.splash.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

public class HeytapStoreSdkActionbarBindingImpl extends HeytapStoreSdkActionbarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
	@Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view found by id to its slot in the bindings array; slots 0 and 1 come from
        // layout tags instead, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_view, 2);
        sViewsWithIds.put(R.id.home_store_title, 3);
        sViewsWithIds.put(R.id.search_view_layout, 4);
        sViewsWithIds.put(R.id.main_search_icon_view, 5);
        sViewsWithIds.put(R.id.hot_word_rv, 6);
        sViewsWithIds.put(R.id.tv_search_hint_text, 7);
        sViewsWithIds.put(R.id.hot_word_foreground, 8);
        sViewsWithIds.put(R.id.iv_message_view, 9);
        sViewsWithIds.put(R.id.iv_message_view_tips, 10);
        sViewsWithIds.put(R.id.iv_right_more, 11);
    }
    /**
     * Starts with all bits dirty until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public HeytapStoreSdkActionbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 12 is the slot count, one for each index 0 to 11 cast below.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
    }
    private HeytapStoreSdkActionbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Each cast must match the view type at that index, or construction throws
        // ClassCastException.
        super(bindingComponent, (android.view.View)roots[0]
            , 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[0]
            , (android.view.View) bindings[8]
            , (com.heytap.store.splash.widget.ParentNoScrollRecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (com.heytap.store.base.widget.view.AlphaControlConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.homeTopBarBg.setTag(null);
        this.mainSearchLayout.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing is tracked: setVariable stores nothing and
                // onFieldChange never reports a change.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without keeping the value, so every variable looks accepted
        // while the views stay unchanged.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so clearing the flag alone ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
