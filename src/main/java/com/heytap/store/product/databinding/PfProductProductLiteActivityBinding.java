/*
 * Wraps the pf_product_product_lite_activity layout in a typed binding that has one FrameLayout
 * container field and one bindable view-model slot. The static inflate and bind methods pass the
 * layout resource to ViewDataBinding, which builds the concrete subclass. Each shorter overload
 * fills in DataBindingUtil's default component and forwards to a longer one. setData is abstract
 * so the subclass can set its dirty bit and request a rebind; getData only reads back the stored
 * model.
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
 * Binding of layout pf_product_product_lite_activity (generated form).
 */
public abstract class PfProductProductLiteActivityBinding extends ViewDataBinding {
    /**
     * Assigned once, from the view array the subclass maps out of the inflated tree.
     */
    @NonNull
    public final android.widget.FrameLayout productLiteListFragmentContainer;

    @Bindable
    protected com.heytap.store.platform.mvvm.BaseViewModel mData;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; it goes straight
     * to ViewDataBinding.
     */
    protected PfProductProductLiteActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout productLiteListFragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productLiteListFragmentContainer = productLiteListFragmentContainer;
    }

    public abstract void setData(@Nullable com.heytap.store.platform.mvvm.BaseViewModel data);

    @Nullable
    public com.heytap.store.platform.mvvm.BaseViewModel getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductLiteActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns null when no default component was set, and the
        // four-argument overload accepts null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductLiteActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params, and the inflated view is not
        // added to it.
        return ViewDataBinding.<PfProductProductLiteActivityBinding>inflateInternal(inflater, R.layout.pf_product_product_lite_activity, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductLiteActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductLiteActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null, so the inflated root gets no layout params from a container.
        return ViewDataBinding.<PfProductProductLiteActivityBinding>inflateInternal(inflater, R.layout.pf_product_product_lite_activity, null, false, component);
    }

    public static PfProductProductLiteActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductLiteActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; the cast relies on the library returning this
        // layout's binding class for the layout id.
        return (PfProductProductLiteActivityBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_lite_activity);
    }
}
