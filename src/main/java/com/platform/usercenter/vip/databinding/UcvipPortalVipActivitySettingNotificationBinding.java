/*
 * Binds the notification settings layout, which exposes only its RelativeLayout root and no child
 * views. inflate builds the tree, optionally attaches it, then calls bind. bind only checks for
 * null and casts.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.heytap.member.R;

public final class UcvipPortalVipActivitySettingNotificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private UcvipPortalVipActivitySettingNotificationBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcvipPortalVipActivitySettingNotificationBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalVipActivitySettingNotificationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached; addView runs only when attachToParent is true, and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.ucvip_portal_vip_activity_setting_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalVipActivitySettingNotificationBinding bind(@NonNull View rootView) {
        // With no children to look up, this explicit null check is the only validation besides the
        // cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a RelativeLayout.
        return new UcvipPortalVipActivitySettingNotificationBinding((RelativeLayout) rootView);
    }
}
