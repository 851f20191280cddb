/*
 * Gives typed access to one offer row of the please-stay dialog: a container LinearLayout, a title
 * text, a content text, a content image and a complimentary text. No variables are declared, so
 * callers fill the views directly through the public fields. Inflation and binding all go through
 * ViewDataBinding with this row's layout id. Where no component is given, the component defaults
 * to DataBindingUtil.getDefaultComponent().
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
 * Binding of layout pf_product_product_stay_dialog_preferential_info_item (generated form).
 */
public abstract class PfProductProductStayDialogPreferentialInfoItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView complimentaryTv;

    @NonNull
    public final android.widget.LinearLayout contentContainer;

    @NonNull
    public final android.widget.ImageView contentIv;

    @NonNull
    public final android.widget.TextView contentTv;

    @NonNull
    public final android.widget.TextView titleTv;

    /**
     * Parameters come in alphabetical field order, and the implementing constructor picks each one
     * from its mapped slot.
     */
    protected PfProductProductStayDialogPreferentialInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView complimentaryTv, android.widget.LinearLayout contentContainer, android.widget.ImageView contentIv, android.widget.TextView contentTv, android.widget.TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.complimentaryTv = complimentaryTv;
        this.contentContainer = contentContainer;
        this.contentIv = contentIv;
        this.contentTv = contentTv;
        this.titleTv = titleTv;
    }

    @NonNull
    public static PfProductProductStayDialogPreferentialInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // For list rows, pass the list as root with attachToRoot false. The row then gets the
        // list's layout parameters without being added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductStayDialogPreferentialInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductStayDialogPreferentialInfoItemBinding>inflateInternal(inflater, R.layout.pf_product_product_stay_dialog_preferential_info_item, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductProductStayDialogPreferentialInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the row root's layout attributes have no parent to build layout
        // parameters from.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductProductStayDialogPreferentialInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PfProductProductStayDialogPreferentialInfoItemBinding>inflateInternal(inflater, R.layout.pf_product_product_stay_dialog_preferential_info_item, null, false, component);
    }

    public static PfProductProductStayDialogPreferentialInfoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductProductStayDialogPreferentialInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view inflated elsewhere from this row layout in the typed binding. The cast
        // requires that layout.
        return (PfProductProductStayDialogPreferentialInfoItemBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_product_stay_dialog_preferential_info_item);
    }
}
