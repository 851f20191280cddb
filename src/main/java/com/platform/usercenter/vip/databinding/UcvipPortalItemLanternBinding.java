/*
 * Binds the lantern item layout, whose root is a FrameLayout, to typed fields for its constraint
 * container, image, image wrapper, red dot frame and text. Both inflate methods end in bind, which
 * checks four required child views in order and throws, naming the first missing id. One field,
 * lanternFl, is not looked up at all but is the root view itself.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalItemLanternBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout lanternCl;

    /**
     * Refers to the same object as rootView; bind fills it from the root rather than by a child
     * lookup.
     */
    @NonNull
    public final FrameLayout lanternFl;

    @NonNull
    public final ImageView lanternImage;

    @NonNull
    public final FrameLayout lanternImageLayout;

    @NonNull
    public final FrameLayout lanternReddot;

    @NonNull
    public final TextView lanternTv;

    private UcvipPortalItemLanternBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout lanternCl, @NonNull FrameLayout lanternFl, @NonNull ImageView lanternImage, @NonNull FrameLayout lanternImageLayout, @NonNull FrameLayout lanternReddot, @NonNull TextView lanternTv) {
        this.rootView = rootView;
        this.lanternCl = lanternCl;
        this.lanternFl = lanternFl;
        this.lanternImage = lanternImage;
        this.lanternImageLayout = lanternImageLayout;
        this.lanternReddot = lanternReddot;
        this.lanternTv = lanternTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UcvipPortalItemLanternBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalItemLanternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the root is built with the parent's layout params but not attached.
        // Attaching happens on the next line only when asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.ucvip_portal_item_lantern, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalItemLanternBinding bind(@NonNull View rootView) {
        // Each failed check leaves id at the view that was missing, so the message after the
        // nested ifs names it. A missing lantern_cl stops the search before the image is looked
        // up.
        int id = R.id.lantern_cl;
        ConstraintLayout lanternCl = ViewBindings.findChildViewById(rootView, id);
        if (lanternCl != null) {
            // Taken from the root itself, since the child lookup searches below the root and would
            // not return it. The cast fails with a ClassCastException if the root is another kind
            // of view.
            FrameLayout lanternFl = (FrameLayout) rootView;
            id = R.id.lantern_image;
            ImageView lanternImage = ViewBindings.findChildViewById(rootView, id);
            if (lanternImage != null) {
                id = R.id.lantern_image_layout;
                FrameLayout lanternImageLayout = ViewBindings.findChildViewById(rootView, id);
                if (lanternImageLayout != null) {
                    id = R.id.lantern_reddot;
                    FrameLayout lanternReddot = ViewBindings.findChildViewById(rootView, id);
                    if (lanternReddot != null) {
                        id = R.id.lantern_tv;
                        TextView lanternTv = ViewBindings.findChildViewById(rootView, id);
                        if (lanternTv != null) {
                            return new UcvipPortalItemLanternBinding((FrameLayout) rootView, lanternCl, lanternFl, lanternImage, lanternImageLayout, lanternReddot, lanternTv);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
