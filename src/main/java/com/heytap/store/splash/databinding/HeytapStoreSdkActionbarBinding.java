/*
 * Gives typed fields for the views of the heytap_store_sdk_actionbar layout. An instance comes
 * either from the static inflate methods, which inflate the layout, or from bind, which wraps a
 * view already inflated from it; the overloads without a component use DataBindingUtil's default
 * one. The constructor only stores the twelve views it is handed, all final and marked non-null,
 * so the subclass that calls it must supply each one.
 */
package com.heytap.store.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.widget.view.AlphaControlConstraintLayout;
import com.heytap.store.sdk.R;
import com.heytap.store.splash.widget.ParentNoScrollRecyclerView;

/**
 * Binding of layout heytap_store_sdk_actionbar (a merge layout: the bar's background image and
 * the bar itself, added to the parent that inflates it).
 */
public abstract class HeytapStoreSdkActionbarBinding extends ViewDataBinding {
    @NonNull
    public final TextView homeStoreTitle;
    @NonNull
    public final ImageView homeTopBarBg;
    /**
     * Hidden together with hotWordRv by SearchViewHelper when hot words are turned off.
     */
    @NonNull
    public final View hotWordForeground;
    /**
     * A ParentNoScrollRecyclerView takes no touches, so taps on the hot words reach the layout
     * beneath it.
     */
    @NonNull
    public final ParentNoScrollRecyclerView hotWordRv;
    @NonNull
    public final ImageView ivBackView;
    @NonNull
    public final ImageView ivMessageView;
    @NonNull
    public final TextView ivMessageViewTips;
    @NonNull
    public final ImageView ivRightMore;
    @NonNull
    public final ImageView mainSearchIconView;
    @NonNull
    public final AlphaControlConstraintLayout mainSearchLayout;
    /**
     * SearchViewHelper makes this visible and replaces its rounded background as the page scrolls.
     */
    @NonNull
    public final ConstraintLayout searchViewLayout;
    /**
     * Made visible by SearchViewHelper in place of the hot-word list when hot words are off.
     */
    @NonNull
    public final TextView tvSearchHintText;

    protected HeytapStoreSdkActionbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView homeStoreTitle, ImageView homeTopBarBg, View hotWordForeground,
            ParentNoScrollRecyclerView hotWordRv, ImageView ivBackView, ImageView ivMessageView,
            TextView ivMessageViewTips, ImageView ivRightMore, ImageView mainSearchIconView,
            AlphaControlConstraintLayout mainSearchLayout, ConstraintLayout searchViewLayout,
            TextView tvSearchHintText) {
        // _localFieldCount goes to ViewDataBinding unchanged; the views are stored exactly as
        // passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.homeStoreTitle = homeStoreTitle;
        this.homeTopBarBg = homeTopBarBg;
        this.hotWordForeground = hotWordForeground;
        this.hotWordRv = hotWordRv;
        this.ivBackView = ivBackView;
        this.ivMessageView = ivMessageView;
        this.ivMessageViewTips = ivMessageViewTips;
        this.ivRightMore = ivRightMore;
        this.mainSearchIconView = mainSearchIconView;
        this.mainSearchLayout = mainSearchLayout;
        this.searchViewLayout = searchViewLayout;
        this.tvSearchHintText = tvSearchHintText;
    }

    /** A merge layout: root must be the parent and attachToRoot true. */
    @NonNull
    public static HeytapStoreSdkActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeytapStoreSdkActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate overloads end here, inflating the layout by its resource id; the deprecated
        // one takes an explicit component.
        return ViewDataBinding.<HeytapStoreSdkActionbarBinding>inflateInternal(inflater, R.layout.heytap_store_sdk_actionbar, root, attachToRoot, component);
    }

    public static HeytapStoreSdkActionbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeytapStoreSdkActionbarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is bound against this layout's id and the result is cast to this type.
        return (HeytapStoreSdkActionbarBinding) ViewDataBinding.bind(component, view, R.layout.heytap_store_sdk_actionbar);
    }
}
