/*
 * Binds the ICP list item layout, whose root is a COUICardListSelectedItemLayout holding an arrow
 * image plus title and subtitle text views. inflate creates the tree and optionally attaches it
 * before calling bind. bind finds each child by id in a fixed order and throws, naming the first
 * missing one, instead of returning a partly filled binding.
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

import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.heytap.member.R;

public final class UcvipPortalViewholderVipIcpBinding implements ViewBinding {
    /**
     * The same object that bind receives, cast to the list item layout type and returned as is by
     * getRoot.
     */
    @NonNull
    private final COUICardListSelectedItemLayout rootView;

    @NonNull
    public final ImageView ucvipPortalItemVipIcpArrow;

    @NonNull
    public final TextView ucvipPortalItemVipIcpSubtitle;

    @NonNull
    public final TextView ucvipPortalItemVipIcpTitle;

    private UcvipPortalViewholderVipIcpBinding(
            @NonNull COUICardListSelectedItemLayout rootView,
            @NonNull ImageView ucvipPortalItemVipIcpArrow,
            @NonNull TextView ucvipPortalItemVipIcpSubtitle,
            @NonNull TextView ucvipPortalItemVipIcpTitle) {
        this.rootView = rootView;
        this.ucvipPortalItemVipIcpArrow = ucvipPortalItemVipIcpArrow;
        this.ucvipPortalItemVipIcpSubtitle = ucvipPortalItemVipIcpSubtitle;
        this.ucvipPortalItemVipIcpTitle = ucvipPortalItemVipIcpTitle;
    }

    @Override
    @NonNull
    public COUICardListSelectedItemLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcvipPortalViewholderVipIcpBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalViewholderVipIcpBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never allowed to attach. Attaching is a separate, optional addView,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ucvip_portal_viewholder_vip_icp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalViewholderVipIcpBinding bind(@NonNull View rootView) {
        int id;
        // The arrow is checked first, then the subtitle, then the title. For example, if the arrow
        // exists but the subtitle does not, the thrown message names
        // ucvip_portal_item_vip_icp_subtitle, and the title is never looked up.
        missingId: {
            id = R.id.ucvip_portal_item_vip_icp_arrow;
            ImageView ucvipPortalItemVipIcpArrow = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalItemVipIcpArrow == null) {
                break missingId;
            }

            id = R.id.ucvip_portal_item_vip_icp_subtitle;
            TextView ucvipPortalItemVipIcpSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalItemVipIcpSubtitle == null) {
                break missingId;
            }

            id = R.id.ucvip_portal_item_vip_icp_title;
            TextView ucvipPortalItemVipIcpTitle = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalItemVipIcpTitle == null) {
                break missingId;
            }

            // Reached only with all three children non-null; the cast throws ClassCastException if
            // the root is not a COUICardListSelectedItemLayout.
            return new UcvipPortalViewholderVipIcpBinding((COUICardListSelectedItemLayout) rootView,
                    ucvipPortalItemVipIcpArrow, ucvipPortalItemVipIcpSubtitle,
                    ucvipPortalItemVipIcpTitle);
        }
        // getResourceName turns the int id into a readable entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
