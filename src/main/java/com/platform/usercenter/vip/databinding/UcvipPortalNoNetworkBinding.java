/*
 * Binds the no-network layout, a ConstraintLayout root whose children include a LinearLayout and
 * an animation view. inflate creates the views from the layout and calls bind, which looks up the
 * LinearLayout first and the animation view second. bind returns a binding holding both, or throws
 * with the resource name of the first one not found.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;
import com.oplus.anim.EffectiveAnimationView;

public final class UcvipPortalNoNetworkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout noNetworkAnimation;

    @NonNull
    public final EffectiveAnimationView noNetworkLottieView;

    private UcvipPortalNoNetworkBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout noNetworkAnimation,
            @NonNull EffectiveAnimationView noNetworkLottieView) {
        this.rootView = rootView;
        this.noNetworkAnimation = noNetworkAnimation;
        this.noNetworkLottieView = noNetworkLottieView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcvipPortalNoNetworkBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalNoNetworkBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards keeps the parent's layout
        // params while attaching only when attachToParent is true. In that case the parent cannot
        // be null.
        View root = inflater.inflate(R.layout.ucvip_portal_no_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalNoNetworkBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the lookup that returned null; if the LinearLayout is missing, the
        // animation view is never searched for.
        missingId: {
            id = R.id.no_network_animation;

            LinearLayout noNetworkAnimation = ViewBindings.findChildViewById(rootView, id);

            if (noNetworkAnimation == null) {

                break missingId;
            }

            id = R.id.no_network_lottie_view;

            EffectiveAnimationView noNetworkLottieView = ViewBindings.findChildViewById(rootView, id);

            if (noNetworkLottieView == null) {
                break missingId;
            }

            return new UcvipPortalNoNetworkBinding((ConstraintLayout) rootView, noNetworkAnimation,
                    noNetworkLottieView);
        }
        // The message joins the fixed prefix to the id's full resource name, such as one ending in
        // id/no_network_lottie_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
