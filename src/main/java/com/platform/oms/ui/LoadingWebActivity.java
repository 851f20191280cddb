/*
 * Builds its fragment once and keeps it, so the base activity and Back handling share one
 * instance.
 */
package com.platform.oms.ui;

import android.text.TextUtils;

/**
 * Shows the page in "extra_url" in a PageWebFragment; Back goes to the page first.
 */
public class LoadingWebActivity extends WebviewLoadingActivity {
    private PageWebFragment mFragment;

    @Override
    protected PageWebFragment getFragment() {
        if (mFragment == null) {
            mFragment = new PageWebFragment();
        }
        return mFragment;
    }

    @Override
    protected String getLoadUrl() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty extra both give null.
        return TextUtils.isEmpty(url) ? null : url;
    }

    @Override
    public void onBackPressed() {
        // Before getFragment runs, Back goes straight to the default handling.
        if (mFragment != null && mFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
