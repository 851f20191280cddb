package com.platform.usercenter.mctools.ui;

import android.app.Activity;
import android.view.View;

/**
 * findViewById with the result typed as the caller needs it.
 */
public class Views {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View root, int id) {
        return root == null ? null : (T) root.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(Activity activity, int id) {
        return activity == null ? null : (T) activity.findViewById(id);
    }
}
