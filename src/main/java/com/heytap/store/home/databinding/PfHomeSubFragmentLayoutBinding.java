/*
 * Declares the typed view fields of the sub fragment layout and one bindable HomeSubViewModel
 * variable. It also provides the static inflate and bind entry points. The generated subclass
 * finds the five views in the tree and implements setData, which stores the model and schedules a
 * rebind. getData reads back whatever setData last stored. The overloads without a component use
 * DataBindingUtil's default one.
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
 * Binding of layout pf_home_sub_fragment_layout (generated form).
 */
public abstract class PfHomeSubFragmentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView homeStoreBannerHeadImage;

    /**
     * The first tagged view in the layout, which sits behind the refresh layout and the list.
     */
    @NonNull
    public final com.heytap.store.homemodule.view.HomeRefreshBackgroundLayout subRecommendBg;

    @NonNull
    public final com.heytap.store.base.widget.recyclerview.ParentRecyclerView subRecommendGoods;

    @NonNull
    public final com.heytap.store.base.widget.refresh.OStoreSmartRefreshLayout subRecommendRefresh;

    @NonNull
    public final android.widget.ImageView subRecommendScrollTop;

    @Bindable
    protected com.heytap.store.homemodule.viewmodel.HomeSubViewModel mData;

    protected PfHomeSubFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView homeStoreBannerHeadImage, com.heytap.store.homemodule.view.HomeRefreshBackgroundLayout subRecommendBg, com.heytap.store.base.widget.recyclerview.ParentRecyclerView subRecommendGoods, com.heytap.store.base.widget.refresh.OStoreSmartRefreshLayout subRecommendRefresh, android.widget.ImageView subRecommendScrollTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeStoreBannerHeadImage = homeStoreBannerHeadImage;
        this.subRecommendBg = subRecommendBg;
        this.subRecommendGoods = subRecommendGoods;
        this.subRecommendRefresh = subRecommendRefresh;
        this.subRecommendScrollTop = subRecommendScrollTop;
    }

    /**
     * Implemented by the generated subclass. It stores the model, marks the binding dirty and
     * schedules a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.homemodule.viewmodel.HomeSubViewModel data);

    /**
     * Returns null until setData has been called, including when the variable has never been set
     * through setVariable.
     */
    @Nullable
    public com.heytap.store.homemodule.viewmodel.HomeSubViewModel getData() {
        return mData;
    }

    @NonNull
    public static PfHomeSubFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfHomeSubFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfHomeSubFragmentLayoutBinding>inflateInternal(inflater, R.layout.pf_home_sub_fragment_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfHomeSubFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfHomeSubFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the returned root is detached and has no layout params from the layout
        // file's parent. The caller supplies them when adding it.
        return ViewDataBinding.<PfHomeSubFragmentLayoutBinding>inflateInternal(inflater, R.layout.pf_home_sub_fragment_layout, null, false, component);
    }

    public static PfHomeSubFragmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfHomeSubFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfHomeSubFragmentLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_home_sub_fragment_layout);
    }
}
