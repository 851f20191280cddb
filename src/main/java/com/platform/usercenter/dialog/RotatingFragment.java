/*
 * Dialog fragment that shows a rotating-style alert; its title resource and cancelability come
 * from the arguments set by newInstance.
 */
package com.platform.usercenter.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.platform.usercenter.ui.R;

/**
 * @Description: rotating dialog.
 */
public class RotatingFragment extends DialogFragment {
    /** title */
    private static final String TITLE = "title";
    /** isCancel */
    private static final String IS_CANCEL = "isCancel";
    /** tag */
    public static final String TAG = RotatingFragment.class.getSimpleName();

    public static RotatingFragment newInstance(int title, boolean isCancel) {
        Bundle bundle = new Bundle();
        RotatingFragment fragment = new RotatingFragment();
        bundle.putInt(TITLE, title);
        bundle.putBoolean(IS_CANCEL, isCancel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The flag goes both to the fragment and to the dialog builder, so both levels follow the
        // same setting; it defaults to false when the argument is absent.
        boolean isCancel = requireArguments().getBoolean(IS_CANCEL, false);
        setCancelable(isCancel);
        AppCompatDialog alertDialog = new COUIAlertDialogBuilder(requireContext(), R.style.COUIAlertDialog_Rotating)
                .setOnCancelListener((DialogInterface dialog) -> {
                    dialog.dismiss();
                }).setCancelable(isCancel)
                .create();
        if (getArguments() != null) {
            // The title is read as a string resource id, so newInstance must be given a resource
            // id rather than text.
            alertDialog.setTitle(requireArguments().getInt(TITLE));
        }

        return alertDialog;
    }
}
