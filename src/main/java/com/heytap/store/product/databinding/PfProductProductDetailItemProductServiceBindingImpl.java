/*
 * Binds a product-service holder to its item view. executeBindings reads the holder's entity, that
 * entity's delivery LiveData and its laser value, then sets the arrival text, the laser row's
 * visibility and five click handlers. setData and LiveData changes set bits in a dirty-flag word
 * and request a rebind. executeBindings takes and clears those flags under the object lock before
 * reading state. Delivery LiveData is observed only while a lifecycle owner is set, and
 * setLifecycleOwner drops every observer so the next pass registers again with the new owner.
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
import com.heytap.store.product.productdetail.data.SkuExceptedDelivery;
import com.heytap.store.product.productdetail.data.bean.ProductServiceBean;

/**
 * Layout pf_product_product_detail_item_product_service: binds data.
 */
public class PfProductProductDetailItemProductServiceBindingImpl extends PfProductProductDetailItemProductServiceBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
     * seven ids fill slots 1 to 7 and mapBindings is asked for 8 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pf_product_arrival_time_address, 1);
        sViewsWithIds.put(R.id.flexbox_layout, 2);
        sViewsWithIds.put(R.id.flexbox_layout_service, 3);
        sViewsWithIds.put(R.id.ll_selected_product, 4);
        sViewsWithIds.put(R.id.tv_selects_des, 5);
        sViewsWithIds.put(R.id.laser_container, 6);
        sViewsWithIds.put(R.id.tv_laser, 7);
    }

    /**
     * Root LinearLayout taken from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a new holder and 0x2 a full refresh or a LiveData change, but executeBindings
     * treats any non-zero value alike; starting at -1 sets every bit before the constructor runs
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PfProductProductDetailItemProductServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PfProductProductDetailItemProductServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type expected there, e.g. slot 1 is the arrival TextView;
        // a layout whose views differ fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (com.google.android.flexbox.FlexboxLayout) bindings[2]
                , (com.google.android.flexbox.FlexboxLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the inflater left on the root, then setRootTag stores this binding there
        // so the root view can be mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers such as mObservedLive have already run by this point, since Java runs
        // them after super returns and before the rest of the constructor body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping 0x1; any non-zero value still rebinds everything.
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock executeBindings uses to clear them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the data id is accepted and any other id returns false; a value of the wrong type
        // throws ClassCastException in the cast.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.heytap.store.product.productdetail.adapter.holder.ProductServiceViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ProductServiceViewHolder data) {
        // The field is written before the flag, so the rebind that follows reads the new holder.
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the data property, then schedules executeBindings.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * LiveData instances already given mLiveObserver, so each is observed at most once per
     * lifecycle owner.
     */
    private final java.util.List<androidx.lifecycle.LiveData<?>> mObservedLive = new java.util.ArrayList<>();
    /**
     * One observer shared by every tracked LiveData: any emitted value sets 0x2 and requests a
     * full rebind, which rereads the value through observeLive.
     */
    private final androidx.lifecycle.Observer<Object> mLiveObserver = value -> {
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    };

    /** Reads a LiveData that the layout binds; with a lifecycle owner, rebinds when it changes. */
    private <T> T observeLive(@Nullable androidx.lifecycle.LiveData<T> liveData) {
        if (liveData == null) {
            return null;
        }
        // Without an owner nothing is registered and only the current value is returned, so later
        // changes show only when something else triggers a rebind.
        androidx.lifecycle.LifecycleOwner owner = getLifecycleOwner();
        // The contains check stops repeated rebinds from registering the same LiveData twice.
        if (owner != null && !mObservedLive.contains(liveData)) {
            mObservedLive.add(liveData);
            liveData.observe(owner, mLiveObserver);
        }
        // Null while the LiveData has not been given a value.
        return liveData.getValue();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Registrations are tied to the old owner, so all are removed and the list cleared before
        // switching.
        for (androidx.lifecycle.LiveData<?> liveData : mObservedLive) {
            liveData.removeObserver(mLiveObserver);
        }
        mObservedLive.clear();
        super.setLifecycleOwner(lifecycleOwner);
        // Runs after super so that the rebind sees the new owner and observeLive registers again.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are tracked, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // A setData arriving after this copy sets the flags again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.store.product.productdetail.adapter.holder.ProductServiceViewHolder data = mData;
        // Skips all view work when nothing was marked.
        if (dirtyFlags != 0) {
            ProductServiceBean bean = data != null ? data.getEntity() : null;
            // A null holder, null entity, null LiveData or unset value all give a null delivery.
            SkuExceptedDelivery delivery = bean != null ? observeLive(bean.getSkuExceptedDelivery()) : null;
            // Joins the two delivery texts with a space, null parts as empty, then trims: first
            // "A" with a null time gives "A " and then "A", and both null give an empty string; a
            // null delivery sets null text instead.
            pfProductArrivalTimeAddress.setText(delivery == null ? null : ((delivery.getFirstInfo() == null ? "" : delivery.getFirstInfo()) + " " + (delivery.getPredictTimeInfo() == null ? "" : delivery.getPredictTimeInfo())).trim());
            // The laser row is shown only when an entity exists and its laser value is non-null.
            laserContainer.setVisibility(bean == null || bean.getLaserPersonal() == null ? android.view.View.GONE : android.view.View.VISIBLE);
            // Listeners are set only when a holder exists and capture that holder; the flexbox,
            // the description text and the laser row open product dialogs, and the arrival text
            // opens the address dialog.
            if (data != null) { final com.heytap.store.product.productdetail.adapter.holder.ProductServiceViewHolder h = data; flexboxLayout.setOnClickListener(v -> h.showSelectProductDialogFragment()); tvSelectsDes.setOnClickListener(v -> h.showSelectProductDialogFragment()); flexboxLayoutService.setOnClickListener(v -> h.showServiceDescriptionDialogFragment()); pfProductArrivalTimeAddress.setOnClickListener(v -> h.showDeliveryAddressDialog()); laserContainer.setOnClickListener(v -> h.showSelectProductDialogFragment2()); }
        }
    }
}
