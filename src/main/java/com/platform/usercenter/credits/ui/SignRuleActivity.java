/*
 * Builds a padded scrolling TextView in code, then observes getSignRule once. A successful
 * non-empty string is rendered as HTML, while any other non-loading result shows the server
 * message as a toast.
 */
package com.platform.usercenter.credits.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.platform.usercenter.credits.core.base.CreditBaseActivity;
import com.platform.usercenter.credits.data.request.GetSignRuleRequest;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.veldatia.credits.CreditInitializer;
import com.veldatia.credits.CreditRepositoryViewModel;
import com.veldatia.credits.CreditUtil;

/**
 * Shows the sign-in rules that the credit server gives (as text or simple HTML).
 */
public class SignRuleActivity extends CreditBaseActivity {

    private TextView mRuleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        mRuleView = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mRuleView.setPadding(padding, padding, padding, padding);
        scrollView.addView(mRuleView);
        setContentView(scrollView);
        CreditInitializer.initRegion();
        CreditRepositoryViewModel viewModel = ViewModelProviders.of(this).get(CreditRepositoryViewModel.class);
        viewModel.repository.getSignRule(new GetSignRuleRequest()).observe(this, resource -> {
            // Success with null or empty data falls through to the else branch and, since it is
            // not loading, shows a toast instead of an empty page.
            if (Resource.isSuccessed(resource.status) && !TextUtils.isEmpty(resource.data)) {
                // The two-argument Html.fromHtml needs API level 24 or higher.
                mRuleView.setText(Html.fromHtml(resource.data, Html.FROM_HTML_MODE_COMPACT));
            } else if (!Resource.isLoading(resource.status)) {
                CreditUtil.showToast(this, resource.message);
            }
        });
    }
}
