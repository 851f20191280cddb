/*
 * Declares the handles and data variable for the specifications row, which is a LinearLayout
 * holding a name TextView and a value TextView, and provides the ways to create its binding. The
 * inflate overloads inflate the layout and return a binding for it. bind wraps a view that already
 * exists. Overloads without a component use DataBindingUtil's default. The concrete subclass finds
 * the views, passes them to the constructor here, and writes the specification's name and value
 * into the two TextViews when it binds.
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
 * Binding of layout pf_product_product_detail_item_product_details_specifications (generated form).
 */
public abstract class PfProductProductDetailItemProductDetailsSpecificationsBinding extends ViewDataBinding {
    /**
     * Final handles set once in the constructor. The subclass writes text into specName and
     * specValue on each bind.
     */
    @NonNull
    public final android.widget.LinearLayout content;

    @NonNull
    public final android.widget.TextView specName;

    @NonNull
    public final android.widget.TextView specValue;

    /**
     * Bindable holder for this row. The subclass reads its entity to fill the two TextViews, and a
     * null holder clears them.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.adapter.holder.ProductDetailsSpecificationViewHolder mData;

    /**
     * The parameter order (content, specName, specValue) must match the slot casts in the
     * subclass: slots 1, 2 and 3.
     */
    protected PfProductProductDetailItemProductDetailsSpecificationsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout content, android.widget.TextView specName, android.widget.TextView specValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.specName = specName;
        this.specValue = specValue;
    }

    public abstract void setData(@Nullable com.heytap.store.product.productdetail.adapter.holder.ProductDetailsSpecificationViewHolder data);

    @Nullable
    public com.heytap.store.product.productdetail.adapter.holder.ProductDetailsSpecificationViewHolder getData() {
        return mData;
    }

    /**
     * Delegates to the four-argument overload with the default component, so both paths inflate
     * the same layout.
     */
    @NonNull
    public static PfProductProductDetailItemProductDetailsSpecificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductDetailsSpecificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflating through the data binding layer makes the result an instance of the concrete
        // binding class, returned here as this type.
        return ViewDataBinding.<PfProductProductDetailItemProductDetailsSpecificationsBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_details_specifications, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailItemProductDetailsSpecificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailItemProductDetailsSpecificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated without a parent, and the caller attaches it later.
        return ViewDataBinding.<PfProductProductDetailItemProductDetailsSpecificationsBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_details_specifications, null, false, component);
    }

    /**
     * Binds an already inflated view with the default component.
     */
    public static PfProductProductDetailItemProductDetailsSpecificationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailItemProductDetailsSpecificationsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id given here must be the one the view came from, since the binding is looked
        // up by it.
        return (PfProductProductDetailItemProductDetailsSpecificationsBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_item_product_details_specifications);
    }
}
