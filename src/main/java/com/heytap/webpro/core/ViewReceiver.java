package com.heytap.webpro.core;

import android.view.View;

/**
 * Takes the content view that a WebProFragment subclass builds in its onCreateView hook.
 */
public class ViewReceiver {
    private View mContentView;

    public void setContentView(View view) {
        mContentView = view;
    }

    public View getContentView() {
        return mContentView;
    }
}
