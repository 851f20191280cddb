/*
 * Binds the tab item layout, exposing an icon image, a red dot indicator and a title text view.
 * The inflate overloads create the tree and call bind. bind resolves all three ids before
 * constructing. The root is kept as a plain View, so bind never casts it.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;
import com.platform.usercenter.vip.ui.widget.RedDotView;

public final class UcvipPortalTabViewBinding implements ViewBinding {
    /**
     * Typed as View, not a layout class, so getRoot promises only a View to callers.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivTab;

    @NonNull
    public final RedDotView ivTabRed;

    @NonNull
    public final TextView tvTabTitle;

    private UcvipPortalTabViewBinding(@NonNull View rootView, @NonNull ImageView ivTab,
            @NonNull RedDotView ivTabRed, @NonNull TextView tvTabTitle) {
        this.rootView = rootView;
        this.ivTab = ivTab;
        this.ivTabRed = ivTabRed;
        this.tvTabTitle = tvTabTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UcvipPortalTabViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalTabViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater builds layout params from parent but does not attach; the addView below
        // does that, and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ucvip_portal_tab_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalTabViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run iv_tab, iv_tab_red, tv_tab_title. The first null result breaks out with id
        // left on that lookup.
        missingId: {
            id = R.id.iv_tab;
            ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
            if (ivTab == null) {
                break missingId;
            }

            id = R.id.iv_tab_red;
            RedDotView ivTabRed = ViewBindings.findChildViewById(rootView, id);
            if (ivTabRed == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTitle == null) {
                break missingId;
            }

            // rootView is passed through uncast, so any view type that contains the three children
            // is accepted.
            return new UcvipPortalTabViewBinding(rootView, ivTab, ivTabRed, tvTabTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
