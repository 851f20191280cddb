/*
 * Concrete binding for the comment gallery layout. One mapping pass locates the eleven exposed
 * views by id and passes them up to the superclass. The class declares no variables or observed
 * fields. Its only mutable state is a dirty mask under synchronized(this): set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings.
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
 * Layout pf_product_comment_image_gallery: declares no variables.
 */
public class PfProductCommentImageGalleryBindingImpl extends PfProductCommentImageGalleryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 11 because slot 0 holds the root. The constructor's mapBindings call
        // therefore asks for 12 slots.
        sViewsWithIds.put(R.id.content_layout_bg, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.video_progressbar, 3);
        sViewsWithIds.put(R.id.rl_rating, 4);
        sViewsWithIds.put(R.id.comment_rating, 5);
        sViewsWithIds.put(R.id.tv_type, 6);
        sViewsWithIds.put(R.id.rl_comment_content, 7);
        sViewsWithIds.put(R.id.rl_comment_content_show, 8);
        sViewsWithIds.put(R.id.tv_comment_content, 9);
        sViewsWithIds.put(R.id.rl_comment_content_close, 10);
        sViewsWithIds.put(R.id.volume_switch, 11);
    }

    /**
     * The root, typed as RelativeLayout. The cast below throws ClassCastException if the mapped
     * root is another class.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PfProductCommentImageGalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PfProductCommentImageGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than slot order. For instance,
        // slot 5, the comment_rating id, is the first view argument and becomes commentRating.
        // Slot 1 feeds contentLayoutBg.
        super(bindingComponent, root, 0
                , (android.widget.RatingBar) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (android.view.View) bindings[1]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.ImageView) bindings[11]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the mapping tag from the root. setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Returns true for any id without storing the value, since the layout declares no
        // variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and zeroed under the lock, so hasPendingBindings reports false once this pass
            // has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
