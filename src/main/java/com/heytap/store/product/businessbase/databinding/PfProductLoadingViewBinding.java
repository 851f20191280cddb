/*
 * Abstract view binding for the pf_product_loading_view layout. It keeps final references to eight
 * views of that layout: a button, a circular progress bar, an image, two LinearLayouts and three
 * TextViews. It declares no data variables. Every static factory ends in ViewDataBinding.bind or
 * inflateInternal with that layout id. The shorter overloads fill in DataBindingUtil's default
 * component and delegate, and the component-taking ones cast the result to this type.
 */
package com.heytap.store.product.businessbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.progressbar.COUICircleProgressBar;
import com.heytap.store.sdk.R;

public abstract class PfProductLoadingViewBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonSettingInternet;
    @NonNull
    public final COUICircleProgressBar colorLoadingView;
    @NonNull
    public final ImageView ivNotNetwork;
    @NonNull
    public final LinearLayout loadedErrorLayout;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final TextView tvLoading;
    @NonNull
    public final TextView txvLoadedErrorTips;
    @NonNull
    public final TextView txvLoadedErrorTips2;

    /**
     * Subclasses pass in views already looked up from the inflated tree. The base constructor runs
     * first, then each reference is stored once and never reassigned.
     */
    protected PfProductLoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonSettingInternet, COUICircleProgressBar colorLoadingView, ImageView ivNotNetwork, LinearLayout loadedErrorLayout, LinearLayout loadingLayout, TextView tvLoading, TextView txvLoadedErrorTips, TextView txvLoadedErrorTips2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSettingInternet = buttonSettingInternet;
        this.colorLoadingView = colorLoadingView;
        this.ivNotNetwork = ivNotNetwork;
        this.loadedErrorLayout = loadedErrorLayout;
        this.loadingLayout = loadingLayout;
        this.tvLoading = tvLoading;
        this.txvLoadedErrorTips = txvLoadedErrorTips;
        this.txvLoadedErrorTips2 = txvLoadedErrorTips2;
    }

    public static PfProductLoadingViewBinding bind(@NonNull View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PfProductLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductLoadingViewBinding bind(@NonNull View rootView, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build, and the cast assumes the
        // result is of this type.
        return (PfProductLoadingViewBinding) ViewDataBinding.bind(component, rootView, R.layout.pf_product_loading_view);
    }

    @Deprecated
    @NonNull
    public static PfProductLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root with attachToRoot false gives a detached view. With a root and attachToRoot
        // true, the inflated view is added to root, as LayoutInflater does.
        return (PfProductLoadingViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pf_product_loading_view, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PfProductLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned binding's root is not attached to any
        // view group.
        return (PfProductLoadingViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pf_product_loading_view, null, false, component);
    }
}
