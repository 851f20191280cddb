/*
 * Declares the typed view handles and the data variable for the pack list row layout, together
 * with the static entry points that create a binding for it. The inflate overloads inflate that
 * layout resource and bind it. bind attaches a binding to a view already inflated from the layout.
 * The overloads that take no component fill in DataBindingUtil's default component. The concrete
 * subclass supplies setData and the view lookup, and callers work through this abstract type. The
 * row shows two number and content TextView pairs inside a ConstraintLayout.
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
 * Binding of layout pf_product_product_detail_item_product_details_pack_list (generated form).
 */
public abstract class PfProductProductDetailItemProductDetailsPackListBinding extends ViewDataBinding {
    /**
     * Each view field is final and is set once by the constructor from a view the subclass has
     * already found, so it stays the same for the binding's whole life.
     */
    @NonNull
    public final android.widget.TextView firstContent;

    @NonNull
    public final android.widget.TextView firstNumber;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout searchClassificationItemContentLayout;

    @NonNull
    public final android.widget.TextView secondContent;

    @NonNull
    public final android.widget.TextView secondNumber;

    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ProductDetailsPackListViewHolder mData;

    /**
     * The argument order must match the casts in the subclass constructor. For example,
     * firstContent comes from slot 3 and firstNumber from slot 2, so the order is not the order of
     * the ids.
     */
    protected PfProductProductDetailItemProductDetailsPackListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView firstContent, android.widget.TextView firstNumber, androidx.constraintlayout.widget.ConstraintLayout searchClassificationItemContentLayout, android.widget.TextView secondContent, android.widget.TextView secondNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstContent = firstContent;
        this.firstNumber = firstNumber;
        this.searchClassificationItemContentLayout = searchClassificationItemContentLayout;
        this.secondContent = secondContent;
        this.secondNumber = secondNumber;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ProductDetailsPackListViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ProductDetailsPackListViewHolder getData() {
        return mData;
    }

    /**
     * With attachToRoot true the new view is added to root. With false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static PfProductProductDetailItemProductDetailsPackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductDetailsPackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here is this class's own, which is why the result can be returned
        // as this type.
        return ViewDataBinding.<PfProductProductDetailItemProductDetailsPackListBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_details_pack_list, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemProductDetailsPackListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductDetailsPackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means the view is not attached and gets no parent layout
        // parameters.
        return ViewDataBinding.<PfProductProductDetailItemProductDetailsPackListBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_details_pack_list, null, false, component);
    }

    public static PfProductProductDetailItemProductDetailsPackListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemProductDetailsPackListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from this layout, because the lookup is keyed by its layout id and
        // the result is cast to this type.
        return (PfProductProductDetailItemProductDetailsPackListBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_product_details_pack_list);
    }
}
