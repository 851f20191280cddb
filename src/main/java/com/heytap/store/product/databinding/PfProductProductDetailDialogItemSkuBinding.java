/*
 * Gives typed access to the SKU item layout through five public views: a color image, the frame
 * around it, a linear container and two text views. The layout declares no bindable variable, so
 * there is no setData or getData, and callers fill the views directly. The inflate and bind
 * overloads send the layout resource to ViewDataBinding; the shorter forms supply
 * DataBindingUtil's default component.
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
 * Binding of layout pf_product_product_detail_dialog_item_sku (generated form).
 */
public abstract class PfProductProductDetailDialogItemSkuBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView colorImage;

    @NonNull
    public final android.widget.FrameLayout colorValue;

    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final android.widget.TextView tv;

    @NonNull
    public final android.widget.TextView tvTag;

    /**
     * Takes the views in a fixed parameter order; swapping two arguments of the same type, such as
     * tv and tvTag, would still compile but would mix up the fields.
     */
    protected PfProductProductDetailDialogItemSkuBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView colorImage, android.widget.FrameLayout colorValue, android.widget.LinearLayout container, android.widget.TextView tv, android.widget.TextView tvTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorImage = colorImage;
        this.colorValue = colorValue;
        this.container = container;
        this.tv = tv;
        this.tvTag = tvTag;
    }

    @NonNull
    public static PfProductProductDetailDialogItemSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same result as the four-argument form called with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogItemSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; when it is false, root
        // only supplies layout params.
        return ViewDataBinding.<PfProductProductDetailDialogItemSkuBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_item_sku, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailDialogItemSkuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogItemSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false for attach, the caller must add the returned root to a
        // parent itself.
        return ViewDataBinding.<PfProductProductDetailDialogItemSkuBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_item_sku, null, false, component);
    }

    public static PfProductProductDetailDialogItemSkuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailDialogItemSkuBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from this layout, because the lookup goes by
        // layout id.
        return (PfProductProductDetailDialogItemSkuBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_dialog_item_sku);
    }
}
