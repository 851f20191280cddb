/*
 * Concrete gallery binding. It maps six slots: slot 0 is the root FrameLayout and slots 1 to 5 are
 * views found by id. It passes those slots to the parent and links the pendant stub to this
 * binding. With no variables, the dirty mask only ever holds the invalidate-all bit 0x1.
 * executeBindings just clears that mask and forwards the pass to the pendant stub's binding once
 * it exists.
 */
package com.heytap.store.product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

/**
 * Layout pf_product_product_detail_gallery_layout: declares no variables.
 */
public class PfProductProductDetailGalleryLayoutBindingImpl extends PfProductProductDetailGalleryLayoutBinding {
    /**
     * This layout has no includes, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 must match the casts in the private constructor, for example slot 5 is the
        // pendant ViewStub.
        sViewsWithIds.put(R.id.pf_product_product_detail_toolbar_layout, 1);
        sViewsWithIds.put(R.id.pf_product_product_detail_gallery_view, 2);
        sViewsWithIds.put(R.id.pf_product_product_detail_gallery_index, 3);
        sViewsWithIds.put(R.id.pf_product_product_detail_gallery_ad_img, 4);
        sViewsWithIds.put(R.id.pf_product_gallery_pendant_stub, 5);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with all bits set. The constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public PfProductProductDetailGalleryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in total, slots 0 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PfProductProductDetailGalleryLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.FrameLayout) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the binding that the stub creates later to this one.
        this.pfProductGalleryPendantStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks only this binding's own mask. The pendant stub's binding is not included.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, since this layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the mask under the lock. No view here depends on it, so only the stub forwarding
        // below follows.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The stub's binding exists only after inflation.
        if (pfProductGalleryPendantStub.getBinding() != null) {
            executeBindingsOn(pfProductGalleryPendantStub.getBinding());
        }
    }
}
