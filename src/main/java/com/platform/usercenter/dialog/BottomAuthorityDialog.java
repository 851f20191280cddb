/*
 * Bottom-sheet dialog fragment that asks the user to confirm, built from up to four strings that
 * newInstance stores as arguments. createDialogView inflates the layout, replaces the layout's
 * texts only with non-empty arguments, and wires confirm and cancel to clickResult. clickResult
 * records the choice and dismisses the sheet. The choice is not delivered on click: it is posted
 * as a fragment result under REQUEST_KEY on the parent fragment manager, so closing by outside
 * touch, back or dragging also yields a result.
 */
package com.platform.usercenter.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.platform.usercenter.ui.R;

import textstyle.TextViewStyler;

public class BottomAuthorityDialog extends DialogFragment {

    public static final String TAG = "BottomAuthorityDialog";
    private static final String AUTHORITY_TITLE = "authority_title";
    private static final String AUTHORITY_CONTENT = "authority_content";
    private static final String AUTHORITY_BUTTON = "authority_button";
    private static final String AUTHORITY_CANCEL_BUTTON = "authority_cancel_button";
    public static final String BUNDLE_KEY = "authority_bundle_key";
    public static final String BUNDLE_KEY_TYPE = "authority_bundle_key_type";
    public static final String REQUEST_KEY = "authority_request_key";

    private COUIBottomSheetDialog mBottomSheetDialog;
    /**
     * Null until a button is tapped. It stays null when the sheet closes without a button, and
     * setResult reports that case as type 0.
     */
    private Boolean mClickConfirm = null;

    /**
     * Only records the choice and dismisses; the stored value is posted later, when the fragment
     * is destroyed.
     */
    private void clickResult(boolean isPositive) {
        mClickConfirm = isPositive;
        if (null != mBottomSheetDialog) {
            mBottomSheetDialog.dismiss();
        }
    }

    @SuppressLint("InflateParams")
    private View createDialogView() {
        View view = getLayoutInflater().inflate(R.layout.usercenter_ui_bottom_authority_dialog, null);
        TextView mBottomSheetDialogTitle = view.findViewById(R.id.tv_bottom_authority_dialog_title);
        TextView mBottomSheetDialogContent = view.findViewById(R.id.tv_bottom_authority_dialog_content);
        TextView mBottomSheetDialogCancel = view.findViewById(R.id.tv_bottom_authority_dialog_cancel);
        Button mBottomSheetDialogConfirm = (COUIButton) view.findViewById(R.id.nearx_nbt_bottom_authority_dialog_confirm);

        TextViewStyler.applyDefaultStyle(mBottomSheetDialogCancel);

        Bundle bundle = getArguments();

        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString(AUTHORITY_TITLE))) {
                mBottomSheetDialogTitle.setText(bundle.getString(AUTHORITY_TITLE));
            }

            if (!TextUtils.isEmpty(bundle.getString(AUTHORITY_CONTENT))) {
                mBottomSheetDialogContent.setText(bundle.getString(AUTHORITY_CONTENT));
            }

            if (!TextUtils.isEmpty(bundle.getString(AUTHORITY_BUTTON))) {
                mBottomSheetDialogConfirm.setText(bundle.getString(AUTHORITY_BUTTON));
            }
            // The cancel view is made visible only for a non-empty label. The three- and
            // one-argument overloads pass an empty string, so they leave the cancel view as the
            // layout defines it.
            if (!TextUtils.isEmpty(bundle.getString(AUTHORITY_CANCEL_BUTTON))) {
                mBottomSheetDialogCancel.setVisibility(View.VISIBLE);
                mBottomSheetDialogCancel.setText(bundle.getString(AUTHORITY_CANCEL_BUTTON));
            }
        }

        mBottomSheetDialogConfirm.setOnClickListener(view1 -> clickResult(true));
        mBottomSheetDialogCancel.setOnClickListener(view12 -> clickResult(false));


        return view;
    }

    public static BottomAuthorityDialog newInstance(String title, String content, String button, String cancelButton) {
        BottomAuthorityDialog fragment = new BottomAuthorityDialog();
        Bundle bundle = new Bundle();
        bundle.putString(AUTHORITY_TITLE, title);
        bundle.putString(AUTHORITY_CONTENT, content);
        bundle.putString(AUTHORITY_BUTTON, button);
        bundle.putString(AUTHORITY_CANCEL_BUTTON, cancelButton);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static BottomAuthorityDialog newInstance(String title, String content, String button) {
        // An empty cancel label makes createDialogView skip the cancel text and visibility.
        return BottomAuthorityDialog.newInstance(title, content, button, "");
    }

    public static BottomAuthorityDialog newInstance(String content) {
        // Empty title and button strings fall back to the layout's own texts.
        return BottomAuthorityDialog.newInstance("", content, "");
    }


    /**
     * Encodes the choice twice. BUNDLE_KEY is a plain boolean where no choice reads as false,
     * while BUNDLE_KEY_TYPE separates the three cases: confirm gives 1, cancel gives -1, and
     * closing without a button gives 0.
     */
    private void setResult(@Nullable Boolean result) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY, result == null ? false : result);
        bundle.putInt(BUNDLE_KEY_TYPE, result == null ? 0 : result ? 1 : -1);
        getParentFragmentManager().setFragmentResult(REQUEST_KEY, bundle);
    }

    @SuppressLint("ClickableViewAccessibility")
    @androidx.annotation.NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Outside touch, back and dragging all close the sheet without going through clickResult.
        mBottomSheetDialog = new COUIBottomSheetDialog(requireActivity(), R.style.DefaultBottomSheetDialog);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.getBehavior().setDraggable(true);
        mBottomSheetDialog.setCancelable(true);

        View view = createDialogView();
        mBottomSheetDialog.setContentView(view);
        return mBottomSheetDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted when this fragment is destroyed for good, whichever way it closed. A destroy for a
        // configuration change is skipped, since the recreated instance posts its own result.
        if (getActivity() != null && getActivity().isChangingConfigurations()) {
            return;
        }
        setResult(mClickConfirm);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        BottomAuthorityDialog dialog = this;
        ft.add(dialog, tag);
        ft.commitAllowingStateLoss();
    }
}
