/*
 * Gives the pf_core_base_toolbar_title_view layout a binding type with no view fields, since none
 * of its views are mapped by id. The inflate overloads create the view and binding together, and
 * the bind overloads attach to an existing view. All of them go through the data binding
 * component.
 */
package com.heytap.store.base.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.core.R;

/**
 * Binding of layout pf_core_base_toolbar_title_view (generated form).
 */
public abstract class PfCoreBaseToolbarTitleViewBinding extends ViewDataBinding {
    /**
     * Only forwards to the base class; with no view fields there is nothing else to store.
     */
    protected PfCoreBaseToolbarTitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PfCoreBaseToolbarTitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default-component overloads delegate to the deprecated forms. Those pass
        // R.layout.pf_core_base_toolbar_title_view so the factory returns this type.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfCoreBaseToolbarTitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfCoreBaseToolbarTitleViewBinding>inflateInternal(inflater, R.layout.pf_core_base_toolbar_title_view, root, attachToRoot, component);
    }

    @NonNull
    public static PfCoreBaseToolbarTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfCoreBaseToolbarTitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfCoreBaseToolbarTitleViewBinding>inflateInternal(inflater, R.layout.pf_core_base_toolbar_title_view, null, false, component);
    }

    public static PfCoreBaseToolbarTitleViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfCoreBaseToolbarTitleViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view that carries this layout's binding.
        return (PfCoreBaseToolbarTitleViewBinding) ViewDataBinding.bind(component, view, R.layout.pf_core_base_toolbar_title_view);
    }
}
