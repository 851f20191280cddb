/*
 * Declares the binding for pf_core_loading_view_layout: three typed views plus one bindable
 * variable, data, holding a BaseViewModel. Callers create it through the inflate or bind
 * factories, then hand it a model through setData. The concrete subclass implements setData so
 * that the change marks the binding dirty and notifies listeners. getData returns whatever was
 * last stored.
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
 * Binding of layout pf_core_loading_view_layout (generated form).
 */
public abstract class PfCoreLoadingViewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout baseLoadingLayout;

    @NonNull
    public final android.view.View colorSkeletonLoadingView;

    @NonNull
    public final android.widget.LinearLayout lltLoading;

    @Bindable
    protected com.heytap.store.platform.mvvm.BaseViewModel mData;

    protected PfCoreLoadingViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout baseLoadingLayout, android.view.View colorSkeletonLoadingView, android.widget.LinearLayout lltLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseLoadingLayout = baseLoadingLayout;
        this.colorSkeletonLoadingView = colorSkeletonLoadingView;
        this.lltLoading = lltLoading;
    }

    /**
     * Implemented by the subclass, which stores the model, flags it dirty and requests a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.platform.mvvm.BaseViewModel data);

    @Nullable
    public com.heytap.store.platform.mvvm.BaseViewModel getData() {
        return mData;
    }

    @NonNull
    public static PfCoreLoadingViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component to the deprecated overload that does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfCoreLoadingViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfCoreLoadingViewLayoutBinding>inflateInternal(inflater, R.layout.pf_core_loading_view_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfCoreLoadingViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfCoreLoadingViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfCoreLoadingViewLayoutBinding>inflateInternal(inflater, R.layout.pf_core_loading_view_layout, null, false, component);
    }

    public static PfCoreLoadingViewLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfCoreLoadingViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from this layout, since the factory selects the
        // binding class by the layout id passed here.
        return (PfCoreLoadingViewLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_core_loading_view_layout);
    }
}
