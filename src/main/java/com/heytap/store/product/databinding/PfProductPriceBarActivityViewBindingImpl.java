/*
 * Binds a PriceBarActivityView's LiveData values to the countdown views and keeps them current.
 * setData stores the value and sets flag 0x1, while invalidateAll and any observed LiveData change
 * set 0x2. Either way, the next rebind runs executeBindings, which reads every value through
 * observeLive and writes text, visibility and colors. While a lifecycle owner is set, observeLive
 * registers the one shared observer on each LiveData at most once and remembers it in
 * mObservedLive. setLifecycleOwner detaches all of those observers before switching owners, then
 * forces a full pass so they are set up again under the new owner.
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
 * Layout pf_product_price_bar_activity_view: binds data.
 */
public class PfProductPriceBarActivityViewBindingImpl extends PfProductPriceBarActivityViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers set the array index each view lands in, and the constructor reorders them.
        // For example, slot 3 (activity_end) becomes the first argument because the parent lists
        // activityEnd first.
        sViewsWithIds.put(R.id.pf_product_price_bar_field_logo, 1);
        sViewsWithIds.put(R.id.top_count_down_tips, 2);
        sViewsWithIds.put(R.id.activity_end, 3);
        sViewsWithIds.put(R.id.count_down_layout, 4);
        sViewsWithIds.put(R.id.left_count_down_tips, 5);
        sViewsWithIds.put(R.id.count_down_day, 6);
        sViewsWithIds.put(R.id.pf_product_price_bar_count_down_hour, 7);
        sViewsWithIds.put(R.id.pf_product_price_bar_count_down_minute, 8);
        sViewsWithIds.put(R.id.pf_product_price_bar_count_down_sec, 9);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set at first, so the binding is pending before any call.
     */
    private long mDirtyFlags = -1L;

    public PfProductPriceBarActivityViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus nine ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PfProductPriceBarActivityViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x2 and requests the first pass. By this point mObservedLive and mLiveObserver
        // exist, because field initializers run right after super returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites with 0x2, dropping a pending 0x1. executeBindings only checks for a
            // non-zero value, so no update is lost.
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
        // Only BR.data is accepted. Other ids return false.
        if (BR.data == variableId) {
            setData((com.heytap.store.product.productdetail.widget.PriceBarActivityView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.heytap.store.product.productdetail.widget.PriceBarActivityView data) {
        this.mData = data;
        synchronized (this) {
            // The OR keeps a pending 0x2, so 0x2 becomes 0x3. Both lead to the same full pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // Scheduled after the notify, so property listeners hear of the new value before the views
        // update.
        super.requestRebind();
    }

    /**
     * Records each LiveData already observed so that observeLive does not observe the same one
     * twice. contains compares with equals.
     */
    private final java.util.List<androidx.lifecycle.LiveData<?>> mObservedLive = new java.util.ArrayList<>();
    /**
     * One observer is shared by every LiveData. Inside the lambda, this is the binding, so it
     * locks the same monitor as the other flag writers. The emitted value is ignored because the
     * pass rereads all values.
     */
    private final androidx.lifecycle.Observer<Object> mLiveObserver = value -> {
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    };

    /** Reads a LiveData that the layout binds; with a lifecycle owner, rebinds when it changes. */
    private <T> T observeLive(@Nullable androidx.lifecycle.LiveData<T> liveData) {
        // A null LiveData yields null. The callers then leave visibility and colors unchanged, and
        // text becomes empty.
        if (liveData == null) {
            return null;
        }
        androidx.lifecycle.LifecycleOwner owner = getLifecycleOwner();
        // Without an owner, nothing is observed and each value is read once per pass. With an
        // owner, each new LiveData is observed the first time it is read.
        if (owner != null && !mObservedLive.contains(liveData)) {
            mObservedLive.add(liveData);
            liveData.observe(owner, mLiveObserver);
        }
        // Returns the current value, which is null if the LiveData has never been set.
        return liveData.getValue();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Observers tied to the old owner are removed first, so changes on those LiveData no
        // longer trigger rebinds.
        for (androidx.lifecycle.LiveData<?> liveData : mObservedLive) {
            liveData.removeObserver(mLiveObserver);
        }
        // Clearing the list lets observeLive observe the same LiveData again under the new owner.
        mObservedLive.clear();
        super.setLifecycleOwner(lifecycleOwner);
        // Forces a pass that rereads every value and, for a non-null owner, registers observers
        // with it. With a null owner, no observers are added.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes arrive through mLiveObserver, not the field-change path, so this always
        // reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are swapped out under the lock, so a change that arrives during the pass
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.store.product.productdetail.widget.PriceBarActivityView data = mData;
        // Any set bit triggers the full update. The bits do not select which parts run.
        if (dirtyFlags != 0) {
            // With null data no view is touched, so clearing the data leaves the old values on
            // screen.
            if (data != null) {
                // The same text goes to both tips views. Their separate visibility values decide
                // which one shows.
                String tips = observeLive(data.getCountDownTips());
                topCountDownTips.setText(tips);
                leftCountDownTips.setText(tips);
                Integer topVis = observeLive(data.getTopCountDownTipsVis());
                // Visibility is an Integer such as View.GONE. A null value leaves the view's
                // current visibility.
                if (topVis != null) topCountDownTips.setVisibility(topVis);
                Integer leftVis = observeLive(data.getLeftCountDownTipsVis());
                if (leftVis != null) leftCountDownTips.setVisibility(leftVis);
                Integer endVis = observeLive(data.getActivityEndVis());
                if (endVis != null) activityEnd.setVisibility(endVis);
                Integer countVis = observeLive(data.getCountDownVis());
                if (countVis != null) countDownLayout.setVisibility(countVis);
                Boolean showDay = observeLive(data.getShowCountDownDay());
                // Only TRUE shows the day. FALSE and null both hide it with GONE.
                countDownDay.setVisibility(Boolean.TRUE.equals(showDay) ? View.VISIBLE : View.GONE);
                // A null text value clears these TextViews, because setText(null) shows empty
                // text.
                countDownDay.setText(observeLive(data.getCountDownDayText()));
                pfProductPriceBarCountDownHour.setText(observeLive(data.getCountDownHourText()));
                pfProductPriceBarCountDownMinute.setText(observeLive(data.getCountDownMinuteText()));
                pfProductPriceBarCountDownSec.setText(observeLive(data.getCountDownSecondText()));
                Integer textColor = observeLive(data.getCountDownTextColor());
                Integer bgColor = observeLive(data.getCountDownTextBgColor());
                // Colors go only to hour, minute and second. A null color leaves that attribute as
                // it was on each view.
                for (android.widget.TextView t : new android.widget.TextView[] {pfProductPriceBarCountDownHour, pfProductPriceBarCountDownMinute, pfProductPriceBarCountDownSec}) {
                    if (textColor != null) t.setTextColor(textColor);
                    if (bgColor != null) t.setBackgroundColor(bgColor);
                }
            }
        }
    }
}
