/*
 * Wires the bottom bar layout's root and seven id-tagged children into the base binding, turning
 * the three ViewStub slots into ViewStubProxy objects that are tied back to this binding. The
 * layout binds no variables, so the dirty flag only marks that a pass is due. Each executeBindings
 * pass forwards to whichever stub bindings have already been inflated.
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
 * Layout pf_product_product_detail_bottom_layout: declares no variables.
 */
public class PfProductProductDetailBottomLayoutBindingImpl extends PfProductProductDetailBottomLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pf_product_product_detail_home_button_stub, 1);
        sViewsWithIds.put(R.id.pf_product_service_layout, 2);
        sViewsWithIds.put(R.id.pf_product_shopping_cart_layout, 3);
        sViewsWithIds.put(R.id.pf_product_product_detail_shopping_count, 4);
        sViewsWithIds.put(R.id.pf_product_order_button_layout, 5);
        // Slot numbers decide the constructor argument order below. The root is slot 0, so
        // mapBindings is told there are 8 slots: seven children plus the root.
        sViewsWithIds.put(R.id.pf_product_product_remind_layout_stub, 6);
        sViewsWithIds.put(R.id.pf_product_product_group_buy_stub, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PfProductProductDetailBottomLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PfProductProductDetailBottomLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order, not slot order: slot 5 goes first as the
        // order button, and slots 1, 7 and 6 become the three stub proxies.
        super(bindingComponent, root, 0
                , (com.heytap.store.product.productdetail.widget.OrderButtonView) bindings[5]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
                , (android.widget.TextView) bindings[4]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the containing binding lets each stub, once inflated, attach its own binding
        // to this one, so executeBindings below can reach it.
        this.pfProductProductDetailHomeButtonStub.setContainingBinding(this);
        this.pfProductProductRemindLayoutStub.setContainingBinding(this);
        this.pfProductProductGroupBuyStub.setContainingBinding(this);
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
        // Returns true for every variable id and stores nothing; this class has no variable
        // fields.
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
            dirtyFlags = mDirtyFlags;
            // The snapshot is not consulted. Every pass forwards to the stub bindings whatever
            // bits were set.
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub inflates, so an uninflated stub is skipped; an
        // inflated one has its pending bindings run in this same pass.
        if (pfProductProductDetailHomeButtonStub.getBinding() != null) {
            executeBindingsOn(pfProductProductDetailHomeButtonStub.getBinding());
        }
        if (pfProductProductRemindLayoutStub.getBinding() != null) {
            executeBindingsOn(pfProductProductRemindLayoutStub.getBinding());
        }
        if (pfProductProductGroupBuyStub.getBinding() != null) {
            executeBindingsOn(pfProductProductGroupBuyStub.getBinding());
        }
    }
}
