/*
 * Holds typed references to the views of the activity_payment layout and its one bindable
 * variable, a PaymentModel. The view fields are final and are set once by the constructor, which a
 * concrete subclass calls with views it has found in the inflated tree. The static inflate methods
 * build the view tree from R.layout.activity_payment and return its binding, while bind wraps a
 * view tree that is already inflated. Each short overload passes DataBindingUtil's default
 * component to its longer counterpart. The model is written only through the abstract setData and
 * read back with getData.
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
 * Binding of layout activity_payment (generated form).
 */
public abstract class ActivityPaymentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView payBtnSubText;

    @NonNull
    public final android.widget.TextView payBtnText;

    @NonNull
    public final android.widget.TextView payPrice;

    @NonNull
    public final android.widget.TextView payPriceEnd;

    @NonNull
    public final android.widget.TextView payPriceMart;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView payRecyclerview;

    @NonNull
    public final android.widget.TextView payTime;

    @NonNull
    public final android.widget.LinearLayout payToPay;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Backing value for the data variable; getData returns it unchanged, so it stays null until
     * setData is first called.
     */
    @Bindable
    protected com.heytap.store.payment.viewmodels.PaymentModel mData;

    /**
     * _localFieldCount tells the base class how many observable values this binding tracks. The
     * view arguments come in alphabetical name order, not layout order, and each is stored in the
     * field of the same name.
     */
    protected ActivityPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView payBtnSubText, android.widget.TextView payBtnText, android.widget.TextView payPrice, android.widget.TextView payPriceEnd, android.widget.TextView payPriceMart, androidx.recyclerview.widget.RecyclerView payRecyclerview, android.widget.TextView payTime, android.widget.LinearLayout payToPay, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.payBtnSubText = payBtnSubText;
        this.payBtnText = payBtnText;
        this.payPrice = payPrice;
        this.payPriceEnd = payPriceEnd;
        this.payPriceMart = payPriceMart;
        this.payRecyclerview = payRecyclerview;
        this.payTime = payTime;
        this.payToPay = payToPay;
        this.toolbar = toolbar;
    }

    public abstract void setData(@Nullable com.heytap.store.payment.viewmodels.PaymentModel data);

    @Nullable
    public com.heytap.store.payment.viewmodels.PaymentModel getData() {
        return mData;
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the returned view is
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPaymentBinding>inflateInternal(inflater, R.layout.activity_payment, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view gets no parent layout
        // parameters.
        return ViewDataBinding.<ActivityPaymentBinding>inflateInternal(inflater, R.layout.activity_payment, null, false, component);
    }

    public static ActivityPaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPaymentBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by R.layout.activity_payment, so view should be the root of a tree
        // inflated from that layout.
        return (ActivityPaymentBinding) ViewDataBinding.bind(component, view, R.layout.activity_payment);
    }
}
