/*
 * Declares the typed handle for the home main fragment layout: the banner head container and
 * image, the refresh layout, the main list and a scroll-to-top image, plus a HomeMainViewModel
 * kept in mData. The subclass implements setData and the binding pass. The static factories
 * inflate the layout or wrap an existing root, passing the layout resource and a data binding
 * component to ViewDataBinding.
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
 * Binding of layout pf_home_main_fragment_layout (generated form).
 */
public abstract class PfHomeMainFragmentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.heytap.store.homemodule.view.HomeRefreshBackgroundLayout homeStoreBannerHeadContainer;

    @NonNull
    public final android.widget.ImageView homeStoreBannerHeadImage;

    /**
     * Kept as ParentRecyclerView rather than a plain RecyclerView, so its own methods are
     * reachable without a cast.
     */
    @NonNull
    public final com.heytap.store.base.widget.recyclerview.ParentRecyclerView homeStoreMainRv;

    /**
     * Typed as OStoreSmartRefreshLayout for the same reason.
     */
    @NonNull
    public final com.heytap.store.base.widget.refresh.OStoreSmartRefreshLayout homeStoreRefreshLayout;

    @NonNull
    public final android.widget.ImageView mainRecommendScrollTop;

    @Bindable
    protected com.heytap.store.homemodule.viewmodel.HomeMainViewModel mData;

    /**
     * The subclass supplies the view arguments from its mapBindings slots in this parameter order.
     */
    protected PfHomeMainFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.homemodule.view.HomeRefreshBackgroundLayout homeStoreBannerHeadContainer, android.widget.ImageView homeStoreBannerHeadImage, com.heytap.store.base.widget.recyclerview.ParentRecyclerView homeStoreMainRv, com.heytap.store.base.widget.refresh.OStoreSmartRefreshLayout homeStoreRefreshLayout, android.widget.ImageView mainRecommendScrollTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeStoreBannerHeadContainer = homeStoreBannerHeadContainer;
        this.homeStoreBannerHeadImage = homeStoreBannerHeadImage;
        this.homeStoreMainRv = homeStoreMainRv;
        this.homeStoreRefreshLayout = homeStoreRefreshLayout;
        this.mainRecommendScrollTop = mainRecommendScrollTop;
    }

    public abstract void setData(@Nullable com.heytap.store.homemodule.viewmodel.HomeMainViewModel data);

    /**
     * Returns null until setData has been given a view model.
     */
    @Nullable
    public com.heytap.store.homemodule.viewmodel.HomeMainViewModel getData() {
        return mData;
    }

    @NonNull
    public static PfHomeMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; the view is added to root only when attachToRoot
        // is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfHomeMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfHomeMainFragmentLayoutBinding>inflateInternal(inflater, R.layout.pf_home_main_fragment_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfHomeMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfHomeMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view is detached and has no layout parameters
        // from a container.
        return ViewDataBinding.<PfHomeMainFragmentLayoutBinding>inflateInternal(inflater, R.layout.pf_home_main_fragment_layout, null, false, component);
    }

    public static PfHomeMainFragmentLayoutBinding bind(@NonNull View view) {
        // Wraps a view already inflated from pf_home_main_fragment_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfHomeMainFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfHomeMainFragmentLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_home_main_fragment_layout);
    }
}
