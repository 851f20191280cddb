/*
 * Concrete binding for the product-detail fragment layout. The constructor maps the inflated tree
 * into a 13-slot array, casts the slots for the parent, links the five included bindings and the
 * two stubs to this binding, and calls invalidateAll. The setters OR a bit into mDirtyFlags (0x1
 * for data, 0x2 for click; invalidateAll sets 0x4) and request a rebind. executeBindings then
 * takes and clears the mask under the lock, puts the click listener on five child views if any bit
 * was set, and forwards the pass to every included binding and to each inflated stub binding.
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

/**
 * Layout pf_product_product_detail_fragment_layout: binds data, click.
 */
public class PfProductProductDetailFragmentLayoutBindingImpl extends PfProductProductDetailFragmentLayoutBinding {
    /**
     * Slot 0 (root FrameLayout) includes the toolbar, change-new and bottom layouts at slots 8, 9
     * and 10. Slot 1 (DrawerLayout) includes the comment layout at slot 7, and slot 2
     * (AppBarLayout) includes the gallery at slot 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id are placed in slots 4, 5, 6, 11 and 12. Every index here and in sIncludes
     * must match the casts in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 is the total slot count, slots 0 through 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"pf_product_product_detail_toolbar_layout", "pf_product_product_detail_change_new_layout", "pf_product_product_detail_bottom_layout"}, new int[] {8, 9, 10}, new int[] {R.layout.pf_product_product_detail_toolbar_layout, R.layout.pf_product_product_detail_change_new_layout, R.layout.pf_product_product_detail_bottom_layout});
        sIncludes.setIncludes(1, new String[] {"pf_product_product_detail_comment_layout"}, new int[] {7}, new int[] {R.layout.pf_product_product_detail_comment_layout});
        sIncludes.setIncludes(2, new String[] {"pf_product_product_detail_gallery_layout"}, new int[] {3}, new int[] {R.layout.pf_product_product_detail_gallery_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pf_product_product_detail_view, 4);
        sViewsWithIds.put(R.id.include_live, 5);
        sViewsWithIds.put(R.id.pf_product_iv_go_to_top, 6);
        sViewsWithIds.put(R.id.pf_product_product_detail_view_large_stub, 11);
        sViewsWithIds.put(R.id.pf_product_pre_web, 12);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;

    public PfProductProductDetailFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills each slot with a view or, for includes,
        // with a child binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PfProductProductDetailFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (PfProductProductDetailChangeNewLayoutBinding) bindings[9]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.FrameLayout) bindings[12]
                , (PfProductProductDetailBottomLayoutBinding) bindings[10]
                , (PfProductProductDetailCommentLayoutBinding) bindings[7]
                , (PfProductProductDetailGalleryLayoutBinding) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11])
                , (PfProductProductDetailToolbarLayoutBinding) bindings[8]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that data binding used to find these views during mapping.
        this.mboundView0.setTag(null);
        this.pfProductContentDrawer.setTag(null);
        this.pfProductAppBar.setTag(null);
        // Links each included binding to this one, so a rebind requested by a child is handled
        // through the parent.
        setContainedBinding(this.pfProductProductDetailGalleryViewHolder);
        // Stubs record this binding as their container, so the binding they create when inflated
        // is linked in the same way.
        this.includeLive.setContainingBinding(this);
        setContainedBinding(this.pfProductProductDetailComment);
        setContainedBinding(this.pfProductProductToolbarView);
        setContainedBinding(this.includeChangeNew);
        setContainedBinding(this.pfProductProductDetailBottomLayout);
        this.pfProductProductDetailViewLargeStub.setContainingBinding(this);
        // Stores this binding on the root view so later lookups for that view find it.
        setRootTag(root);
        // Makes the first executeBindings run with a nonzero mask, so the listener (possibly null)
        // is put on every click target.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask rather than ORing into it. Any nonzero mask makes
            // executeBindings reapply everything, so 0x4 is enough.
            mDirtyFlags = 0x4L;
        }

        // Children are invalidated too, so they also rebind fully on the next pass.
        pfProductProductDetailGalleryViewHolder.invalidateAll();
        pfProductProductDetailComment.invalidateAll();
        pfProductProductToolbarView.invalidateAll();
        includeChangeNew.invalidateAll();
        pfProductProductDetailBottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any of the five included bindings has pending changes. Stub
        // bindings are not checked.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pfProductProductDetailGalleryViewHolder.hasPendingBindings()) {
            return true;
        }
        if (pfProductProductDetailComment.hasPendingBindings()) {
            return true;
        }
        if (pfProductProductToolbarView.hasPendingBindings()) {
            return true;
        }
        if (includeChangeNew.hasPendingBindings()) {
            return true;
        }
        if (pfProductProductDetailBottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare. For example, BR.click is routed to
        // setClick, and an unknown id returns false with nothing stored.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel data) {
        this.mData = data;
        synchronized (this) {
            // Bit 0x1 marks data. notifyPropertyChanged then tells any callbacks registered on
            // this binding for BR.data.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener click) {
        this.mClick = click;
        synchronized (this) {
            // Bit 0x2 marks click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pfProductProductDetailGalleryViewHolder.setLifecycleOwner(lifecycleOwner);
        pfProductProductDetailComment.setLifecycleOwner(lifecycleOwner);
        pfProductProductToolbarView.setLifecycleOwner(lifecycleOwner);
        includeChangeNew.setLifecycleOwner(lifecycleOwner);
        pfProductProductDetailBottomLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so this never reports
        // a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the mask together under the lock. A setter that runs after this leaves
        // its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel data = mData;
        android.view.View.OnClickListener click = mClick;
        // Any bit causes all five listeners to be reassigned. For example, a mask of 0x1 from
        // setData alone still reapplies the current click listener.
        if (dirtyFlags != 0) {
            pfProductProductToolbarView.pfProductProductDetailBackButton.setOnClickListener(click);
            pfProductProductToolbarView.pfProductProductDetailShare.setOnClickListener(click);
            pfProductProductToolbarView.pfProductProductDetailShareRebateLayout.setOnClickListener(click);
            pfProductProductDetailBottomLayout.pfProductServiceLayout.setOnClickListener(click);
            pfProductProductDetailBottomLayout.pfProductShoppingCartLayout.setOnClickListener(click);
        }
        // Runs the pending work of each included binding within this pass, after this binding's
        // own views are updated.
        executeBindingsOn(pfProductProductDetailGalleryViewHolder);
        executeBindingsOn(pfProductProductDetailComment);
        executeBindingsOn(pfProductProductToolbarView);
        executeBindingsOn(includeChangeNew);
        executeBindingsOn(pfProductProductDetailBottomLayout);
        // A stub's binding exists only after it is inflated, so these null checks skip stubs that
        // are still uninflated.
        if (includeLive.getBinding() != null) {
            executeBindingsOn(includeLive.getBinding());
        }
        if (pfProductProductDetailViewLargeStub.getBinding() != null) {
            executeBindingsOn(pfProductProductDetailViewLargeStub.getBinding());
        }
    }
}
