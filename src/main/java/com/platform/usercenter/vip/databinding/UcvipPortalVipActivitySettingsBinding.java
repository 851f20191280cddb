/*
 * Binds the settings screen layout: a LinearLayout root containing a divider view and a
 * COUIRecyclerView. bind looks up the divider and then the recycler by id, and throws on the first
 * one that is missing. The LinearLayout field is the root view itself, not a separate child, so it
 * and getRoot return the same object.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalVipActivitySettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View dividerLine;

    /**
     * Holds the root view again under a named field; bind assigns rootView to it rather than
     * looking up a child.
     */
    @NonNull
    public final LinearLayout ucvipPortalVipActivitySettingsLl;

    @NonNull
    public final COUIRecyclerView ucvipPortalVipActivitySettingsRv;

    private UcvipPortalVipActivitySettingsBinding(@NonNull LinearLayout rootView,
            @NonNull View dividerLine, @NonNull LinearLayout ucvipPortalVipActivitySettingsLl,
            @NonNull COUIRecyclerView ucvipPortalVipActivitySettingsRv) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.ucvipPortalVipActivitySettingsLl = ucvipPortalVipActivitySettingsLl;
        this.ucvipPortalVipActivitySettingsRv = ucvipPortalVipActivitySettingsRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcvipPortalVipActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalVipActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so parent contributes only layout params; addView below
        // attaches it on request, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.ucvip_portal_vip_activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalVipActivitySettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            // This step performs no lookup and does not change id, so a failure in the next lookup
            // still reports the recycler's id. The cast throws ClassCastException if the root is
            // not a LinearLayout.
            LinearLayout ucvipPortalVipActivitySettingsLl = (LinearLayout) rootView;

            // Checked after divider_line, so if both views are missing the message names
            // divider_line.
            id = R.id.ucvip_portal_vip_activity_settings_rv;
            COUIRecyclerView ucvipPortalVipActivitySettingsRv = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalVipActivitySettingsRv == null) {
                break missingId;
            }

            // rootView appears twice in the arguments: once as the root and once, already cast
            // above, as the LinearLayout field.
            return new UcvipPortalVipActivitySettingsBinding((LinearLayout) rootView, dividerLine,
                    ucvipPortalVipActivitySettingsLl, ucvipPortalVipActivitySettingsRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
