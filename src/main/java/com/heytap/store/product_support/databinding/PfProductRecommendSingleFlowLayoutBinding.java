/*
 * Declares the binding for a recommend flow's layout: a title row holding a TextView, and a
 * ChildRecyclerView list. Callers reach the views through the final fields. Instances are built
 * with the static inflate and bind methods, which pass the layout id
 * pf_product_recommend_single_flow_layout to ViewDataBinding. The layout declares no variables, so
 * there is no view model or setter here.
 */
package com.heytap.store.product_support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.heytap.store.base.widget.recyclerview.ChildRecyclerView;

import com.heytap.store.sdk.R;

/**
 * Binding of layout pf_product_recommend_single_flow_layout: a recommend flow's title row and its list.
 */
public abstract class PfProductRecommendSingleFlowLayoutBinding extends ViewDataBinding {
    /**
     * Kept apart from the title TextView so callers can treat the whole row and its text
     * separately.
     */
    @NonNull
    public final LinearLayout pfProductRecommendSingleFlowTitleLayout;
    @NonNull
    public final TextView pfProductRecommendSingleFlowTitle;
    @NonNull
    public final ChildRecyclerView pfProductRecommendSingleFlowList;

    /**
     * The subclass passes these views from slots 1 to 3 of its mapped array.
     */
    protected PfProductRecommendSingleFlowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout pfProductRecommendSingleFlowTitleLayout, TextView pfProductRecommendSingleFlowTitle, ChildRecyclerView pfProductRecommendSingleFlowList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductRecommendSingleFlowTitleLayout = pfProductRecommendSingleFlowTitleLayout;
        this.pfProductRecommendSingleFlowTitle = pfProductRecommendSingleFlowTitle;
        this.pfProductRecommendSingleFlowList = pfProductRecommendSingleFlowList;
    }

    @NonNull
    public static PfProductRecommendSingleFlowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Defaults the component to DataBindingUtil's default and calls the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductRecommendSingleFlowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is unchecked by the compiler; it holds only because the id given is this
        // binding's own layout.
        return ViewDataBinding.<PfProductRecommendSingleFlowLayoutBinding>inflateInternal(inflater, R.layout.pf_product_recommend_single_flow_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductRecommendSingleFlowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root has no layout parameters from a
        // container.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PfProductRecommendSingleFlowLayoutBinding bind(@NonNull View view) {
        // Uses the default component to wrap a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductRecommendSingleFlowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from pf_product_recommend_single_flow_layout, or the returned binding
        // will not be of this type.
        return (PfProductRecommendSingleFlowLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_recommend_single_flow_layout);
    }
}
