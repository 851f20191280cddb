/*
 * Gives typed access to the please-stay dialog layout through seventeen public views: background
 * and icon images, several text views, two linear layouts and two recycler views. It also carries
 * one bindable view model. The static inflate and bind methods send the layout resource to
 * ViewDataBinding, which builds the concrete binding; the overloads without a component argument
 * supply DataBindingUtil's default component. setData is abstract so the concrete class can set
 * its dirty bit and request a rebind, while getData only reads the protected field. The public
 * view fields are final, so they keep pointing at the views found when the binding was made.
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
 * Binding of layout pf_product_product_detail_dialog_please_stay (generated form).
 */
public abstract class PfProductProductDetailDialogPleaseStayBinding extends ViewDataBinding {
    /**
     * Every view field below is final and marked NonNull, so each id must be present in the layout
     * for the binding to be built.
     */
    @NonNull
    public final android.widget.ImageView bgBottomIv;

    @NonNull
    public final android.widget.ImageView bgTopIv;

    @NonNull
    public final android.widget.TextView bottomCloseTv;

    @NonNull
    public final android.widget.LinearLayout btnLl;

    @NonNull
    public final android.widget.TextView cancelTv;

    @NonNull
    public final android.widget.TextView changeBottomTv;

    @NonNull
    public final android.widget.ImageView changeIv;

    @NonNull
    public final android.widget.TextView changeTv;

    @NonNull
    public final android.widget.ImageView closeBtn;

    @NonNull
    public final android.widget.LinearLayout contentContainerAll;

    @NonNull
    public final android.widget.ImageView linkIv;

    /**
     * Both recycler views come without adapters here; the caller has to attach one to each before
     * anything shows.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView preferentialInfoRv;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView productRv;

    @NonNull
    public final android.widget.TextView productTitle;

    @NonNull
    public final android.widget.TextView stayTv;

    @NonNull
    public final android.widget.ImageView timeIv;

    @NonNull
    public final android.widget.TextView titleTv;

    /**
     * Holds the model last given to setData; it is null on a new binding, so getData can return
     * null until a value is set.
     */
    @Bindable
    protected com.heytap.store.base.core.vm.PleaseStayViewModel mData;

    /**
     * The seventeen views arrive in alphabetical field order, not in the order they appear in the
     * layout. Several arguments share a type, such as the many TextViews, so a wrong order would
     * still compile and would silently give a field the wrong view.
     */
    protected PfProductProductDetailDialogPleaseStayBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bgBottomIv, android.widget.ImageView bgTopIv, android.widget.TextView bottomCloseTv, android.widget.LinearLayout btnLl, android.widget.TextView cancelTv, android.widget.TextView changeBottomTv, android.widget.ImageView changeIv, android.widget.TextView changeTv, android.widget.ImageView closeBtn, android.widget.LinearLayout contentContainerAll, android.widget.ImageView linkIv, androidx.recyclerview.widget.RecyclerView preferentialInfoRv, androidx.recyclerview.widget.RecyclerView productRv, android.widget.TextView productTitle, android.widget.TextView stayTv, android.widget.ImageView timeIv, android.widget.TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgBottomIv = bgBottomIv;
        this.bgTopIv = bgTopIv;
        this.bottomCloseTv = bottomCloseTv;
        this.btnLl = btnLl;
        this.cancelTv = cancelTv;
        this.changeBottomTv = changeBottomTv;
        this.changeIv = changeIv;
        this.changeTv = changeTv;
        this.closeBtn = closeBtn;
        this.contentContainerAll = contentContainerAll;
        this.linkIv = linkIv;
        this.preferentialInfoRv = preferentialInfoRv;
        this.productRv = productRv;
        this.productTitle = productTitle;
        this.stayTv = stayTv;
        this.timeIv = timeIv;
        this.titleTv = titleTv;
    }

    public abstract void setData(@Nullable com.heytap.store.base.core.vm.PleaseStayViewModel data);

    @Nullable
    public com.heytap.store.base.core.vm.PleaseStayViewModel getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailDialogPleaseStayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same result as the four-argument form called with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogPleaseStayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the dialog content is added to root; when it is false, root
        // only supplies layout params.
        return ViewDataBinding.<PfProductProductDetailDialogPleaseStayBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_please_stay, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailDialogPleaseStayBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component and then uses the no-parent path below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogPleaseStayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false for attach, the caller must place the returned root itself,
        // for example as a dialog's content view.
        return ViewDataBinding.<PfProductProductDetailDialogPleaseStayBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_please_stay, null, false, component);
    }

    public static PfProductProductDetailDialogPleaseStayBinding bind(@NonNull View view) {
        // Forwards with the default component to the deprecated two-argument form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailDialogPleaseStayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from this layout, because the binding type is
        // chosen by layout id.
        return (PfProductProductDetailDialogPleaseStayBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_dialog_please_stay);
    }
}
