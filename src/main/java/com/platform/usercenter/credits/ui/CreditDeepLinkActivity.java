/*
 * Acts as a trampoline for deep links: it reads the incoming URI's path and starts the matching
 * credits screen, then closes itself. The targets are history, instructions, the sign page, sign
 * rules, or the market with the url query value. Unknown paths and intents without data start
 * nothing.
 */
package com.platform.usercenter.credits.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.platform.usercenter.credits.UCCreditAgent;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.veldatia.credits.CreditLauncher;

@VisitPage(ignore = true)
public class CreditDeepLinkActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() only schedules the close and the code keeps running; the null-uri check below
        // keeps a missing URI from being dispatched.
        if (getIntent() == null || getIntent().getData() == null) {
            finish();
        }

        Uri uri = getIntent().getData();
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            switch (uri.getPath()) {
                case "/creditHistory":
                    UCCreditAgent.startCreditHistoryActivity(this, null);
                    break;
                case "/creditInstructions":
                    UCCreditAgent.startCreditInstructionsActivity(this, null);
                    break;
                case "/credit_sign_page":
                    UCCreditAgent.startCreditSignActivity(this, null);
                    break;
                case "/signRule":
                    Intent intent = new Intent(this, SignRuleActivity.class);
                    startActivity(intent);
                    break;
                case "/creditMarket":
                    // When the url query parameter is absent, a null url is forwarded in the
                    // bundle.
                    String url = uri.getQueryParameter("url");
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    CreditLauncher.handleDeeplinkUrl(this, bundle);
                    break;
                default:
            }
        } else {
            finish();
        }

        // Reached on every path, so the activity never stays on screen after dispatching.
        finish();
    }

}
