/*
 * Concrete binding for the evaluation comment item, and the only binding here that pushes a value
 * into a view. mapBindings fills ten slots: the LinearLayout root in 0, the eight id-mapped views
 * in 1 to 8, and a TextView not listed by id in 9. setData stores the holder, sets bit 0x1 and
 * requests a rebind, while invalidateAll sets 0x2. executeBindings takes the flags and clears them
 * under the lock. When either bit is set, it writes the holder's entity content into slot 9, or
 * null when no holder is set.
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
 * Layout pf_product_product_detail_item_item_evaluation_comment: binds data.
 */
public class PfProductProductDetailItemItemEvaluationCommentBindingImpl extends PfProductProductDetailItemItemEvaluationCommentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index; for example, product_comment_vip is bindings[1], which the
        // constructor passes on as productCommentVip.
        sViewsWithIds.put(R.id.product_comment_vip, 1);
        sViewsWithIds.put(R.id.rating_bar, 2);
        sViewsWithIds.put(R.id.product_comment_des, 3);
        sViewsWithIds.put(R.id.product_comment_img1, 4);
        sViewsWithIds.put(R.id.product_comment_img2, 5);
        sViewsWithIds.put(R.id.product_comment_img3, 6);
        sViewsWithIds.put(R.id.product_comment_video_play, 7);
        sViewsWithIds.put(R.id.product_comment_video_time, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView9;
    private long mDirtyFlags = -1L;

    public PfProductProductDetailItemItemEvaluationCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the eight ids above and the slot-9 TextView, which is reached by
        // its binding tag rather than by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PfProductProductDetailItemItemEvaluationCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameters: slot 3 comes first as
        // productCommentDes, slot 1 comes late as productCommentVip, and slot 2 comes last as
        // ratingBar.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RatingBar) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        // Slot 9 is kept privately because it is the target of the comment text binding.
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask tested in executeBindings, so the first pass sets the
            // text even if setData never ran.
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
        if (BR.data == variableId) {
            setData((com.heytap.store.product.productdetail.adapter.holder.ItemEvaluationCommentViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ItemEvaluationCommentViewHolder data) {
        this.mData = data;
        synchronized (this) {
            // After setData the flags are at least 0x1, which also passes the 0x3 test.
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
            // Zeroing under the lock means a setData after this point marks the flags again and
            // queues another pass.
            mDirtyFlags = 0;
        }
        com.heytap.store.product.productdetail.adapter.holder.ItemEvaluationCommentViewHolder data = mData;
        // The comment text: data.entity.content.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null holder clears the text, but data.entity is read without a check, so a
            // non-null holder must carry a non-null entity.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView9, data != null ? data.entity.getContent() : null);
        }
    }
}
