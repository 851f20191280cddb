/*
 * Declares the typed binding for the select-product dialog layout, exposing fifteen views and a
 * SelectProductViewModel in mData. An Impl subclass locates the views and passes them to the
 * protected constructor, which copies each one into a final public field. setData is abstract, so
 * the storing and rebind logic lives in that subclass. Instances come from the inflate overloads
 * or from bind on an already inflated view, and every one resolves to ViewDataBinding with this
 * layout's resource id.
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
 * Binding of layout pf_product_product_detail_dialog_select_product (generated form).
 */
public abstract class PfProductProductDetailDialogSelectProductBinding extends ViewDataBinding {
    /**
     * A public field typed as TextView, so callers can change its text and listeners directly.
     */
    @NonNull
    public final android.widget.TextView addBuyContinueShopping;

    /**
     * One of two RecyclerView fields; recyclerView further down is the other. Each needs its own
     * adapter and layout manager.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView addBuyRcv;

    /**
     * Another TextView exposed for direct access. Like every other view field it is final and set
     * once in the constructor.
     */
    @NonNull
    public final android.widget.TextView addCartSuccessTitleGhost;

    /**
     * A CardView from the AndroidX cardview library, so that library must be on the classpath.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    /**
     * One of two LinearLayout containers; containerSelectProduct is the other, and both can be
     * shown or hidden independently.
     */
    @NonNull
    public final android.widget.LinearLayout containerAddBuy;

    @NonNull
    public final android.widget.LinearLayout containerSelectProduct;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.ImageView ivLarge;

    /**
     * A custom widget from the product detail package, typed by its own class so its own methods
     * are available without a cast.
     */
    @NonNull
    public final com.heytap.store.product.productdetail.widget.DialogOrderButtonView pfProductDialogOrderButton;

    /**
     * A second custom widget from the same package, also typed by its own class.
     */
    @NonNull
    public final com.heytap.store.product.productdetail.widget.ProductJiFenValueView productJiFenValueView;

    /**
     * The second RecyclerView, separate from addBuyRcv.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvDes;

    @NonNull
    public final android.widget.TextView tvGoCart;

    @NonNull
    public final android.widget.TextView tvNoStock;

    @NonNull
    public final android.widget.TextView tvTags;

    @Bindable
    protected com.heytap.store.product.productdetail.viewmodel.SelectProductViewModel mData;

    /**
     * Takes the fifteen views in the alphabetical order of the fields. Several share the TextView,
     * LinearLayout, ImageView or RecyclerView types, so an Impl that passes its mapped slots in
     * the wrong order would still compile but bind the wrong views.
     */
    protected PfProductProductDetailDialogSelectProductBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView addBuyContinueShopping, androidx.recyclerview.widget.RecyclerView addBuyRcv, android.widget.TextView addCartSuccessTitleGhost, androidx.cardview.widget.CardView cardView, android.widget.LinearLayout containerAddBuy, android.widget.LinearLayout containerSelectProduct, android.widget.ImageView ivClose, android.widget.ImageView ivLarge, com.heytap.store.product.productdetail.widget.DialogOrderButtonView pfProductDialogOrderButton, com.heytap.store.product.productdetail.widget.ProductJiFenValueView productJiFenValueView, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvDes, android.widget.TextView tvGoCart, android.widget.TextView tvNoStock, android.widget.TextView tvTags) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addBuyContinueShopping = addBuyContinueShopping;
        this.addBuyRcv = addBuyRcv;
        this.addCartSuccessTitleGhost = addCartSuccessTitleGhost;
        this.cardView = cardView;
        this.containerAddBuy = containerAddBuy;
        this.containerSelectProduct = containerSelectProduct;
        this.ivClose = ivClose;
        this.ivLarge = ivLarge;
        this.pfProductDialogOrderButton = pfProductDialogOrderButton;
        this.productJiFenValueView = productJiFenValueView;
        this.recyclerView = recyclerView;
        this.tvDes = tvDes;
        this.tvGoCart = tvGoCart;
        this.tvNoStock = tvNoStock;
        this.tvTags = tvTags;
    }

    /**
     * A subclass stores the model and schedules a rebind.
     */
    public abstract void setData(@Nullable com.heytap.store.product.productdetail.viewmodel.SelectProductViewModel data);

    @Nullable
    public com.heytap.store.product.productdetail.viewmodel.SelectProductViewModel getData() {
        return mData;
    }

    @NonNull
    public static PfProductProductDetailDialogSelectProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil.getDefaultComponent() and defers to the deprecated
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogSelectProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
        // and returns the binding for the new view.
        return ViewDataBinding.<PfProductProductDetailDialogSelectProductBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_select_product, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductDetailDialogSelectProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductDetailDialogSelectProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false leave the inflated view without a parent, so the caller must add
        // it to a container.
        return ViewDataBinding.<PfProductProductDetailDialogSelectProductBinding>inflateInternal(inflater, R.layout.pf_product_product_detail_dialog_select_product, null, false, component);
    }

    public static PfProductProductDetailDialogSelectProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductDetailDialogSelectProductBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind creates the binding for this layout id, so the cast holds only for
        // a view inflated from this layout.
        return (PfProductProductDetailDialogSelectProductBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_detail_dialog_select_product);
    }
}
