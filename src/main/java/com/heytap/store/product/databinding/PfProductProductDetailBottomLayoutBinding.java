/*
 * Declares the typed handle for the product-detail bottom bar layout. It holds seven final view
 * references, filled once by a subclass constructor; three of them are ViewStubProxy wrappers for
 * stubs that inflate later. The static inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource. They
 * differ only in parent, attach flag and binding component, and the overloads without a component
 * pass DataBindingUtil's default.
 */
package com.heytap.store.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

/**
 * Binding of layout pf_product_product_detail_bottom_layout (generated form).
 */
public abstract class PfProductProductDetailBottomLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.heytap.store.product.productdetail.widget.OrderButtonView pfProductOrderButtonLayout;

    /**
     * Wraps a ViewStub. The inflated view and its binding are reachable only through this proxy,
     * and only after the stub has inflated.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy pfProductProductDetailHomeButtonStub;

    @NonNull
    public final android.widget.TextView pfProductProductDetailShoppingCount;

    @NonNull
    public final androidx.databinding.ViewStubProxy pfProductProductGroupBuyStub;

    @NonNull
    public final androidx.databinding.ViewStubProxy pfProductProductRemindLayoutStub;

    @NonNull
    public final android.widget.LinearLayout pfProductServiceLayout;

    @NonNull
    public final android.widget.FrameLayout pfProductShoppingCartLayout;

    /**
     * The parameter order here is the contract the implementing subclass follows when it passes
     * views out of its bindings array; the fields are assigned once and never change.
     */
    protected PfProductProductDetailBottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.product.productdetail.widget.OrderButtonView pfProductOrderButtonLayout, androidx.databinding.ViewStubProxy pfProductProductDetailHomeButtonStub, android.widget.TextView pfProductProductDetailShoppingCount, androidx.databinding.ViewStubProxy pfProductProductGroupBuyStub, androidx.databinding.ViewStubProxy pfProductProductRemindLayoutStub, android.widget.LinearLayout pfProductServiceLayout, android.widget.FrameLayout pfProductShoppingCartLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductOrderButtonLayout = pfProductOrderButtonLayout;
        this.pfProductProductDetailHomeButtonStub = pfProductProductDetailHomeButtonStub;
        this.pfProductProductDetailShoppingCount = pfProductProductDetailShoppingCount;
        this.pfProductProductGroupBuyStub = pfProductProductGroupBuyStub;
        this.pfProductProductRemindLayoutStub = pfProductProductRemindLayoutStub;
        this.pfProductServiceLayout = pfProductServiceLayout;
        this.pfProductShoppingCartLayout = pfProductShoppingCartLayout;
    }

    @NonNull
    public static PfProductProductDetailBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false and a non-null root, the root only supplies layout parameters; with
     * true, the inflated view is added to it.
     */
    @NonNull
    @Deprecated
    public static PfProductProductDetailBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailBottomLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_bottom_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root carries no container layout parameters
        // until it is added to one.
        return ViewDataBinding.<PfProductProductDetailBottomLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_bottom_layout, null, false, component);
    }

    public static PfProductProductDetailBottomLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailBottomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree that is already inflated instead of inflating a new one, and casts the
        // result to this binding type.
        return (PfProductProductDetailBottomLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_bottom_layout);
    }
}
