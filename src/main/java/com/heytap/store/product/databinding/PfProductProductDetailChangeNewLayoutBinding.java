/*
 * Typed handle for the product-detail change-new layout. It holds three final view references (a
 * close image, a container LinearLayout and a title TextView) plus a bindable ChangeNewBean in
 * mData. A subclass constructor supplies the views once and implements setData, and getData
 * returns the stored bean. The inflate and bind factories tie everything to
 * pf_product_product_detail_change_new_layout; the overloads without a component pass
 * DataBindingUtil's default.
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
 * Binding of layout pf_product_product_detail_change_new_layout (generated form).
 */
public abstract class PfProductProductDetailChangeNewLayoutBinding extends ViewDataBinding {
    /**
     * Final and assigned once in the constructor, so callers can keep these references for the
     * lifetime of the binding.
     */
    @NonNull
    public final android.widget.ImageView productChangeClose;

    @NonNull
    public final android.widget.LinearLayout productChangeNewLayout;

    @NonNull
    public final android.widget.TextView productChangeNewTitle;

    @Bindable
    protected com.heytap.store.product.productdetail.data.bean.ChangeNewBean mData;

    /**
     * The three views have to arrive in this order. The implementing subclass maps its bindings
     * slots 3, 1 and 2 onto them.
     */
    protected PfProductProductDetailChangeNewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView productChangeClose, android.widget.LinearLayout productChangeNewLayout, android.widget.TextView productChangeNewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productChangeClose = productChangeClose;
        this.productChangeNewLayout = productChangeNewLayout;
        this.productChangeNewTitle = productChangeNewTitle;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.data.bean.ChangeNewBean data);

    @Nullable
    public com.heytap.store.product.productdetail.data.bean.ChangeNewBean getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailChangeNewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailChangeNewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns a binding whose views were resolved from the newly inflated tree; the root is
        // attached to the parent only when attachToRoot is true.
        return ViewDataBinding.<PfProductProductDetailChangeNewLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_change_new_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailChangeNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailChangeNewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailChangeNewLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_change_new_layout, null, false, component);
    }

    public static PfProductProductDetailChangeNewLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailChangeNewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailChangeNewLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_change_new_layout);
    }
}
