/*
 * Binds the newer gift card group layout, a ConstraintLayout root containing a page indicator, a
 * view pager and a card title view. Each inflate path ends in bind, which resolves the three
 * children by id in the order indicator, pager, title and stops at the first one that is absent.
 * The binding only finds and holds these views; it sets no adapter, no page count and no link
 * between pager and indicator.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.indicator.COUIPageIndicator;
import com.coui.appcompat.viewpager.COUIViewPager2;
import com.heytap.member.R;
import com.platform.usercenter.vip.ui.widget.VipCardTitleView;

public final class UcvipPortalNewerGiftCardGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final COUIPageIndicator ucvipPortalPageIndicatorPageTurn;

    @NonNull
    public final COUIViewPager2 ucvipPortalViewpagerPageTurn;

    @NonNull
    public final VipCardTitleView vctvTitle;

    private UcvipPortalNewerGiftCardGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull COUIPageIndicator ucvipPortalPageIndicatorPageTurn,
            @NonNull COUIViewPager2 ucvipPortalViewpagerPageTurn,
            @NonNull VipCardTitleView vctvTitle) {
        this.rootView = rootView;
        this.ucvipPortalPageIndicatorPageTurn = ucvipPortalPageIndicatorPageTurn;
        this.ucvipPortalViewpagerPageTurn = ucvipPortalViewpagerPageTurn;
        this.vctvTitle = vctvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcvipPortalNewerGiftCardGroupBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalNewerGiftCardGroupBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the layout params during inflation. addView then
        // attaches the root if asked, which needs that parent to be non-null.
        View root = inflater.inflate(R.layout.ucvip_portal_newer_gift_card_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalNewerGiftCardGroupBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it still identifies the view that
        // failed. For example, if the indicator and pager are found but the title is missing, id
        // is left at vctv_title.
        missingId: {
            id = R.id.ucvip_portal_pageIndicator_page_turn;
            COUIPageIndicator ucvipPortalPageIndicatorPageTurn = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalPageIndicatorPageTurn == null) {
                break missingId;
            }

            id = R.id.ucvip_portal_viewpager_page_turn;
            COUIViewPager2 ucvipPortalViewpagerPageTurn = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalViewpagerPageTurn == null) {
                break missingId;
            }

            id = R.id.vctv_title;
            VipCardTitleView vctvTitle = ViewBindings.findChildViewById(rootView, id);
            if (vctvTitle == null) {
                break missingId;
            }


            // Reached only when all three lookups succeed, so every public field of the binding is
            // non-null; the root must be a ConstraintLayout or the cast throws ClassCastException.
            return new UcvipPortalNewerGiftCardGroupBinding((ConstraintLayout) rootView, ucvipPortalPageIndicatorPageTurn,
                    ucvipPortalViewpagerPageTurn, vctvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
