/*
 * Copies a BrandInfoData into the brand info views. setData sets dirty bit 1 and invalidateAll
 * sets bit 2, and each requests a rebind. executeBindings later takes and clears the flags under
 * the lock. When either bit is set, it reads title, icon address and button text, then sets both
 * texts and loads the icon. The views come from a root array, with the icon at slot 0, the title
 * at slot 1 and the button at slot 2.
 */
package com.heytap.store.product.businessbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.store.base.core.util.BindingUtilsKt;
import com.heytap.store.product.businessbase.BR;
import com.heytap.store.product.businessbase.data.BrandData;

public class PfProductSearchBrandInfoLayoutBindingImpl extends PfProductSearchBrandInfoLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set at first, so a pass is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public PfProductSearchBrandInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and clearing under the lock means a setData that arrives during binding sets
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BrandData.BrandInfoData data = this.mData;
        // Mask 3 covers bit 1 from setData and bit 2 from invalidateAll.
        long dataDirtyFlags = dirtyFlags & 3L;
        String imgObject = null;
        String btnString = null;
        boolean iconIsNull = false;
        String titleString = null;
        if (dataDirtyFlags != 0L) {
            if (data != null) {
                titleString = data.getTitle();
                imgObject = data.getIconUrl();
                btnString = data.getButtonText();
            }

            iconIsNull = imgObject == null;
            if (dataDirtyFlags != 0L) {
                dirtyFlags |= iconIsNull ? 8L : 4L;
            }
        }

        // Bits 4 and 8 fall outside mask 3, so this gives the same answer as before. For example,
        // 1 | 8 = 9, and 9 & 3 = 1, so the views are still bound.
        dataDirtyFlags = dirtyFlags & 3L;
        if (dataDirtyFlags != 0L) {
            if (iconIsNull) {
                // A null address, including when data itself is null, becomes an empty string
                // before loadImage, while the two texts stay null.
                imgObject = "";
            }
        } else {
            imgObject = null;
        }

        if (dataDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.searchBrandInfoBtn, btnString);
            BindingUtilsKt.loadImage(this.searchBrandInfoIcon, (String) imgObject, null, null);
            TextViewBindingAdapter.setText(this.searchBrandInfoTitle, titleString);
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
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.data == variableId) {
            this.setData((BrandData.BrandInfoData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable BrandData.BrandInfoData data) {
        // The field is written before the flag is set, so the pass that sees bit 1 reads the new
        // data.
        this.mData = data;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    private PfProductSearchBrandInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0, (TextView) bindings[2], (ImageView) bindings[0], (TextView) bindings[1]);
        this.searchBrandInfoBtn.setTag(null);
        this.searchBrandInfoIcon.setTag(null);
        this.searchBrandInfoTitle.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
