/*
 * Holds typed references to the views of the lantern grid item layout, a LinearLayout root with an
 * ImageView icon and a TextView title. Callers either inflate the layout through one of the
 * inflate overloads, both of which end in bind, or pass an already inflated root straight to bind.
 * bind looks up both children by resource id and fails at once, naming the first one it cannot
 * find.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalMineFragmentRvLanternGridItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ucvipPortalMineFragmentRvLanternGridItemIcon;

    @NonNull
    public final TextView ucvipPortalMineFragmentRvLanternGridItemTitle;

    private UcvipPortalMineFragmentRvLanternGridItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ucvipPortalMineFragmentRvLanternGridItemIcon,
            @NonNull TextView ucvipPortalMineFragmentRvLanternGridItemTitle) {
        this.rootView = rootView;
        this.ucvipPortalMineFragmentRvLanternGridItemIcon = ucvipPortalMineFragmentRvLanternGridItemIcon;
        this.ucvipPortalMineFragmentRvLanternGridItemTitle = ucvipPortalMineFragmentRvLanternGridItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcvipPortalMineFragmentRvLanternGridItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalMineFragmentRvLanternGridItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed here only so the inflater can build layout params that suit it,
        // while attaching is left false and done by addView below; so when attachToParent is true,
        // the parent must not be null.
        View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_lantern_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalMineFragmentRvLanternGridItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still set to the view it
        // was seeking. For example, if the icon is found but the title is not, id holds the title
        // id and the message below names that entry.
        missingId: {
            id = R.id.ucvip_portal_mine_fragment_rv_lantern_grid_item_icon;

            ImageView ucvipPortalMineFragmentRvLanternGridItemIcon = ViewBindings.findChildViewById(rootView, id);

            if (ucvipPortalMineFragmentRvLanternGridItemIcon == null) {

                break missingId;
            }

            id = R.id.ucvip_portal_mine_fragment_rv_lantern_grid_item_title;

            TextView ucvipPortalMineFragmentRvLanternGridItemTitle = ViewBindings.findChildViewById(rootView, id);

            if (ucvipPortalMineFragmentRvLanternGridItemTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout; any other root type
            // throws ClassCastException here.
            return new UcvipPortalMineFragmentRvLanternGridItemBinding((LinearLayout) rootView,
                    ucvipPortalMineFragmentRvLanternGridItemIcon,
                    ucvipPortalMineFragmentRvLanternGridItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
