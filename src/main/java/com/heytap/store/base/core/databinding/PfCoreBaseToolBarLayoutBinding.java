/*
 * Declares the typed view fields of the pf_core_base_tool_bar_layout layout and the static entry
 * points that create a binding for it. The inflate overloads inflate the layout resource through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that already holds the layout.
 * Both kinds resolve to the concrete subclass through the data binding component. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones, which do the work.
 */
package com.heytap.store.base.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.core.R;

/**
 * Binding of layout pf_core_base_tool_bar_layout (generated form).
 */
public abstract class PfCoreBaseToolBarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout baseToolbarLayout;

    @NonNull
    public final android.widget.RelativeLayout baseToolbarLayoutWebview;

    @NonNull
    public final android.widget.TextView idMainTitle;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tab;

    @NonNull
    public final com.coui.appcompat.toolbar.COUIToolbar tb;

    @NonNull
    public final android.widget.ImageView webBrowerBack;

    @NonNull
    public final android.widget.TextView webBrowerBackTitel;

    @NonNull
    public final android.widget.ImageView webBrowerBg;

    @NonNull
    public final android.widget.LinearLayout webBrowerCenterTab;

    @NonNull
    public final android.widget.ImageView webBrowerRightIcon;

    @NonNull
    public final android.widget.ImageView webBrowerRightSignIcon;

    @NonNull
    public final android.widget.TextView webBrowerRightText;

    /**
     * Stores the twelve views the subclass has already looked up; the fields are final, so they
     * stay fixed for the life of the binding. _localFieldCount tells the base class how many
     * observable fields to track.
     */
    protected PfCoreBaseToolBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout baseToolbarLayout, android.widget.RelativeLayout baseToolbarLayoutWebview, android.widget.TextView idMainTitle, com.google.android.material.tabs.TabLayout tab, com.coui.appcompat.toolbar.COUIToolbar tb, android.widget.ImageView webBrowerBack, android.widget.TextView webBrowerBackTitel, android.widget.ImageView webBrowerBg, android.widget.LinearLayout webBrowerCenterTab, android.widget.ImageView webBrowerRightIcon, android.widget.ImageView webBrowerRightSignIcon, android.widget.TextView webBrowerRightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseToolbarLayout = baseToolbarLayout;
        this.baseToolbarLayoutWebview = baseToolbarLayoutWebview;
        this.idMainTitle = idMainTitle;
        this.tab = tab;
        this.tb = tb;
        this.webBrowerBack = webBrowerBack;
        this.webBrowerBackTitel = webBrowerBackTitel;
        this.webBrowerBg = webBrowerBg;
        this.webBrowerCenterTab = webBrowerCenterTab;
        this.webBrowerRightIcon = webBrowerRightIcon;
        this.webBrowerRightSignIcon = webBrowerRightSignIcon;
        this.webBrowerRightText = webBrowerRightText;
    }

    @NonNull
    public static PfCoreBaseToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so the caller needs none. With attachToRoot false, the parent
        // is only used to build the root's layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfCoreBaseToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PfCoreBaseToolBarLayoutBinding>inflateInternal(inflater, R.layout.pf_core_base_tool_bar_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfCoreBaseToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfCoreBaseToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root is not attached and its XML
        // layout params are not resolved against a parent.
        return ViewDataBinding.<PfCoreBaseToolBarLayoutBinding>inflateInternal(inflater, R.layout.pf_core_base_tool_bar_layout, null, false, component);
    }

    public static PfCoreBaseToolBarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfCoreBaseToolBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from this layout, since the factory picks
        // the binding class by the layout id given here.
        return (PfCoreBaseToolBarLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_core_base_tool_bar_layout);
    }
}
