/*
 * Binds a ProductDetailsSpecificationViewHolder to the specifications row, writing the
 * specification's name and display value into two TextViews. The constructor maps the root
 * FrameLayout and three child views into an array, hands the children up, and queues a first bind.
 * setData and invalidateAll mark dirty bits and request a rebind. executeBindings then takes and
 * clears those bits under the object lock and, if any bit was set, reads the holder's entity and
 * sets both texts. A missing holder or entity clears both texts rather than leaving old values.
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
import com.heytap.store.product.productdetail.data.Specification;

/**
 * Layout pf_product_product_detail_item_product_details_specifications: binds data.
 */
public class PfProductProductDetailItemProductDetailsSpecificationsBindingImpl extends PfProductProductDetailItemProductDetailsSpecificationsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 feed content, specName and specValue in that order in the super call.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.spec_name, 2);
        sViewsWithIds.put(R.id.spec_value, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Every bit is set at first, so the first executeBindings always writes the texts.
     */
    private long mDirtyFlags = -1L;

    public PfProductProductDetailItemProductDetailsSpecificationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root plus three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PfProductProductDetailItemProductDetailsSpecificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout for each id.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes the next executeBindings write both TextViews, so the
            // full-rebind bit 0x2 works the same as the data bit here.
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
        // Other variable ids return false and do not touch the row.
        if (BR.data == variableId) {
            setData((com.heytap.store.product.productdetail.adapter.holder.ProductDetailsSpecificationViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ProductDetailsSpecificationViewHolder data) {
        // A null holder is allowed. The next bind then sets both texts to null, which clears the
        // row.
        this.mData = data;
        synchronized (this) {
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
            dirtyFlags = mDirtyFlags;
            // A holder set while the bind runs sets new bits after this swap, so it is picked up
            // on the next pass.
            mDirtyFlags = 0;
        }
        com.heytap.store.product.productdetail.adapter.holder.ProductDetailsSpecificationViewHolder data = mData;
        // Views are written only when some bit was set. With flags at 0 the views keep their
        // current text.
        if (dirtyFlags != 0) {
            // Worked case: setData(holder) sets bit 0x1, and this pass sees dirtyFlags 0x1 and
            // reads holder.getEntity(). If that entity is null, both setText calls get null and
            // the row shows empty text.
            Specification spec = data != null ? data.getEntity() : null;
            specName.setText(spec != null ? spec.getName() : null);
            specValue.setText(spec != null ? spec.getValueShow() : null);
        }
    }
}
