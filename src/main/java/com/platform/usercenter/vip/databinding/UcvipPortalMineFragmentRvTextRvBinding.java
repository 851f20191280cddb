/*
 * Wraps a layout whose root element is itself the recycler view, so bind does no child lookups. It
 * null-checks the given root, casts it and stores the same object twice, once as the root and once
 * as the named field. Both inflate overloads finish in bind.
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

public final class UcvipPortalMineFragmentRvTextRvBinding implements ViewBinding {
    @NonNull
    private final COUIRecyclerView rootView;

    @NonNull
    public final COUIRecyclerView ucvipPortalMineFragmentRvTextRv;

    private UcvipPortalMineFragmentRvTextRvBinding(@NonNull COUIRecyclerView rootView,
            @NonNull COUIRecyclerView ucvipPortalMineFragmentRvTextRv) {
        this.rootView = rootView;
        this.ucvipPortalMineFragmentRvTextRv = ucvipPortalMineFragmentRvTextRv;
    }

    @Override
    @NonNull
    public COUIRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static UcvipPortalMineFragmentRvTextRvBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalMineFragmentRvTextRvBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets the parent shape the layout params without adding the
        // view. The addView below then attaches it only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_text_rv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalMineFragmentRvTextRvBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Root and field are the same object; a root of any other view type throws
        // ClassCastException.
        COUIRecyclerView ucvipPortalMineFragmentRvTextRv = (COUIRecyclerView) rootView;

        return new UcvipPortalMineFragmentRvTextRvBinding((COUIRecyclerView) rootView,
                ucvipPortalMineFragmentRvTextRv);
    }
}
