/*
 * Binds the services control item layout, a LinearLayout root holding a divider, a name text and a
 * switch. Both inflate methods pass the new root to bind, which checks the three children in order
 * and throws, naming the first missing id. The itemLayout field is the root itself, so the root is
 * held twice.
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

import com.coui.appcompat.couiswitch.COUISwitch;
import com.heytap.member.R;

public final class UcvipPortalItemVipMineServicesControlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View dividerLine;

    /**
     * Same object as rootView, taken from the root in bind rather than found by id.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView ucvipPortalItemVipMineServicesControlName;

    @NonNull
    public final COUISwitch ucvipPortalItemVipMineServicesControlNs;

    private UcvipPortalItemVipMineServicesControlBinding(@NonNull LinearLayout rootView, @NonNull View dividerLine, @NonNull LinearLayout itemLayout, @NonNull TextView ucvipPortalItemVipMineServicesControlName, @NonNull COUISwitch ucvipPortalItemVipMineServicesControlNs) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.itemLayout = itemLayout;
        this.ucvipPortalItemVipMineServicesControlName = ucvipPortalItemVipMineServicesControlName;
        this.ucvipPortalItemVipMineServicesControlNs = ucvipPortalItemVipMineServicesControlNs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UcvipPortalItemVipMineServicesControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalItemVipMineServicesControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater. When attachToParent is true the root is added here, and
        // a null parent then throws.
        View root = inflater.inflate(R.layout.ucvip_portal_item_vip_mine_services_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalItemVipMineServicesControlBinding bind(@NonNull View rootView) {
        // id is set before each lookup so a failure reports the right view. For example, a missing
        // switch leaves id at the switch's id, while the divider and name were already found.
        int id = R.id.divider_line;
        View dividerLine = ViewBindings.findChildViewById(rootView, id);
        if (dividerLine != null) {
            // Taken from the root because the child search does not return the root itself. A root
            // that is not a LinearLayout fails this cast with a ClassCastException.
            LinearLayout itemLayout = (LinearLayout) rootView;
            id = R.id.ucvip_portal_item_vip_mine_services_control_name;
            TextView ucvipPortalItemVipMineServicesControlName = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalItemVipMineServicesControlName != null) {
                id = R.id.ucvip_portal_item_vip_mine_services_control_ns;
                COUISwitch ucvipPortalItemVipMineServicesControlNs = ViewBindings.findChildViewById(rootView, id);
                if (ucvipPortalItemVipMineServicesControlNs != null) {
                    return new UcvipPortalItemVipMineServicesControlBinding((LinearLayout) rootView, dividerLine, (LinearLayout) rootView, ucvipPortalItemVipMineServicesControlName, ucvipPortalItemVipMineServicesControlNs);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
