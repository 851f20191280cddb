package com.platform.usercenter.support.dialog;

import android.view.View;

/**
 * A page that handles the buttons and views of the dialogs DialogCreator makes, by dialog id.
 */
public interface DialogActionListener {
    void dialogPositiveButtonListener(int dialogId);

    void dialogPositiveButtonListener(int dialogId, View view);

    void dialogNegativeButtonListener(int dialogId);

    void dialogNegativeButtonListener(int dialogId, View view);

    void dialogNeutralButtonListener(int dialogId);

    void dialogNeutralButtonListener(int dialogId, View view);

    void dialogCancelListener(int dialogId);

    void dialogViewListener(View view, int dialogId);
}
