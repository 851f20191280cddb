package com.platform.usercenter.credits.ui;

import android.os.Bundle;

import com.platform.usercenter.credits.core.base.CreditBaseActivity;
import com.veldatia.credits.CreditMarketFragment;

/**
 * Shows the web page given in the "url" extra over the caller, on a see-through window.
 */
public class TranslucentWebActivity extends CreditBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            CreditMarketFragment fragment = new CreditMarketFragment();
            Bundle arguments = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss();
        }
    }
}
