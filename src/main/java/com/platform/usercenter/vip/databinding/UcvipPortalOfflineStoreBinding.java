/*
 * Binds the offline store layout, a ConstraintLayout root with two ViewStub placeholders and a
 * card title view. bind resolves the first stub, then the second stub, then the title by id, and
 * throws naming the first one that is missing. Both inflate overloads end in bind.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;
import com.platform.usercenter.vip.ui.widget.VipCardTitleView;

public final class UcvipPortalOfflineStoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Points at the stub, not at its content: once inflated, a stub replaces itself in the
     * hierarchy. The created view must then be taken from the return value of ViewStub.inflate.
     */
    @NonNull
    public final ViewStub cvStore1;

    @NonNull
    public final ViewStub cvStore2;

    @NonNull
    public final VipCardTitleView title;

    private UcvipPortalOfflineStoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewStub cvStore1, @NonNull ViewStub cvStore2,
            @NonNull VipCardTitleView title) {
        this.rootView = rootView;
        this.cvStore1 = cvStore1;
        this.cvStore2 = cvStore2;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcvipPortalOfflineStoreBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalOfflineStoreBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, is used for layout params only; attaching happens in the addView
        // step, which requires the parent to be non-null.
        View root = inflater.inflate(R.layout.ucvip_portal_offline_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalOfflineStoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cv_store_1;

            // A ViewStub is still a child view until it is inflated, so this lookup finds it
            // before its content exists. If bind runs after a stub has been inflated, that stub is
            // gone and the lookup fails.
            ViewStub cvStore1 = ViewBindings.findChildViewById(rootView, id);

            if (cvStore1 == null) {

                break missingId;
            }

            id = R.id.cv_store_2;

            ViewStub cvStore2 = ViewBindings.findChildViewById(rootView, id);

            if (cvStore2 == null) {
                break missingId;
            }

            id = R.id.title;

            VipCardTitleView title = ViewBindings.findChildViewById(rootView, id);

            if (title == null) {
                break missingId;
            }

            return new UcvipPortalOfflineStoreBinding((ConstraintLayout) rootView, cvStore1,
                    cvStore2, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
