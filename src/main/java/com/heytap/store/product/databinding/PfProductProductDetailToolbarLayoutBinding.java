/*
 * Abstract binding for the product detail toolbar layout. It exposes eleven views as public final
 * fields and declares no bound variable, so callers work with the views directly. Static inflate
 * and bind overloads without a component forward to the deprecated ones with DataBindingUtil's
 * default component. Those either inflate the layout resource or bind an already inflated view
 * through ViewDataBinding. The concrete subclass finds each view by id and passes it to the
 * constructor.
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
 * Binding of layout pf_product_product_detail_toolbar_layout (generated form).
 */
public abstract class PfProductProductDetailToolbarLayoutBinding extends ViewDataBinding {
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View line;

    @NonNull
    public final android.widget.ImageView pfProductProductDetailBackButton;

    /**
     * A Material components TabLayout; tabs are added by calling code, since the binding itself
     * sets nothing.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout pfProductProductDetailProductTabLayout;

    @NonNull
    public final android.widget.ImageView pfProductProductDetailShare;

    @NonNull
    public final android.widget.TextView pfProductProductDetailShareRebate;

    /**
     * A Lottie animation view; playback is started and stopped by calling code, not by this
     * binding.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView pfProductProductDetailShareRebateAnim;

    @NonNull
    public final android.widget.ImageView pfProductProductDetailShareRebateImg;

    @NonNull
    public final android.widget.LinearLayout pfProductProductDetailShareRebateLayout;

    /**
     * Holds the layout's ConstraintLayout with the toolbar id. It is separate from the binding's
     * root, which the subclass keeps as a FrameLayout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout pfProductProductDetailToolbarLayout;

    @NonNull
    public final android.widget.TextView tvQuickSearch;

    @NonNull
    public final android.widget.TextView tvSearch;

    /**
     * Each argument is stored unchanged. The subclass casts every slot to the parameter's type, so
     * changing a view's type in the layout requires the field type and the cast to change
     * together, or construction fails with ClassCastException.
     */
    protected PfProductProductDetailToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View line, android.widget.ImageView pfProductProductDetailBackButton, com.google.android.material.tabs.TabLayout pfProductProductDetailProductTabLayout, android.widget.ImageView pfProductProductDetailShare, android.widget.TextView pfProductProductDetailShareRebate, com.airbnb.lottie.LottieAnimationView pfProductProductDetailShareRebateAnim, android.widget.ImageView pfProductProductDetailShareRebateImg, android.widget.LinearLayout pfProductProductDetailShareRebateLayout, androidx.constraintlayout.widget.ConstraintLayout pfProductProductDetailToolbarLayout, android.widget.TextView tvQuickSearch, android.widget.TextView tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.pfProductProductDetailBackButton = pfProductProductDetailBackButton;
        this.pfProductProductDetailProductTabLayout = pfProductProductDetailProductTabLayout;
        this.pfProductProductDetailShare = pfProductProductDetailShare;
        this.pfProductProductDetailShareRebate = pfProductProductDetailShareRebate;
        this.pfProductProductDetailShareRebateAnim = pfProductProductDetailShareRebateAnim;
        this.pfProductProductDetailShareRebateImg = pfProductProductDetailShareRebateImg;
        this.pfProductProductDetailShareRebateLayout = pfProductProductDetailShareRebateLayout;
        this.pfProductProductDetailToolbarLayout = pfProductProductDetailToolbarLayout;
        this.tvQuickSearch = tvQuickSearch;
        this.tvSearch = tvSearch;
    }

    @NonNull
    public static PfProductProductDetailToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, which stays null unless one was registered through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the toolbar is added to root at inflation. With a null root, the
        // flag has no effect.
        return ViewDataBinding.<PfProductProductDetailToolbarLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_toolbar_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, leaving the toolbar detached for the caller to add.
        return ViewDataBinding.<PfProductProductDetailToolbarLayoutBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_toolbar_layout, null, false, component);
    }

    public static PfProductProductDetailToolbarLayoutBinding bind(@NonNull View view) {
        // Reuses the binding already stored on the view's root tag when there is one, otherwise
        // builds one for this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the toolbar layout.
        return (PfProductProductDetailToolbarLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_toolbar_layout);
    }
}
