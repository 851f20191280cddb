/*
 * Binds the list footer loading layout: a LinearLayout holding an animation view and a text label.
 * inflate produces the view tree and passes it to bind. bind looks up loading_animation_view and
 * then tv_loading, and constructs the binding only if both exist.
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

import com.heytap.member.R;
import com.oplus.anim.EffectiveAnimationView;

public final class UcvipPortalRvBottomLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EffectiveAnimationView loadingAnimationView;

    @NonNull
    public final TextView tvLoading;

    private UcvipPortalRvBottomLoadingBinding(@NonNull LinearLayout rootView,
            @NonNull EffectiveAnimationView loadingAnimationView, @NonNull TextView tvLoading) {
        this.rootView = rootView;
        this.loadingAnimationView = loadingAnimationView;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcvipPortalRvBottomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalRvBottomLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the root is attached afterward, and only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.ucvip_portal_rv_bottom_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalRvBottomLoadingBinding bind(@NonNull View rootView) {
        int id;
        // A null result from either lookup breaks here with id set to that lookup, so the code
        // below reports the first absent view.
        missingId: {
            id = R.id.loading_animation_view;
            EffectiveAnimationView loadingAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimationView == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            // Both children were found at this point; the cast still requires the inflated root to
            // be a LinearLayout.
            return new UcvipPortalRvBottomLoadingBinding((LinearLayout) rootView,
                    loadingAnimationView, tvLoading);
        }
        // Resolves the failing id to its resource name and throws with it, so nothing partially
        // bound is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
