/*
 * Binds the popup dialog layout, whose LinearLayout root holds two image views: a bottom cancel
 * control and the main image. inflate builds the tree and calls bind. bind requires both child ids
 * to resolve before it constructs the binding.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalPopupDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnCancelBottom;

    @NonNull
    public final ImageView ivImage;

    private UcvipPortalPopupDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnCancelBottom, @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.btnCancelBottom = btnCancelBottom;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcvipPortalPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added to parent only on request. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.ucvip_portal_popup_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalPopupDialogBinding bind(@NonNull View rootView) {
        int id;
        // btn_cancel_bottom is checked before iv_image, so if both are missing the exception names
        // btn_cancel_bottom.
        missingId: {
            id = R.id.btn_cancel_bottom;
            ImageView btnCancelBottom = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelBottom == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException; the children
            // themselves are not cast.
            return new UcvipPortalPopupDialogBinding((LinearLayout) rootView, btnCancelBottom,
                    ivImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
