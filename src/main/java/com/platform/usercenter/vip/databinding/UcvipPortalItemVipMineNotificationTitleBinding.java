/*
 * Binds the notification title layout, a ConstraintLayout root with a single required title text.
 * bind finds the text by id and throws a NullPointerException naming the id when it is missing.
 * Both inflate methods end by calling bind on the inflated root.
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

import com.heytap.member.R;

public final class UcvipPortalItemVipMineNotificationTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ucvipPortalItemVipMineNotificationTitle;

    private UcvipPortalItemVipMineNotificationTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ucvipPortalItemVipMineNotificationTitle) {
        this.rootView = rootView;
        this.ucvipPortalItemVipMineNotificationTitle = ucvipPortalItemVipMineNotificationTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UcvipPortalItemVipMineNotificationTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalItemVipMineNotificationTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, using the parent only for layout params. The root is added to
        // the parent only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.ucvip_portal_item_vip_mine_notification_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalItemVipMineNotificationTitleBinding bind(@NonNull View rootView) {
        int id = R.id.ucvip_portal_item_vip_mine_notification_title;
        TextView ucvipPortalItemVipMineNotificationTitle = ViewBindings.findChildViewById(rootView, id);
        // With only one view to find, the missing case is handled first and the success path
        // follows, instead of nesting the build inside a non-null check.
        if (ucvipPortalItemVipMineNotificationTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
        return new UcvipPortalItemVipMineNotificationTitleBinding((ConstraintLayout) rootView, ucvipPortalItemVipMineNotificationTitle);
    }
}
