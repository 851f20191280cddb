/*
 * Binds the custom photo layout, a ConstraintLayout holding one image and three text views, and
 * exposes each as a final field. inflate creates the tree and optionally adds it to a parent, then
 * calls bind. bind resolves the four child ids in order and returns an instance only when all of
 * them are found.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalPhotoCustomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView customImage;

    @NonNull
    public final TextView customOriginPrice;

    @NonNull
    public final TextView customPrice;

    @NonNull
    public final TextView customTitle;

    private UcvipPortalPhotoCustomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView customImage, @NonNull TextView customOriginPrice,
            @NonNull TextView customPrice, @NonNull TextView customTitle) {
        this.rootView = rootView;
        this.customImage = customImage;
        this.customOriginPrice = customOriginPrice;
        this.customPrice = customPrice;
        this.customTitle = customTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcvipPortalPhotoCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalPhotoCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root its layout params without attaching it. The
        // manual addView that follows needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ucvip_portal_photo_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalPhotoCustomBinding bind(@NonNull View rootView) {
        int id;
        // The check order sets which id is reported: custom_image, then custom_origin_price,
        // custom_price and custom_title. Only the first missing one is named, even when several
        // are absent.
        missingId: {
            id = R.id.custom_image;
            ImageView customImage = ViewBindings.findChildViewById(rootView, id);
            if (customImage == null) {
                break missingId;
            }

            id = R.id.custom_origin_price;
            TextView customOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (customOriginPrice == null) {
                break missingId;
            }

            id = R.id.custom_price;
            TextView customPrice = ViewBindings.findChildViewById(rootView, id);
            if (customPrice == null) {
                break missingId;
            }

            id = R.id.custom_title;
            TextView customTitle = ViewBindings.findChildViewById(rootView, id);
            if (customTitle == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout; any other view type fails
            // here after all four children were found.
            return new UcvipPortalPhotoCustomBinding((ConstraintLayout) rootView, customImage,
                    customOriginPrice, customPrice, customTitle);
        }
        // id still holds the lookup that broke out of the block, so the message names that view's
        // resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
