/*
 * Binds a ProductIntroduceViewHolder to the product name block, whose root is a LinearLayout, and
 * drives the slogan and two optional sections from the holder's goods parameter bean. The
 * constructor maps the root and fifteen child views by id, passes them up in field order, and
 * queues a first bind. setData and invalidateAll set dirty bits and request a rebind.
 * executeBindings swaps the bits out under the object lock. When any bit was set, it reads the
 * bean, sets the slogan text, and shows or hides the slogan, tag view and VIP row. The other
 * twelve views are not written by this bind.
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
import com.heytap.store.product.productdetail.data.GoodsParamBean;

/**
 * Layout pf_product_product_detail_item_product_name: binds data.
 */
public class PfProductProductDetailItemProductNameBindingImpl extends PfProductProductDetailItemProductNameBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 15 follow the layout's view order. The super call reorders them into field
        // order, so a new id needs a new slot, a larger array size and a cast in that list.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.product_name, 2);
        sViewsWithIds.put(R.id.product_slogan, 3);
        sViewsWithIds.put(R.id.tags_view, 4);
        sViewsWithIds.put(R.id.vip_layout, 5);
        sViewsWithIds.put(R.id.iv_vip, 6);
        sViewsWithIds.put(R.id.vip_text_view, 7);
        sViewsWithIds.put(R.id.arrow, 8);
        sViewsWithIds.put(R.id.tv_detail, 9);
        sViewsWithIds.put(R.id.navigation_comparison_img, 10);
        sViewsWithIds.put(R.id.navigation_comparison_txt, 11);
        sViewsWithIds.put(R.id.navigation_gallery_img, 12);
        sViewsWithIds.put(R.id.navigation_gallery_txt, 13);
        sViewsWithIds.put(R.id.navigation_guide_img, 14);
        sViewsWithIds.put(R.id.navigation_guide_txt, 15);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the first executeBindings always applies the bean.
     */
    private long mDirtyFlags = -1L;

    public PfProductProductDetailItemProductNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots hold the root at 0 plus fifteen ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PfProductProductDetailItemProductNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the class declared in the layout for that id, including the custom
        // widget classes. A mismatch throws ClassCastException during construction.
        super(bindingComponent, root, 0
                , (com.heytap.store.product.productdetail.widget.ArrowView) bindings[8]
                , (android.widget.LinearLayout) bindings[1]
                , (com.heytap.store.base.widget.view.LoadImageView) bindings[6]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (com.heytap.store.product.productdetail.widget.LongClickTextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (com.heytap.store.product.productdetail.widget.PreferentialDescriptionTagsView) bindings[4]
                , (com.heytap.store.product.productdetail.widget.ArrowView) bindings[9]
                , (android.widget.LinearLayout) bindings[5]
                , (com.heytap.store.base.widget.view.VipDiscountTextView) bindings[7]);
        // Unlike the other rows, the root here is a LinearLayout, and the cast must match the
        // layout's root element.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit. Because the bind checks for any nonzero value, this
            // rewrites the same views as setData does.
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
        // Any id other than BR.data returns false and leaves the block unchanged.
        if (BR.data == variableId) {
            setData((com.heytap.store.product.productdetail.adapter.holder.ProductIntroduceViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ProductIntroduceViewHolder data) {
        // A null holder is accepted. The next bind then hides all three sections and clears the
        // slogan.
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
            // Bits set during the bind land after this swap and start another pass.
            mDirtyFlags = 0;
        }
        com.heytap.store.product.productdetail.adapter.holder.ProductIntroduceViewHolder data = mData;
        // With no bits set the views keep their state. This is how repeated pending checks avoid
        // rewriting unchanged views.
        if (dirtyFlags != 0) {
            // A null holder and a null bean are treated the same: every later expression falls
            // back to null text or GONE.
            GoodsParamBean bean = data != null ? data.getGoodsParamBean() : null;
            productSlogan.setText(bean != null ? bean.getSubName() : null);
            // Worked case: a bean whose subName flag getter returns false gives VISIBLE plus the
            // bean's subName. When the bean is null or the flag is true, the slogan becomes GONE
            // with null text, and no space is left in the layout.
            productSlogan.setVisibility(bean == null || bean.getSubNameIsGone() ? android.view.View.GONE : android.view.View.VISIBLE);
            // Each section follows its own IsGone getter on the bean, and a null bean hides them
            // all.
            tagsView.setVisibility(bean == null || bean.getLabelsIsGone() ? android.view.View.GONE : android.view.View.VISIBLE);
            // The whole VIP row, image and discount text together, is hidden or shown as one unit.
            vipLayout.setVisibility(bean == null || bean.getOppoMemberPromotionIsGone() ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
}
