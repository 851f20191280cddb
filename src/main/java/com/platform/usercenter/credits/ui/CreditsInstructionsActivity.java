/*
 * Kept only as a redirect: it builds a bundle holding the URL from CreditLauncher.getLoadUrl,
 * merges in the intent extras, opens the credits market activity with it and closes itself.
 */
package com.platform.usercenter.credits.ui;

import android.os.Bundle;

import com.platform.usercenter.credits.UCCreditAgent;
import com.platform.usercenter.credits.core.base.CreditBaseActivity;
import com.veldatia.credits.CreditLauncher;
import com.veldatia.credits.CreditUtil;

@Deprecated
public class CreditsInstructionsActivity extends CreditBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreditUtil.getStatisticsParams(this);

        String instructionUrl = CreditLauncher.getLoadUrl(this);
        Bundle bundle = new Bundle();
        bundle.putString("url", instructionUrl);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Extras are merged after the computed URL, so an incoming "url" extra overrides it.
            bundle.putAll(getIntent().getExtras());
        }
        UCCreditAgent.startCreditMarketActivity(this, bundle);
        finish();
    }

}
