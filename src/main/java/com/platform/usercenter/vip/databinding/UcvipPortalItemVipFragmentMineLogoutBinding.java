/*
 * Binds the logout item layout: a FrameLayout root that holds one required button. bind finds the
 * button by id and throws a NullPointerException naming that id if it is absent. The two inflate
 * methods both finish by calling bind on the new root.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.button.COUIButton;
import com.heytap.member.R;

public final class UcvipPortalItemVipFragmentMineLogoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final COUIButton ucvipPortalItemVipFragmentMineLogout;

    /**
     * Always the same object as the root, set in bind from the root view rather than found by id.
     */
    @NonNull
    public final FrameLayout ucvipPortalItemVipFragmentMineLogoutExit;

    private UcvipPortalItemVipFragmentMineLogoutBinding(@NonNull FrameLayout rootView, @NonNull COUIButton ucvipPortalItemVipFragmentMineLogout, @NonNull FrameLayout ucvipPortalItemVipFragmentMineLogoutExit) {
        this.rootView = rootView;
        this.ucvipPortalItemVipFragmentMineLogout = ucvipPortalItemVipFragmentMineLogout;
        this.ucvipPortalItemVipFragmentMineLogoutExit = ucvipPortalItemVipFragmentMineLogoutExit;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UcvipPortalItemVipFragmentMineLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalItemVipFragmentMineLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attachToParent alone decides whether the root is added to
        // parent, which must then be non-null.
        View root = inflater.inflate(R.layout.ucvip_portal_item_vip_fragment_mine_logout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalItemVipFragmentMineLogoutBinding bind(@NonNull View rootView) {
        int id = R.id.ucvip_portal_item_vip_fragment_mine_logout;
        COUIButton ucvipPortalItemVipFragmentMineLogout = ViewBindings.findChildViewById(rootView, id);
        if (ucvipPortalItemVipFragmentMineLogout != null) {
            // Casting here and again on the next line gives two references to one FrameLayout. A
            // root of another type fails with a ClassCastException before the binding is made.
            FrameLayout ucvipPortalItemVipFragmentMineLogoutExit = (FrameLayout) rootView;
            return new UcvipPortalItemVipFragmentMineLogoutBinding((FrameLayout) rootView, ucvipPortalItemVipFragmentMineLogout, ucvipPortalItemVipFragmentMineLogoutExit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
