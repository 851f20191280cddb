/*
 * Declares typed access to the countdown area of the price bar activity layout. Its nine views
 * cover the countdown tips in a top and a left position, an activity-end text, the countdown group
 * with day, hour, minute and second texts, and a logo image. It also keeps one bindable variable,
 * mData, which the subclass setter stores and the subclass binding pass reads to fill these views.
 * The inflate overloads call ViewDataBinding.inflateInternal, and the bind overloads call
 * ViewDataBinding.bind, both with R.layout.pf_product_price_bar_activity_view.
 */
package com.heytap.store.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

/**
 * Binding of layout pf_product_price_bar_activity_view (generated form).
 */
public abstract class PfProductPriceBarActivityViewBinding extends ViewDataBinding {
    /**
     * The binding pass only sets this view's visibility, taken from the data's activity-end
     * visibility value.
     */
    @NonNull
    public final android.widget.TextView activityEnd;

    /**
     * Shown only when the data's show-day flag is true. It is gone when the flag is false or null.
     */
    @NonNull
    public final android.widget.TextView countDownDay;

    /**
     * The LinearLayout that groups the countdown. Its visibility comes from the data's countdown
     * visibility value.
     */
    @NonNull
    public final android.widget.LinearLayout countDownLayout;

    /**
     * Gets the same tips text as topCountDownTips. The two differ only in the visibility values
     * applied to them.
     */
    @NonNull
    public final android.widget.TextView leftCountDownTips;

    /**
     * Hour, minute and second share their text and background colors from the data, applied in one
     * loop. The day view does not get them.
     */
    @NonNull
    public final android.widget.TextView pfProductPriceBarCountDownHour;

    @NonNull
    public final android.widget.TextView pfProductPriceBarCountDownMinute;

    @NonNull
    public final android.widget.TextView pfProductPriceBarCountDownSec;

    /**
     * The ImageView in slot 1 of the subclass's view array. The binding pass leaves it untouched.
     */
    @NonNull
    public final android.widget.ImageView pfProductPriceBarFieldLogo;

    @NonNull
    public final android.widget.TextView topCountDownTips;

    /**
     * Bindable, so the subclass can announce changes through notifyPropertyChanged(BR.data).
     */
    @Bindable
    protected com.heytap.store.product.productdetail.widget.PriceBarActivityView mData;

    protected PfProductPriceBarActivityViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView activityEnd, android.widget.TextView countDownDay, android.widget.LinearLayout countDownLayout, android.widget.TextView leftCountDownTips, android.widget.TextView pfProductPriceBarCountDownHour, android.widget.TextView pfProductPriceBarCountDownMinute, android.widget.TextView pfProductPriceBarCountDownSec, android.widget.ImageView pfProductPriceBarFieldLogo, android.widget.TextView topCountDownTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityEnd = activityEnd;
        this.countDownDay = countDownDay;
        this.countDownLayout = countDownLayout;
        this.leftCountDownTips = leftCountDownTips;
        this.pfProductPriceBarCountDownHour = pfProductPriceBarCountDownHour;
        this.pfProductPriceBarCountDownMinute = pfProductPriceBarCountDownMinute;
        this.pfProductPriceBarCountDownSec = pfProductPriceBarCountDownSec;
        this.pfProductPriceBarFieldLogo = pfProductPriceBarFieldLogo;
        this.topCountDownTips = topCountDownTips;
    }

    /**
     * null is accepted. The binding pass then skips every view update, and the views keep their
     * last values.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.widget.PriceBarActivityView data);

    @Nullable
    public com.heytap.store.product.productdetail.widget.PriceBarActivityView getData() {
        // Returns the last value passed to setData, or null before any call.
        return mData;
    }

    @NonNull
    public static PfProductPriceBarActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductPriceBarActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductPriceBarActivityViewBinding>inflateInternal(inflater, R.layout.pf_product_price_bar_activity_view, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductPriceBarActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductPriceBarActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent, so the root's layout params are left for the caller's container to
        // supply.
        return ViewDataBinding.<PfProductPriceBarActivityViewBinding>inflateInternal(inflater, R.layout.pf_product_price_bar_activity_view, null, false, component);
    }

    public static PfProductPriceBarActivityViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductPriceBarActivityViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view of this layout that has already been inflated.
        return (PfProductPriceBarActivityViewBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_price_bar_activity_view);
    }
}
