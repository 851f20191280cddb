/*
 * Declares the typed view handles and the data variable for the service-description dialog layout,
 * and gives callers static ways to get a binding. The inflate overloads resolve to
 * ViewDataBinding.inflateInternal with this layout's resource id, and the bind overloads wrap a
 * view that already holds the layout. Overloads without a component argument pass
 * DataBindingUtil's default component. The concrete subclass supplies the view references through
 * the constructor and implements setData, while getData reads the field that setData fills.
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
 * Binding of layout pf_product_product_detail_dialog_service_description (generated form).
 */
public abstract class PfProductProductDetailDialogServiceDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvAction;

    @Bindable
    protected com.heytap.store.product.productdetail.viewmodel.ServiceDescriptionViewModel mData;

    /**
     * Receives the views the subclass already looked up. The view fields are final and are
     * assigned only here.
     */
    protected PfProductProductDetailDialogServiceDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvAction = tvAction;
    }

    /**
     * The subclass stores the value and schedules a rebind. Passing null is allowed by the
     * annotation.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.viewmodel.ServiceDescriptionViewModel data);

    @Nullable
    public com.heytap.store.product.productdetail.viewmodel.ServiceDescriptionViewModel getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailDialogServiceDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogServiceDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailDialogServiceDescriptionBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_service_description, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailDialogServiceDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogServiceDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and nothing is attached, so the returned root gets no layout
        // parameters from a parent until it is added to one.
        return ViewDataBinding.<PfProductProductDetailDialogServiceDescriptionBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_service_description, null, false, component);
    }

    public static PfProductProductDetailDialogServiceDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailDialogServiceDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from this layout, because
        // ViewDataBinding.bind resolves the binding class from the layout id.
        return (PfProductProductDetailDialogServiceDescriptionBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_dialog_service_description);
    }
}
