/*
 * Declares the typed handle for the card-pendant layout: its icon and text views, the bound
 * HomeCardPendantView held in mData, and static factories that either inflate the layout or wrap a
 * view already inflated from it. Subclasses supply setData and the binding pass. The factories
 * only choose the layout resource and the data binding component and hand them to ViewDataBinding.
 */
package com.heytap.store.home.databinding;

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
 * Binding of layout pf_home_card_pendant_layout (generated form).
 */
public abstract class PfHomeCardPendantLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView pendantIcon;

    @NonNull
    public final android.widget.TextView pendantText;

    @Bindable
    protected com.heytap.store.homemodule.widget.HomeCardPendantView mData;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the view references
     * come from its mapBindings array.
     */
    protected PfHomeCardPendantLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView pendantIcon, android.widget.TextView pendantText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pendantIcon = pendantIcon;
        this.pendantText = pendantText;
    }

    public abstract void setData(@Nullable com.heytap.store.homemodule.widget.HomeCardPendantView data);

    @Nullable
    public com.heytap.store.homemodule.widget.HomeCardPendantView getData() {
        return mData;
    }

    @NonNull
    public static PfHomeCardPendantLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters and the new view is
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfHomeCardPendantLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfHomeCardPendantLayoutBinding>inflateInternal(inflater, R.layout.pf_home_card_pendant_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfHomeCardPendantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is detached and gets no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfHomeCardPendantLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfHomeCardPendantLayoutBinding>inflateInternal(inflater, R.layout.pf_home_card_pendant_layout, null, false, component);
    }

    public static PfHomeCardPendantLayoutBinding bind(@NonNull View view) {
        // Wraps an existing view from this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfHomeCardPendantLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfHomeCardPendantLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_home_card_pendant_layout);
    }
}
