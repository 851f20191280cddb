/*
 * Holds typed references to the three text views of the pay_inner_cell_item layout, which has no
 * bindable variables. The constructor fills the final fields from views a concrete subclass has
 * found. The static inflate and bind methods create or wrap a view tree of
 * R.layout.pay_inner_cell_item and return its binding. Short overloads forward to the long ones
 * with DataBindingUtil's default component.
 */
package com.heytap.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.sdk.R;

/**
 * Binding of layout pay_inner_cell_item (generated form).
 */
public abstract class PayInnerCellItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView payItemDateail;

    @NonNull
    public final android.widget.TextView payItemFreeMark;

    @NonNull
    public final android.widget.TextView payItemPoundage;

    /**
     * Views come in alphabetical field order, not in their order within the layout, and each is
     * stored by position.
     */
    protected PayInnerCellItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView payItemDateail, android.widget.TextView payItemFreeMark, android.widget.TextView payItemPoundage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.payItemDateail = payItemDateail;
        this.payItemFreeMark = payItemFreeMark;
        this.payItemPoundage = payItemPoundage;
    }

    @NonNull
    public static PayInnerCellItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root is used only for layout parameters and the view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PayInnerCellItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PayInnerCellItemBinding>inflateInternal(inflater, R.layout.pay_inner_cell_item, root, attachToRoot, component);
    }

    @NonNull
    public static PayInnerCellItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PayInnerCellItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no parent layout parameters.
        return ViewDataBinding.<PayInnerCellItemBinding>inflateInternal(inflater, R.layout.pay_inner_cell_item, null, false, component);
    }

    public static PayInnerCellItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PayInnerCellItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of a pay_inner_cell_item tree, since the lookup is keyed by
        // that layout id.
        return (PayInnerCellItemBinding) ViewDataBinding.bind(component, view, R.layout.pay_inner_cell_item);
    }
}
