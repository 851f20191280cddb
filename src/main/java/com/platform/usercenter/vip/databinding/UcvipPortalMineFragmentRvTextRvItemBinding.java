/*
 * Binds the text item layout, a ConstraintLayout root holding two TextViews, one for a name and
 * one for a number. Whether the root comes from inflate or is handed in, bind resolves both
 * children by id in a fixed order. It then either returns a binding with all three references or
 * throws, naming the missing view.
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

import com.heytap.member.R;

public final class UcvipPortalMineFragmentRvTextRvItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ucvipPortalMineFragmentRvTextRvItemName;

    @NonNull
    public final TextView ucvipPortalMineFragmentRvTextRvItemNum;

    private UcvipPortalMineFragmentRvTextRvItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView ucvipPortalMineFragmentRvTextRvItemName,
            @NonNull TextView ucvipPortalMineFragmentRvTextRvItemNum) {
        this.rootView = rootView;
        this.ucvipPortalMineFragmentRvTextRvItemName = ucvipPortalMineFragmentRvTextRvItemName;
        this.ucvipPortalMineFragmentRvTextRvItemNum = ucvipPortalMineFragmentRvTextRvItemNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcvipPortalMineFragmentRvTextRvItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalMineFragmentRvTextRvItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false still gives the root layout params from that
        // parent. addView attaches it afterwards only if asked, and then the parent must be
        // non-null.
        View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_text_rv_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcvipPortalMineFragmentRvTextRvItemBinding bind(@NonNull View rootView) {
        int id;
        // The name view is checked before the number view, so when both are absent only the name's
        // id reaches the error message.
        missingId: {
            id = R.id.ucvip_portal_mine_fragment_rv_text_rv_item_name;

            TextView ucvipPortalMineFragmentRvTextRvItemName = ViewBindings.findChildViewById(rootView, id);

            if (ucvipPortalMineFragmentRvTextRvItemName == null) {

                break missingId;
            }

            id = R.id.ucvip_portal_mine_fragment_rv_text_rv_item_num;

            TextView ucvipPortalMineFragmentRvTextRvItemNum = ViewBindings.findChildViewById(rootView, id);

            if (ucvipPortalMineFragmentRvTextRvItemNum == null) {
                break missingId;
            }

            return new UcvipPortalMineFragmentRvTextRvItemBinding((ConstraintLayout) rootView,
                    ucvipPortalMineFragmentRvTextRvItemName, ucvipPortalMineFragmentRvTextRvItemNum);
        }
        // getResourceName turns the int id into its package:type/entry form; a missing number
        // view, for example, yields a message ending in
        // id/ucvip_portal_mine_fragment_rv_text_rv_item_num. An id absent from the resources would
        // itself throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
