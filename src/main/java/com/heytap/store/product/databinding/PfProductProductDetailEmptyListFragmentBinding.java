/*
 * Declares the view handles and data variable for the empty-list fragment layout, including a view
 * stub reached through a proxy. The static inflate and bind methods pass this layout's resource id
 * to ViewDataBinding. Overloads without a component use DataBindingUtil's default one. The
 * subclass constructs the proxy, passes every handle through the constructor and implements
 * setData. The model type is the general BaseViewModel, and getData returns the last one set.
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
 * Binding of layout pf_product_product_detail_empty_list_fragment (generated form).
 */
public abstract class PfProductProductDetailEmptyListFragmentBinding extends ViewDataBinding {
    /**
     * Final and set once by the constructor, like the other handles.
     */
    @NonNull
    public final android.widget.ImageView pfProductEmptyBack;

    @NonNull
    public final android.widget.LinearLayout pfProductEmptyListLayout;

    /**
     * Held as a ViewStubProxy because the stub's content exists only after it is inflated. The
     * proxy gives access to the stub before inflation and to the inflated view and binding after.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy pfProductEmptyNoListLayout;

    @NonNull
    public final com.heytap.store.product_support.widget.RecommendSingleFlowView pfProductEmptyRecommendList;

    @NonNull
    public final android.widget.TextView pfProductEmptyTipText;

    @Bindable
    protected com.heytap.store.platform.mvvm.BaseViewModel mData;

    /**
     * Parameters follow field name order. Subclasses must pass the proxy in third position even
     * though its stub sits last in the layout.
     */
    protected PfProductProductDetailEmptyListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView pfProductEmptyBack, android.widget.LinearLayout pfProductEmptyListLayout, androidx.databinding.ViewStubProxy pfProductEmptyNoListLayout, com.heytap.store.product_support.widget.RecommendSingleFlowView pfProductEmptyRecommendList, android.widget.TextView pfProductEmptyTipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductEmptyBack = pfProductEmptyBack;
        this.pfProductEmptyListLayout = pfProductEmptyListLayout;
        this.pfProductEmptyNoListLayout = pfProductEmptyNoListLayout;
        this.pfProductEmptyRecommendList = pfProductEmptyRecommendList;
        this.pfProductEmptyTipText = pfProductEmptyTipText;
    }

    /**
     * The subclass stores the model and requests a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.platform.mvvm.BaseViewModel data);

    @Nullable
    public com.heytap.store.platform.mvvm.BaseViewModel getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailEmptyListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root is used for layout parameters and as parent
        // only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailEmptyListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailEmptyListFragmentBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_empty_list_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailEmptyListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailEmptyListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, returning a detached view.
        return ViewDataBinding.<PfProductProductDetailEmptyListFragmentBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_empty_list_fragment, null, false, component);
    }

    public static PfProductProductDetailEmptyListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailEmptyListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from this layout, because ViewDataBinding.bind
        // resolves the type from the layout id.
        return (PfProductProductDetailEmptyListFragmentBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_empty_list_fragment);
    }
}
