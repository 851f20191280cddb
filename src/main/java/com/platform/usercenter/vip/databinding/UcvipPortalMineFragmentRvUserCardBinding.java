/*
 * Wraps a layout whose single root element is the card view itself, so bind does no id lookups. It
 * checks the root for null, casts it and stores the same object both as the root and as the public
 * card field. The inflate overloads build the view from the layout resource and hand it to bind.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.heytap.member.R;
import com.platform.sdk.center.sdk.mvvm.view.ui.GameVipCard;

public final class UcvipPortalMineFragmentRvUserCardBinding implements ViewBinding {
    @NonNull
    private final GameVipCard rootView;

    @NonNull
    public final GameVipCard ucvipPortalMineFragmentRvUserCard;

    private UcvipPortalMineFragmentRvUserCardBinding(@NonNull GameVipCard rootView,
            @NonNull GameVipCard ucvipPortalMineFragmentRvUserCard) {
        this.rootView = rootView;
        this.ucvipPortalMineFragmentRvUserCard = ucvipPortalMineFragmentRvUserCard;
    }

    @Override
    @NonNull
    public GameVipCard getRoot() {
        return rootView;
    }

    @NonNull
    public static UcvipPortalMineFragmentRvUserCardBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalMineFragmentRvUserCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced false here so that the optional addView below decides attachment;
        // parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_user_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalMineFragmentRvUserCardBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // If the layout's root is not that card type, this cast throws ClassCastException before
        // any binding exists.
        GameVipCard ucvipPortalMineFragmentRvUserCard = (GameVipCard) rootView;

        return new UcvipPortalMineFragmentRvUserCardBinding((GameVipCard) rootView,
                ucvipPortalMineFragmentRvUserCard);
    }
}
