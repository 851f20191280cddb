/*
 * Builds the binding for the toolbar layout by walking the root view once. It collects the
 * ConstraintLayout root and twelve id-tagged views into a 13-slot array and passes them to the
 * parent's typed fields. No variables or observed fields exist, so the dirty flags only record
 * whether a binding pass is pending. executeBindings clears them and changes no view.
 */
package com.heytap.store.base.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.core.R;

/**
 * Layout pf_core_base_tool_bar_layout: declares no variables.
 */
public class PfCoreBaseToolBarLayoutBindingImpl extends PfCoreBaseToolBarLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order here, not the field order. web_brower_bg is slot 1 and
        // becomes the parent's webBrowerBg argument, while base_toolbar_layout is slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_brower_bg, 1);
        sViewsWithIds.put(R.id.base_toolbar_layout, 2);
        sViewsWithIds.put(R.id.base_toolbar_layout_webview, 3);
        sViewsWithIds.put(R.id.tb, 4);
        sViewsWithIds.put(R.id.web_brower_back, 5);
        sViewsWithIds.put(R.id.web_brower_back_titel, 6);
        sViewsWithIds.put(R.id.id_main_title, 7);
        sViewsWithIds.put(R.id.web_brower_center_tab, 8);
        sViewsWithIds.put(R.id.tab, 9);
        sViewsWithIds.put(R.id.web_brower_right_icon, 10);
        sViewsWithIds.put(R.id.web_brower_right_text, 11);
        sViewsWithIds.put(R.id.web_brower_right_sign_icon, 12);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PfCoreBaseToolBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 is the root slot 0 plus the twelve mapped ids; a smaller size would
        // leave slot 12 out of bounds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PfCoreBaseToolBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (com.google.android.material.tabs.TabLayout) bindings[9]
                , (com.coui.appcompat.toolbar.COUIToolbar) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[11]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root so it can
        // later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and schedules a pass, so the binding stays pending until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the same lock that invalidateAll uses, so a request
        // made during the pass sets them again and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
