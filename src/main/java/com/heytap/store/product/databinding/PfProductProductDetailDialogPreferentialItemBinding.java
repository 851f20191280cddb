/*
 * Declares the typed binding for the first preferential item layout, exposing a title TextView, a
 * content LinearLayout and a PreferentialViewHolder in mData. The Impl subclass finds the two
 * views by id and passes them to the protected constructor, which stores them in final public
 * fields. The inflate and bind overloads are the ways to get an instance, and each resolves to
 * ViewDataBinding with this layout's resource id.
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
 * Binding of layout pf_product_product_detail_dialog_preferential_item (generated form).
 */
public abstract class PfProductProductDetailDialogPreferentialItemBinding extends ViewDataBinding {
    /**
     * A LinearLayout container exposed so callers can reach its children at run time.
     */
    @NonNull
    public final android.widget.LinearLayout llContent;

    @NonNull
    public final android.widget.TextView tvTitle;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.PreferentialViewHolder mData;

    /**
     * The views arrive in alphabetical field order, llContent before tvTitle, which is the reverse
     * of their slot numbers in the Impl.
     */
    protected PfProductProductDetailDialogPreferentialItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llContent, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
        this.tvTitle = tvTitle;
    }

    /**
     * The Impl stores the value, sets a dirty bit and requests a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.PreferentialViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.PreferentialViewHolder getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailDialogPreferentialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil.getDefaultComponent() and defers to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogPreferentialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates into root, attaching only when attachToRoot is true, and
        // returns the binding for the inflated view.
        return ViewDataBinding.<PfProductProductDetailDialogPreferentialItemBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_preferential_item, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailDialogPreferentialItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogPreferentialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false leave the view without a parent, so the caller must attach it.
        return ViewDataBinding.<PfProductProductDetailDialogPreferentialItemBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_preferential_item, null, false, component);
    }

    public static PfProductProductDetailDialogPreferentialItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailDialogPreferentialItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from this layout, because ViewDataBinding.bind
        // creates the binding for the given layout id.
        return (PfProductProductDetailDialogPreferentialItemBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_dialog_preferential_item);
    }
}
