/*
 * Binds the pf_product_product_main_activity layout, which exposes one FrameLayout for product
 * detail content and a bindable ProductDetailMainViewModel slot. The static inflate and bind
 * methods pass the layout resource to ViewDataBinding to obtain the concrete subclass; each
 * shorter overload supplies DataBindingUtil's default component and forwards. The subclass
 * implements setData to store the model, set its dirty bit and request a rebind; getData reads the
 * stored model back.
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
 * Binding of layout pf_product_product_main_activity (generated form).
 */
public abstract class PfProductProductMainActivityBinding extends ViewDataBinding {
    /**
     * The detail content container; it never changes after construction.
     */
    @NonNull
    public final android.widget.FrameLayout productDetailLayout;

    @Bindable
    protected com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel mData;

    /**
     * The local field count is passed through to ViewDataBinding unchanged.
     */
    protected PfProductProductMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout productDetailLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productDetailLayout = productDetailLayout;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel data);

    @Nullable
    public com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel getData() {
        // Returns null if no model was set, or if null was passed to setData.
        return mData;
    }

    @NonNull
    public static PfProductProductMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null, and the overload it forwards to accepts that.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated root is added to root; otherwise root only supplies
        // layout params.
        return ViewDataBinding.<PfProductProductMainActivityBinding>inflateInternal(inflater, R.layout.pf_product_product_main_activity, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root gets no layout params from a container.
        return ViewDataBinding.<PfProductProductMainActivityBinding>inflateInternal(inflater, R.layout.pf_product_product_main_activity, null, false, component);
    }

    public static PfProductProductMainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductMainActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when the view was inflated from this layout.
        return (PfProductProductMainActivityBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_main_activity);
    }
}
