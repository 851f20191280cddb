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
    protected PayCategoryItem2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PayCategoryItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
        return ViewDataBinding.<PayCategoryItem2Binding>inflateInternal(inflater, R.layout.pay_category_item2, null, false, component);
    }

    public static PayCategoryItem2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PayCategoryItem2Binding bind(@NonNull View view, @Nullable Object component) {
        return (PayCategoryItem2Binding) ViewDataBinding.bind(component, view, R.layout.pay_category_item2);
    }
}
