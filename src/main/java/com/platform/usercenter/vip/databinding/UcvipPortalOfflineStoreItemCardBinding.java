/*
 * Binds the offline store card layout, exposing its six required child views as typed final fields
 * so callers skip repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child id in a fixed order and builds an instance only when every lookup
 * succeeds; otherwise it throws, naming the first id it could not find. getRoot returns the card
 * root, which bind casts from the view it is given.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.cardview.COUICardView;
import com.heytap.member.R;
import com.platform.usercenter.support.widget.MatrixImageView;

public final class UcvipPortalOfflineStoreItemCardBinding implements ViewBinding {
    @NonNull
    private final COUICardView rootView;

    @NonNull
    public final COUIButton btnAction;

    @NonNull
    public final ConstraintLayout clStoreCardBottom;

    @NonNull
    public final MatrixImageView ivImage;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewBottomBg;

    private UcvipPortalOfflineStoreItemCardBinding(@NonNull COUICardView rootView,
            @NonNull COUIButton btnAction, @NonNull ConstraintLayout clStoreCardBottom,
            @NonNull MatrixImageView ivImage, @NonNull TextView tvSubTitle,
            @NonNull TextView tvTitle, @NonNull View viewBottomBg) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.clStoreCardBottom = clStoreCardBottom;
        this.ivImage = ivImage;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.viewBottomBg = viewBottomBg;
    }

    @Override
    @NonNull
    public COUICardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static UcvipPortalOfflineStoreItemCardBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalOfflineStoreItemCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it uses parent only to build layout
        // params; attaching happens by hand below. With attachToParent true, parent must be
        // non-null or addView fails.
        View root = inflater.inflate(R.layout.ucvip_portal_offline_store_item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a child is missing the exception is raised
        // with root already added to parent.
        return bind(root);
    }

    @NonNull
    public static UcvipPortalOfflineStoreItemCardBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress so the code after the labelled block can report
        // which view was absent.
        int id;
        // A failed lookup breaks out here and skips the constructor. For example, if btn_action
        // resolves but cl_store_card_bottom does not, id still holds R.id.cl_store_card_bottom
        // when control reaches the throw.
        missingId: {
            id = R.id.btn_action;
            COUIButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.cl_store_card_bottom;
            ConstraintLayout clStoreCardBottom = ViewBindings.findChildViewById(rootView, id);
            if (clStoreCardBottom == null) {
                break missingId;
            }

            id = R.id.iv_image;
            MatrixImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_bottom_bg;
            View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomBg == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null; the cast throws
            // ClassCastException if the root is not a COUICardView.
            return new UcvipPortalOfflineStoreItemCardBinding((COUICardView) rootView, btnAction,
                    clStoreCardBottom, ivImage, tvSubTitle, tvTitle, viewBottomBg);
        }
        // Converts the numeric id to its resource name for the message. The failure is reported as
        // a NullPointerException even though nothing null was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
