/*
 * Abstract data-binding class for the pf_core_view_stub_error_layout layout. It exposes the
 * LinearLayout baseErrorLayout, holds a bindable StatePageVModel, and offers static factories. The
 * inflate overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal with this layout's id. bind wraps a view
 * that is already inflated. setData is left to the concrete binding, and getData returns whatever
 * that setter stored, which is null until it is called.
 */
package com.heytap.store.base.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.core.R;

/**
 * Binding of layout pf_core_view_stub_error_layout (generated form).
 */
public abstract class PfCoreViewStubErrorLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout baseErrorLayout;

    @Bindable
    protected com.heytap.store.base.core.vm.StatePageVModel mData;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and baseErrorLayout
     * is the view the subclass maps from base_error_layout.
     */
    protected PfCoreViewStubErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout baseErrorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseErrorLayout = baseErrorLayout;
    }

    public abstract void setData(@Nullable com.heytap.store.base.core.vm.StatePageVModel data);

    @Nullable
    public com.heytap.store.base.core.vm.StatePageVModel getData() {
        return mData;
    }

    @NonNull
    public static PfCoreViewStubErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the view is returned
        // unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfCoreViewStubErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfCoreViewStubErrorLayoutBinding>inflateInternal(inflater, R.layout.pf_core_view_stub_error_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfCoreViewStubErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfCoreViewStubErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root view gets no layout params from a
        // container.
        return ViewDataBinding.<PfCoreViewStubErrorLayoutBinding>inflateInternal(inflater, R.layout.pf_core_view_stub_error_layout, null, false, component);
    }

    public static PfCoreViewStubErrorLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfCoreViewStubErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated pf_core_view_stub_error_layout, since the lookup is
        // keyed by that layout id.
        return (PfCoreViewStubErrorLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_core_view_stub_error_layout);
    }
}
