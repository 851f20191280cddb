/*
 * Abstract data-binding class for activity_pay_success. It exposes the seven views with ids as
 * final fields and holds the PaySuccessModel variable that getData reads. It also offers static
 * inflate and bind entry points through ViewDataBinding. Setting the variable is left to the
 * subclass, whose constructor also fills the view fields.
 */
package com.heytap.store.databinding;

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
 * Binding of layout activity_pay_success (generated form).
 */
public abstract class ActivityPaySuccessBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView orderDes;

    @NonNull
    public final android.widget.ImageView payAdImage;

    @NonNull
    public final android.widget.TextView payBackHome;

    @NonNull
    public final android.widget.TextView payFinish;

    @NonNull
    public final android.widget.TextView payOrderDetails;

    @NonNull
    public final android.widget.LinearLayout paySuccessCl;

    @NonNull
    public final android.widget.TextView payTotalPrice;

    @Bindable
    protected com.heytap.store.payment.viewmodels.PaySuccessModel mData;

    protected ActivityPaySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView orderDes, android.widget.ImageView payAdImage, android.widget.TextView payBackHome, android.widget.TextView payFinish, android.widget.TextView payOrderDetails, android.widget.LinearLayout paySuccessCl, android.widget.TextView payTotalPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderDes = orderDes;
        this.payAdImage = payAdImage;
        this.payBackHome = payBackHome;
        this.payFinish = payFinish;
        this.payOrderDetails = payOrderDetails;
        this.paySuccessCl = paySuccessCl;
        this.payTotalPrice = payTotalPrice;
    }

    public abstract void setData(@Nullable com.heytap.store.payment.viewmodels.PaySuccessModel data);

    @Nullable
    public com.heytap.store.payment.viewmodels.PaySuccessModel getData() {
        return mData;
    }

    /**
     * Overloads without a component use DataBindingUtil's default component, then delegate to the
     * deprecated variants.
     */
    @NonNull
    public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_pay_success under root, attaching only when
        // attachToRoot is true, and returns its binding.
        return ViewDataBinding.<ActivityPaySuccessBinding>inflateInternal(inflater, R.layout.activity_pay_success, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout is inflated detached and without parent layout params.
        return ViewDataBinding.<ActivityPaySuccessBinding>inflateInternal(inflater, R.layout.activity_pay_success, null, false, component);
    }

    /**
     * For a view already inflated from this layout; it binds with the default component.
     */
    public static ActivityPaySuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPaySuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's layout is activity_pay_success, because ViewDataBinding.bind
        // looks the binding up by that layout id.
        return (ActivityPaySuccessBinding) ViewDataBinding.bind(component, view, R.layout.activity_pay_success);
    }
}
