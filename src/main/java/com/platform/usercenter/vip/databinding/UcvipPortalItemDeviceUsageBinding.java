/*
 * Holds typed references to the views of the device usage item layout, so callers can reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up nine required child views by id and builds the binding only when every one is present.
 * Otherwise it throws, naming the first missing id. The root must be a RelativeLayout, because
 * bind casts it to one.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.button.COUIButton;
import com.heytap.member.R;
import com.oplus.timeusage.view.UsageChartView;

/**
 * Instances exist only through bind, because the constructor is private. Every public field is
 * final and set once, so a binding describes one inflated view tree for its whole life.
 */
public final class UcvipPortalItemDeviceUsageBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as RelativeLayout so
     * callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final COUIButton ucvipPortalDeviceUsagePermission;

    @NonNull
    public final TextView ucvipPortalItemDeviceUsageAllTime;

    @NonNull
    public final TextView ucvipPortalItemDeviceUsageMin0;

    @NonNull
    public final TextView ucvipPortalItemDeviceUsageMin30;

    @NonNull
    public final TextView ucvipPortalItemDeviceUsageMin60;

    @NonNull
    public final TextView ucvipPortalItemDeviceUsageTitle;

    @NonNull
    public final UsageChartView ucvipPortalItemDeviceUsageView;

    @NonNull
    public final LinearLayout xMarks;

    @NonNull
    public final LinearLayout yMarks;

    private UcvipPortalItemDeviceUsageBinding(@NonNull RelativeLayout rootView, @NonNull COUIButton ucvipPortalDeviceUsagePermission, @NonNull TextView ucvipPortalItemDeviceUsageAllTime, @NonNull TextView ucvipPortalItemDeviceUsageMin0, @NonNull TextView ucvipPortalItemDeviceUsageMin30, @NonNull TextView ucvipPortalItemDeviceUsageMin60, @NonNull TextView ucvipPortalItemDeviceUsageTitle, @NonNull UsageChartView ucvipPortalItemDeviceUsageView, @NonNull LinearLayout xMarks, @NonNull LinearLayout yMarks) {
        this.rootView = rootView;
        this.ucvipPortalDeviceUsagePermission = ucvipPortalDeviceUsagePermission;
        this.ucvipPortalItemDeviceUsageAllTime = ucvipPortalItemDeviceUsageAllTime;
        this.ucvipPortalItemDeviceUsageMin0 = ucvipPortalItemDeviceUsageMin0;
        this.ucvipPortalItemDeviceUsageMin30 = ucvipPortalItemDeviceUsageMin30;
        this.ucvipPortalItemDeviceUsageMin60 = ucvipPortalItemDeviceUsageMin60;
        this.ucvipPortalItemDeviceUsageTitle = ucvipPortalItemDeviceUsageTitle;
        this.ucvipPortalItemDeviceUsageView = ucvipPortalItemDeviceUsageView;
        this.xMarks = xMarks;
        this.yMarks = yMarks;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UcvipPortalItemDeviceUsageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until it is
        // added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalItemDeviceUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent but always false to the inflater, so the root's layout params are built
        // from the parent's type while attaching stays under this method's control. With
        // attachToParent true and a null parent, the addView call below throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.ucvip_portal_item_device_usage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalItemDeviceUsageBinding bind(@NonNull View rootView) {
        // The id variable always holds the id of the lookup just tried, so when a check fails the
        // code after the nested ifs reports the first missing view. The lookups run in a fixed
        // order, permission button first and y_marks last; for example, if the title text is
        // absent, id is left at the title's id and the two lookups after it are never made.
        int id = R.id.ucvip_portal_device_usage_permission;
        COUIButton ucvipPortalDeviceUsagePermission = ViewBindings.findChildViewById(rootView, id);
        if (ucvipPortalDeviceUsagePermission != null) {
            id = R.id.ucvip_portal_item_device_usage_all_time;
            TextView ucvipPortalItemDeviceUsageAllTime = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalItemDeviceUsageAllTime != null) {
                id = R.id.ucvip_portal_item_device_usage_min0;
                TextView ucvipPortalItemDeviceUsageMin0 = ViewBindings.findChildViewById(rootView, id);
                if (ucvipPortalItemDeviceUsageMin0 != null) {
                    id = R.id.ucvip_portal_item_device_usage_min30;
                    TextView ucvipPortalItemDeviceUsageMin30 = ViewBindings.findChildViewById(rootView, id);
                    if (ucvipPortalItemDeviceUsageMin30 != null) {
                        id = R.id.ucvip_portal_item_device_usage_min60;
                        TextView ucvipPortalItemDeviceUsageMin60 = ViewBindings.findChildViewById(rootView, id);
                        if (ucvipPortalItemDeviceUsageMin60 != null) {
                            id = R.id.ucvip_portal_item_device_usage_title;
                            TextView ucvipPortalItemDeviceUsageTitle = ViewBindings.findChildViewById(rootView, id);
                            if (ucvipPortalItemDeviceUsageTitle != null) {
                                id = R.id.ucvip_portal_item_device_usage_view;
                                UsageChartView ucvipPortalItemDeviceUsageView = ViewBindings.findChildViewById(rootView, id);
                                if (ucvipPortalItemDeviceUsageView != null) {
                                    id = R.id.x_marks;
                                    LinearLayout xMarks = ViewBindings.findChildViewById(rootView, id);
                                    if (xMarks != null) {
                                        id = R.id.y_marks;
                                        LinearLayout yMarks = ViewBindings.findChildViewById(rootView, id);
                                        if (yMarks != null) {
                                            // Reached only when all nine lookups succeeded. The
                                            // root cast throws a ClassCastException if the
                                            // layout's root is not a RelativeLayout.
                                            return new UcvipPortalItemDeviceUsageBinding((RelativeLayout) rootView, ucvipPortalDeviceUsagePermission, ucvipPortalItemDeviceUsageAllTime, ucvipPortalItemDeviceUsageMin0, ucvipPortalItemDeviceUsageMin30, ucvipPortalItemDeviceUsageMin60, ucvipPortalItemDeviceUsageTitle, ucvipPortalItemDeviceUsageView, xMarks, yMarks);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name for the message, so the thrown
        // NullPointerException says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
