/*
 * Binds the services settings layout, whose root is itself a COUIRecyclerView. The binding has no
 * child lookups: the root serves both as getRoot and as the named recycler field. inflate creates
 * the view and optionally attaches it before calling bind.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;

import com.heytap.member.R;

public final class UcvipPortalVipActivitySettingServicesBinding implements ViewBinding {
    @NonNull
    private final COUIRecyclerView rootView;

    /**
     * Refers to the same object as rootView, because bind assigns the root view to both fields.
     */
    @NonNull
    public final COUIRecyclerView ucvipPortalVipActivitySettingServices;

    private UcvipPortalVipActivitySettingServicesBinding(@NonNull COUIRecyclerView rootView,
            @NonNull COUIRecyclerView ucvipPortalVipActivitySettingServices) {
        this.rootView = rootView;
        this.ucvipPortalVipActivitySettingServices = ucvipPortalVipActivitySettingServices;
    }

    @Override
    @NonNull
    public COUIRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static UcvipPortalVipActivitySettingServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalVipActivitySettingServicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation; attaching is a separate optional
        // step that requires a non-null parent.
        View root = inflater.inflate(R.layout.ucvip_portal_vip_activity_setting_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalVipActivitySettingServicesBinding bind(@NonNull View rootView) {
        // The null check fails fast, before either cast would run.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the recycler, so no id lookup is done; this cast and the one in the
        // constructor call act on the same view.
        COUIRecyclerView ucvipPortalVipActivitySettingServices = (COUIRecyclerView) rootView;

        return new UcvipPortalVipActivitySettingServicesBinding((COUIRecyclerView) rootView,
                ucvipPortalVipActivitySettingServices);
    }
}
