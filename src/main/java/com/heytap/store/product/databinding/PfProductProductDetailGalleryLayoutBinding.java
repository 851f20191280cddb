/*
 * Gives typed access to the gallery layout, which the fragment layout includes as a nested
 * binding. Its final fields hold a FrameLayout, the gallery RecyclerView, an index TextView, an ad
 * ImageView and a proxy for a pendant stub. It declares no bindable variables, so the class only
 * exposes views plus static inflate and bind factories. All of those factories end in
 * ViewDataBinding with the gallery layout resource.
 */
package com.heytap.store.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

/**
 * Binding of layout pf_product_product_detail_gallery_layout (generated form).
 */
public abstract class PfProductProductDetailGalleryLayoutBinding extends ViewDataBinding {
    /**
     * Proxy for the pendant stub. Its binding is null until the stub is inflated, and after that
     * the subclass's executeBindings runs it.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy pfProductGalleryPendantStub;

    @NonNull
    public final android.widget.ImageView pfProductProductDetailGalleryAdImg;

    /**
     * Text view for the gallery index. No binding expression writes to it, so callers set its text
     * directly.
     */
    @NonNull
    public final android.widget.TextView pfProductProductDetailGalleryIndex;

    /**
     * RecyclerView that shows the gallery items. Its adapter is set outside this binding.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView pfProductProductDetailGalleryView;

    @NonNull
    public final android.widget.FrameLayout pfProductProductDetailToolbarLayout;

    /**
     * Receives views that the concrete subclass has already cast from its mapped slots.
     */
    protected PfProductProductDetailGalleryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.databinding.ViewStubProxy pfProductGalleryPendantStub, android.widget.ImageView pfProductProductDetailGalleryAdImg, android.widget.TextView pfProductProductDetailGalleryIndex, androidx.recyclerview.widget.RecyclerView pfProductProductDetailGalleryView, android.widget.FrameLayout pfProductProductDetailToolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductGalleryPendantStub = pfProductGalleryPendantStub;
        this.pfProductProductDetailGalleryAdImg = pfProductProductDetailGalleryAdImg;
        this.pfProductProductDetailGalleryIndex = pfProductProductDetailGalleryIndex;
        this.pfProductProductDetailGalleryView = pfProductProductDetailGalleryView;
        this.pfProductProductDetailToolbarLayout = pfProductProductDetailToolbarLayout;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil.
     */
    @NonNull
    public static PfProductProductDetailGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates under root, attaching only if attachToRoot is true, and returns the binding for
     * this layout.
     */
    @NonNull
    @Deprecated
    public static PfProductProductDetailGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailGalleryLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_gallery_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and leaves the view unattached.
     */
    @NonNull
    @Deprecated
    public static PfProductProductDetailGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailGalleryLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_gallery_layout, null, false, component);
    }

    /**
     * Binds a root view that was already inflated from the gallery layout.
     */
    public static PfProductProductDetailGalleryLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailGalleryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailGalleryLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_gallery_layout);
    }
}
