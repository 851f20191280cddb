/*
 * Binds a BrandVideoData to the video layout by loading its image address into the background
 * view. setData sets dirty bit 1 and invalidateAll sets bit 2, and each requests a rebind.
 * executeBindings takes and clears the flags under the lock and loads the image when either bit is
 * set. It then flushes the binding of the inflated video stub, if there is one. The constructor
 * wraps the stub at slot 1 in a ViewStubProxy and links it back to this binding.
 */
package com.heytap.store.product.businessbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.heytap.store.base.core.util.BindingUtilsKt;
import com.heytap.store.product.businessbase.BR;
import com.heytap.store.product.businessbase.data.BrandData;
import com.heytap.store.sdk.R;

public class PfProductSearchBrandVideoLayoutBindingImpl extends PfProductSearchBrandVideoLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    public PfProductSearchBrandVideoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps a setData that arrives mid-pass
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BrandData.BrandVideoData data = this.mData;
        long dataDirtyFlags = dirtyFlags & 3L;
        boolean imgIsNull = false;
        String imgObject = null;
        if (dataDirtyFlags != 0L) {
            if (data != null) {
                imgObject = data.getVideoImg();
            }

            imgIsNull = imgObject == null;
            if (dataDirtyFlags != 0L) {
                dirtyFlags |= imgIsNull ? 8L : 4L;
            }
        }

        // Mask 3 covers bits 1 and 2, and the 4 or 8 added above lie outside it. For example, 2 |
        // 4 = 6, and 6 & 3 = 2, so the image still loads.
        dataDirtyFlags = dirtyFlags & 3L;
        if (dataDirtyFlags != 0L) {
            if (imgIsNull) {
                // A null image address, or null data, is turned into an empty string before
                // loadImage.
                imgObject = "";
            }
        } else {
            imgObject = null;
        }

        if (dataDirtyFlags != 0L) {
            BindingUtilsKt.loadImage(this.searchBrandVideoBg, (String) imgObject, null, null);
        }

        // Runs on every pass, even when no bit in mask 3 is set, so the stub's child binding is
        // flushed along with this one. The child binding stays null until the stub is inflated.
        if (this.searchBrandVideoView.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.searchBrandVideoView.getBinding());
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
        if (BR.data == variableId) {
            this.setData((BrandData.BrandVideoData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable BrandData.BrandVideoData data) {
        this.mData = data;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    static {
        // Slot 1 is the stub. The background is slot 0 and the mute icon slot 2, as the
        // constructor's casts read them.
        sViewsWithIds.put(R.id.search_brand_video_view, 1);
    }

    private PfProductSearchBrandVideoLayoutBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0, (ImageView) bindings[0], (ImageView) bindings[2], new ViewStubProxy((ViewStub) bindings[1]));
        this.searchBrandVideoBg.setTag(null);
        this.searchBrandVideoMute.setTag(null);
        // Gives the proxy this binding, so a binding made when the stub inflates is linked to it.
        this.searchBrandVideoView.setContainingBinding(this);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
