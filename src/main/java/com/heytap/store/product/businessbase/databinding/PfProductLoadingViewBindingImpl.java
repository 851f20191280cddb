/*
 * Concrete binding for the loading layout. The public constructor collects the inflated tree into
 * a nine-slot array, with the root FrameLayout at slot 0 and the eight id-mapped views at the
 * slots set in the static block. The private constructor then casts those slots into the base
 * fields, tags the root and marks itself dirty. The layout has no variables, so executeBindings
 * only clears the flag and setVariable returns true for any id.
 */
package com.heytap.store.product.businessbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.progressbar.COUICircleProgressBar;
import com.heytap.store.sdk.R;

public class PfProductLoadingViewBindingImpl extends PfProductLoadingViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    public PfProductLoadingViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used, and hasPendingBindings stays true until the next
            // executeBindings clears it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        // Slot numbers here must match the casts in the private constructor. For example, slot 8
        // is cast to Button and slot 2 to the progress bar.
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.color_loading_view, 2);
        sViewsWithIds.put(R.id.tv_loading, 3);
        sViewsWithIds.put(R.id.loaded_error_layout, 4);
        sViewsWithIds.put(R.id.iv_not_network, 5);
        sViewsWithIds.put(R.id.txv_loaded_error_tips, 6);
        sViewsWithIds.put(R.id.txv_loaded_error_tips2, 7);
        sViewsWithIds.put(R.id.button_setting_internet, 8);
    }

    private PfProductLoadingViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0, (Button) bindings[8], (COUICircleProgressBar) bindings[2], (ImageView) bindings[5], (LinearLayout) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[7]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag("layout/loading_view_0");
        this.setRootTag(root);
        this.invalidateAll();
    }
}
