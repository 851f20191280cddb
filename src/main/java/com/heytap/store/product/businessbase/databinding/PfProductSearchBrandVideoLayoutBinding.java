/*
 * Abstract binding for the pf_product_search_brand_video_layout layout. It exposes two ImageViews
 * and a ViewStubProxy and carries one bindable BrandVideoData. The static bind and inflate
 * overloads go to ViewDataBinding with that layout id, and the shorter ones supply
 * DataBindingUtil's default component. getData returns the stored variable. setData is left to the
 * subclass, which stores the variable and schedules a rebind.
 */
package com.heytap.store.product.businessbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.heytap.store.product.businessbase.data.BrandData;
import com.heytap.store.sdk.R;

public abstract class PfProductSearchBrandVideoLayoutBinding extends ViewDataBinding {
    /**
     * Set through the subclass setter. It may be null, in which case the subclass loads an empty
     * image address into the background view.
     */
    @Bindable
    protected BrandData.BrandVideoData mData;
    @NonNull
    public final ImageView searchBrandVideoBg;
    @NonNull
    public final ImageView searchBrandVideoMute;
    /**
     * Wraps a ViewStub, so the video view and any binding of its own exist only after the stub is
     * inflated. Until then only the stub is reachable.
     */
    @NonNull
    public final ViewStubProxy searchBrandVideoView;

    protected PfProductSearchBrandVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView searchBrandVideoBg, ImageView searchBrandVideoMute, ViewStubProxy searchBrandVideoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchBrandVideoBg = searchBrandVideoBg;
        this.searchBrandVideoMute = searchBrandVideoMute;
        this.searchBrandVideoView = searchBrandVideoView;
    }

    public static PfProductSearchBrandVideoLayoutBinding bind(@NonNull View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PfProductSearchBrandVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductSearchBrandVideoLayoutBinding bind(@NonNull View rootView, @Nullable Object component) {
        // The cast assumes the binding built for this layout id is of this type.
        return (PfProductSearchBrandVideoLayoutBinding) ViewDataBinding.bind(component, rootView, R.layout.pf_product_search_brand_video_layout);
    }

    @Deprecated
    @NonNull
    public static PfProductSearchBrandVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PfProductSearchBrandVideoLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pf_product_search_brand_video_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductSearchBrandVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PfProductSearchBrandVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false mean the root view is returned unattached.
        return (PfProductSearchBrandVideoLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pf_product_search_brand_video_layout, null, false, component);
    }

    @Nullable
    public BrandData.BrandVideoData getData() {
        return this.mData;
    }

    public abstract void setData(@Nullable BrandData.BrandVideoData data);
}
