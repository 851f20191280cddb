/*
 * Typed view binding for the pf_ip_activity_image layout that exposes its GalleryViewPager. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those inflate or bind the layout by resource id and cast the result to
 * this type.
 */
package com.heytap.store.platform.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.platform.imagepicker.R;

/**
 * Binding of layout pf_ip_activity_image (generated form).
 */
public abstract class PfIpActivityImageBinding extends ViewDataBinding {
    /**
     * The view with the gallery_view_pager id, set once by the constructor.
     */
    @NonNull
    public final com.heytap.store.platform.imagepicker.gallerypager.GalleryViewPager galleryViewPager;

    protected PfIpActivityImageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.platform.imagepicker.gallerypager.GalleryViewPager galleryViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.galleryViewPager = galleryViewPager;
    }

    /**
     * Inflates using root for layout parameters; attachToRoot also adds the result to root as a
     * child.
     */
    @NonNull
    public static PfIpActivityImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfIpActivityImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfIpActivityImageBinding>inflateInternal(inflater, R.layout.pf_ip_activity_image, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller adds the root view itself.
     */
    @NonNull
    public static PfIpActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfIpActivityImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfIpActivityImageBinding>inflateInternal(inflater, R.layout.pf_ip_activity_image, null, false, component);
    }

    /**
     * Binds a view that already holds this layout instead of inflating a new one.
     */
    public static PfIpActivityImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfIpActivityImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfIpActivityImageBinding) ViewDataBinding.bind(component, view, R.layout.pf_ip_activity_image);
    }
}
