/*
 * Binds the services control title layout, a LinearLayout root holding one required title text.
 * bind finds the text by id and throws a NullPointerException naming the id if it is absent. Both
 * inflate methods finish by calling bind on the inflated root.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalItemVipMineServicesControlTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ucvipPortalItemVipMineServicesControlTitle;

    private UcvipPortalItemVipMineServicesControlTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView ucvipPortalItemVipMineServicesControlTitle) {
        this.rootView = rootView;
        this.ucvipPortalItemVipMineServicesControlTitle = ucvipPortalItemVipMineServicesControlTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UcvipPortalItemVipMineServicesControlTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalItemVipMineServicesControlTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the parent's layout params. The root is added to parent only
        // when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.ucvip_portal_item_vip_mine_services_control_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalItemVipMineServicesControlTitleBinding bind(@NonNull View rootView) {
        int id = R.id.ucvip_portal_item_vip_mine_services_control_title;
        TextView ucvipPortalItemVipMineServicesControlTitle = ViewBindings.findChildViewById(rootView, id);
        // Fails fast on the single lookup; getResourceName turns the numeric id into a readable
        // name for the message.
        if (ucvipPortalItemVipMineServicesControlTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Casting the root to LinearLayout throws a ClassCastException if the layout's root is
        // another view type.
        return new UcvipPortalItemVipMineServicesControlTitleBinding((LinearLayout) rootView, ucvipPortalItemVipMineServicesControlTitle);
    }
}
