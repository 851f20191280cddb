/*
 * Gives typed access to the product-detail fragment layout. Each final field holds one view found
 * by id, one nested binding for an included layout, or one ViewStubProxy for a stub that is
 * inflated later. Two bindable variables, a view model and a click listener, are stored here, but
 * their setters are abstract and are implemented by the concrete subclass. The static inflate and
 * bind factories all end in ViewDataBinding, which resolves the layout resource and returns the
 * concrete subclass instance.
 */
package com.heytap.store.product.databinding;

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
 * Binding of layout pf_product_product_detail_fragment_layout (generated form).
 */
public abstract class PfProductProductDetailFragmentLayoutBinding extends ViewDataBinding {
    /**
     * Nested binding for the included change-new layout. It keeps its own dirty state, and the
     * parent binding invalidates it, checks it and executes it as part of its own passes.
     */
    @NonNull
    public final PfProductProductDetailChangeNewLayoutBinding includeChangeNew;

    /**
     * Wraps a ViewStub. The view and its binding exist only after the stub is inflated, so
     * getBinding() returns null until then.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy includeLive;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout pfProductAppBar;

    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout pfProductContentDrawer;

    @NonNull
    public final android.widget.ImageView pfProductIvGoToTop;

    @NonNull
    public final android.widget.FrameLayout pfProductPreWeb;

    /**
     * Nested binding for the bottom bar. The parent puts the shared click listener on its service
     * and shopping-cart views.
     */
    @NonNull
    public final PfProductProductDetailBottomLayoutBinding pfProductProductDetailBottomLayout;

    @NonNull
    public final PfProductProductDetailCommentLayoutBinding pfProductProductDetailComment;

    @NonNull
    public final PfProductProductDetailGalleryLayoutBinding pfProductProductDetailGalleryViewHolder;

    /**
     * Main RecyclerView of the screen. It is found by id, not through an include.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView pfProductProductDetailView;

    @NonNull
    public final androidx.databinding.ViewStubProxy pfProductProductDetailViewLargeStub;

    /**
     * Nested toolbar binding. The parent puts the shared click listener on its back, share and
     * share-rebate views.
     */
    @NonNull
    public final PfProductProductDetailToolbarLayoutBinding pfProductProductToolbarView;

    /**
     * Stored here but written only through the subclass setter, which also marks it dirty so the
     * next binding pass runs.
     */
    @Bindable
    protected com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel mData;

    /**
     * One listener is shared by several views in the toolbar and bottom bindings. The views tell
     * clicks apart by the view that is passed in.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * Takes views and child bindings that the subclass has already cast from its mapped bindings
     * array. _localFieldCount is the number of observable fields tracked, and the subclass passes
     * 0.
     */
    protected PfProductProductDetailFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, PfProductProductDetailChangeNewLayoutBinding includeChangeNew, androidx.databinding.ViewStubProxy includeLive, com.google.android.material.appbar.AppBarLayout pfProductAppBar, androidx.drawerlayout.widget.DrawerLayout pfProductContentDrawer, android.widget.ImageView pfProductIvGoToTop, android.widget.FrameLayout pfProductPreWeb, PfProductProductDetailBottomLayoutBinding pfProductProductDetailBottomLayout, PfProductProductDetailCommentLayoutBinding pfProductProductDetailComment, PfProductProductDetailGalleryLayoutBinding pfProductProductDetailGalleryViewHolder, androidx.recyclerview.widget.RecyclerView pfProductProductDetailView, androidx.databinding.ViewStubProxy pfProductProductDetailViewLargeStub, PfProductProductDetailToolbarLayoutBinding pfProductProductToolbarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeChangeNew = includeChangeNew;
        this.includeLive = includeLive;
        this.pfProductAppBar = pfProductAppBar;
        this.pfProductContentDrawer = pfProductContentDrawer;
        this.pfProductIvGoToTop = pfProductIvGoToTop;
        this.pfProductPreWeb = pfProductPreWeb;
        this.pfProductProductDetailBottomLayout = pfProductProductDetailBottomLayout;
        this.pfProductProductDetailComment = pfProductProductDetailComment;
        this.pfProductProductDetailGalleryViewHolder = pfProductProductDetailGalleryViewHolder;
        this.pfProductProductDetailView = pfProductProductDetailView;
        this.pfProductProductDetailViewLargeStub = pfProductProductDetailViewLargeStub;
        this.pfProductProductToolbarView = pfProductProductToolbarView;
    }

    /**
     * Assigning mData alone would not update any view. The implementation also sets a dirty bit
     * and requests a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel data);

    @Nullable
    public com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel getData() {
        return mData;
    }

    /**
     * Same pattern as setData: it stores the value, sets a dirty bit and schedules
     * executeBindings.
     */
    public abstract void setClick(@Nullable android.view.View.OnClickListener click);

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Uses the process-wide default DataBindingComponent from DataBindingUtil.
     */
    @NonNull
    public static PfProductProductDetailFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout resource under root, attaching it to root only if attachToRoot is true,
     * and returns the binding created for that resource.
     */
    @NonNull
    @Deprecated
    public static PfProductProductDetailFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailFragmentLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_fragment_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach the result, so no parent layout params are
     * applied.
     */
    @NonNull
    @Deprecated
    public static PfProductProductDetailFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductDetailFragmentLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_fragment_layout, null, false, component);
    }

    /**
     * Expects a root view that was inflated from this same layout. The binding is looked up or
     * created for that view.
     */
    public static PfProductProductDetailFragmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PfProductProductDetailFragmentLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_fragment_layout);
    }
}
