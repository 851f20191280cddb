/*
 * Declares the typed binding for the insurance tag item, whose only exposed view is the
 * InsuranceServiceTagView held in tagView. The layout has no bindable variable, so there is no
 * setData or getData, and callers set up the tag view directly through the field. The inflate and
 * bind factories pass this layout's resource id to ViewDataBinding. The overloads without a
 * component delegate using DataBindingUtil's default component.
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
 * Binding of layout pf_product_product_detail_item_insurance_select_tag (generated form).
 */
public abstract class PfProductProductDetailItemInsuranceSelectTagBinding extends ViewDataBinding {
    /**
     * Final and non-null: it is filled once from the mapped views and cannot be replaced later.
     */
    @NonNull
    public final com.heytap.store.product.productdetail.widget.InsuranceServiceTagView tagView;

    /**
     * Stores the view exactly as the subclass found it; _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected PfProductProductDetailItemInsuranceSelectTagBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.product.productdetail.widget.InsuranceServiceTagView tagView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagView = tagView;
    }

    @NonNull
    public static PfProductProductDetailItemInsuranceSelectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemInsuranceSelectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root still supplies layout parameters, but the caller must add
        // the view itself.
        return ViewDataBinding.<PfProductProductDetailItemInsuranceSelectTagBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_insurance_select_tag, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemInsuranceSelectTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemInsuranceSelectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so no layout parameters come from a container.
        return ViewDataBinding.<PfProductProductDetailItemInsuranceSelectTagBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_insurance_select_tag, null, false, component);
    }

    public static PfProductProductDetailItemInsuranceSelectTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemInsuranceSelectTagBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view; the layout id picks the binding that
        // ViewDataBinding.bind creates, so view should be the root of this tag layout.
        return (PfProductProductDetailItemInsuranceSelectTagBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_insurance_select_tag);
    }
}
