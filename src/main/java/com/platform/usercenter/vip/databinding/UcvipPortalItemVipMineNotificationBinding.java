/*
 * Binds the notification item layout, a ConstraintLayout root with a divider, a description text,
 * a name text and a switch. Both inflate methods hand the new root to bind, which looks these four
 * children up by id in a fixed order and builds the binding only when all are found. The layout
 * field is the root itself, so the binding holds the root under two names.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.couiswitch.COUISwitch;
import com.heytap.member.R;

public final class UcvipPortalItemVipMineNotificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final TextView ucvipPortalItemVipMineNotificationDesc;

    /**
     * Points at the same object as rootView, so any change made through it affects the whole
     * item's root.
     */
    @NonNull
    public final ConstraintLayout ucvipPortalItemVipMineNotificationLayout;

    @NonNull
    public final TextView ucvipPortalItemVipMineNotificationName;

    @NonNull
    public final COUISwitch ucvipPortalItemVipMineNotificationNs;

    private UcvipPortalItemVipMineNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine, @NonNull TextView ucvipPortalItemVipMineNotificationDesc, @NonNull ConstraintLayout ucvipPortalItemVipMineNotificationLayout, @NonNull TextView ucvipPortalItemVipMineNotificationName, @NonNull COUISwitch ucvipPortalItemVipMineNotificationNs) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.ucvipPortalItemVipMineNotificationDesc = ucvipPortalItemVipMineNotificationDesc;
        this.ucvipPortalItemVipMineNotificationLayout = ucvipPortalItemVipMineNotificationLayout;
        this.ucvipPortalItemVipMineNotificationName = ucvipPortalItemVipMineNotificationName;
        this.ucvipPortalItemVipMineNotificationNs = ucvipPortalItemVipMineNotificationNs;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UcvipPortalItemVipMineNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalItemVipMineNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, with the parent's layout params, and added only when
        // attachToParent is true. A null parent with true throws at addView.
        View root = inflater.inflate(R.layout.ucvip_portal_item_vip_mine_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalItemVipMineNotificationBinding bind(@NonNull View rootView) {
        // Lookups go divider, description, name, switch, and id is updated before each one. If the
        // name text is missing, the exception reports the name's id and the switch is never looked
        // up.
        int id = R.id.divider_line;
        View dividerLine = ViewBindings.findChildViewById(rootView, id);
        if (dividerLine != null) {
            id = R.id.ucvip_portal_item_vip_mine_notification_desc;
            TextView ucvipPortalItemVipMineNotificationDesc = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalItemVipMineNotificationDesc != null) {
                // Assigned before the name lookup, yet it is only the cast root, so it can never
                // be the reason bind fails. A root that is not a ConstraintLayout throws a
                // ClassCastException here.
                ConstraintLayout ucvipPortalItemVipMineNotificationLayout = (ConstraintLayout) rootView;
                id = R.id.ucvip_portal_item_vip_mine_notification_name;
                TextView ucvipPortalItemVipMineNotificationName = ViewBindings.findChildViewById(rootView, id);
                if (ucvipPortalItemVipMineNotificationName != null) {
                    id = R.id.ucvip_portal_item_vip_mine_notification_ns;
                    COUISwitch ucvipPortalItemVipMineNotificationNs = ViewBindings.findChildViewById(rootView, id);
                    if (ucvipPortalItemVipMineNotificationNs != null) {
                        // Passes the root cast twice, once as rootView and once for the layout
                        // field.
                        return new UcvipPortalItemVipMineNotificationBinding((ConstraintLayout) rootView, dividerLine, ucvipPortalItemVipMineNotificationDesc, (ConstraintLayout) rootView, ucvipPortalItemVipMineNotificationName, ucvipPortalItemVipMineNotificationNs);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
