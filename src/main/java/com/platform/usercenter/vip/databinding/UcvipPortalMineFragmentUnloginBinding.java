/*
 * Binds the not-logged-in layout, a LinearLayout root that must contain one button. Both inflate
 * overloads end in bind, which finds the button among the root's children and either returns the
 * binding or throws, naming the button's resource id.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.button.COUIButton;
import com.heytap.member.R;

public final class UcvipPortalMineFragmentUnloginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final COUIButton unLoginButton;

    private UcvipPortalMineFragmentUnloginBinding(@NonNull LinearLayout rootView,
            @NonNull COUIButton unLoginButton) {
        this.rootView = rootView;
        this.unLoginButton = unLoginButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcvipPortalMineFragmentUnloginBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalMineFragmentUnloginBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params at this point; attachment is done by addView
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_unlogin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalMineFragmentUnloginBinding bind(@NonNull View rootView) {
        int id;
        // With only one required view, reaching the code after this block always means the button
        // lookup returned null, so the error always names that id.
        missingId: {
            id = R.id.unLogin_button;

            COUIButton unLoginButton = ViewBindings.findChildViewById(rootView, id);

            if (unLoginButton == null) {
                break missingId;
            }


            // The cast requires a LinearLayout root; any other root type throws
            // ClassCastException.
            return new UcvipPortalMineFragmentUnloginBinding((LinearLayout) rootView, unLoginButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
