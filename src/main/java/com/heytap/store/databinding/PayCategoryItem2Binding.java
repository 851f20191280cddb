/*
 * Holds typed references to the eight views of the pay_category_item2 layout. The layout declares
 * no bindable variables, so the binding exposes views only. The constructor stores each view in
 * its final field, and a concrete subclass supplies the views after looking them up. The inflate
 * methods build the view tree from R.layout.pay_category_item2 and return its binding, while bind
 * attaches a binding to a tree that is already inflated. Each short overload passes
 * DataBindingUtil's default component to its longer counterpart.
 */
package com.heytap.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

/**
 * Binding of layout pay_category_item2 (generated form).
 */
public abstract class PayCategoryItem2Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView payEnableTxt;

    @NonNull
    public final android.widget.ImageView payIcon;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView payInnerList;

    @NonNull
    public final android.widget.TextView payLimit;

    @NonNull
    public final android.widget.TextView payMark;

    @NonNull
    public final android.widget.TextView payName;

    @NonNull
    public final android.widget.TextView payOfficialMark;

    @NonNull
    public final android.widget.CheckBox paySelect;

    /**
     * View arguments come in alphabetical field order. A subclass must pass them in exactly that
     * order, since each one lands in the field at its position.
     */
    protected PayCategoryItem2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView payEnableTxt, android.widget.ImageView payIcon, androidx.recyclerview.widget.RecyclerView payInnerList, android.widget.TextView payLimit, android.widget.TextView payMark, android.widget.TextView payName, android.widget.TextView payOfficialMark, android.widget.CheckBox paySelect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.payEnableTxt = payEnableTxt;
        this.payIcon = payIcon;
        this.payInnerList = payInnerList;
        this.payLimit = payLimit;
        this.payMark = payMark;
        this.payName = payName;
        this.payOfficialMark = payOfficialMark;
        this.paySelect = paySelect;
    }

    @NonNull
    public static PayCategoryItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot false keeps the new view out of root,
        // which then only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PayCategoryItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PayCategoryItem2Binding>inflateInternal(inflater, R.layout.pay_category_item2, root, attachToRoot, component);
    }

    @NonNull
    public static PayCategoryItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PayCategoryItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view is inflated without parent layout parameters.
        return ViewDataBinding.<PayCategoryItem2Binding>inflateInternal(inflater, R.layout.pay_category_item2, null, false, component);
    }

    public static PayCategoryItem2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PayCategoryItem2Binding bind(@NonNull View view, @Nullable Object component) {
        // The binding is looked up by R.layout.pay_category_item2, so view should be the root of a
        // tree inflated from that layout.
        return (PayCategoryItem2Binding) ViewDataBinding.bind(component, view, R.layout.pay_category_item2);
    }
}
