/*
 * Shows a rotating loading dialog while fetching the CONFIG_URL_GROUP config from the server,
 * after initializing the region. On success it opens the URL configured for the intent's url_type
 * extra through CreditLauncher and closes. A failed fetch or a missing URL ends in a toast and
 * finishes the activity.
 */
package com.platform.usercenter.credits.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.member.R;
import com.platform.usercenter.credits.data.request.GetServerConfigRequest;
import com.platform.usercenter.credits.sdk.CreditConstant;
import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.support.dialog.RotatingDialogHelper;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.veldatia.credits.CreditInitializer;
import com.veldatia.credits.CreditLauncher;
import com.veldatia.credits.CreditRepositoryImpl;
import com.veldatia.credits.CreditUtil;

@VisitPage(ignore = true)
public class LoadingConfigUrlActivity extends AppCompatActivity {

    private static final String TAG = "LoadingConfigUrlActivity";

    public AlertDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadConfigUrl();
    }

    public static final int INITIAL_STATE = 0;

    public final void loadConfigUrl() {
        // The dialog is shown before the request starts and is dismissed only in the success or
        // failure branches of onConfigResult; loading updates leave it up.
        loadingDialog = new COUIAlertDialogBuilder(this, R.style.COUIAlertDialog_Rotating).show();
        RotatingDialogHelper.setRotatingDialog(loadingDialog, getString(R.string.credit_sdk_loading));
        CreditInitializer.initRegion();

        CreditRepositoryImpl repository = new CreditRepositoryImpl();
        new BaseNetworkBound<>(
                new com.veldatia.credits.ServerConfigProtocolCall(repository,
                        new GetServerConfigRequest(CreditConstant.CONFIG_URL_GROUP)))
                .asLiveData().observe(this, this::onConfigResult);
    }

    private void onConfigResult(Resource<String> resource) {
        // A successful status with empty data is not a loading state, so it takes the failure
        // branch below and toasts the resource message.
        if (Resource.isSuccessed(resource.status) && !TextUtils.isEmpty(resource.data)) {
            loadingDialog.dismiss();
            // Without a url_type extra, the activity just closes after a successful fetch and
            // opens nothing.
            if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("url_type"))) {
                String urlType = getIntent().getStringExtra("url_type");
                // CreditUtil.getLastConfigUrl is read only after the fetch above has succeeded.
                String url = CreditUtil.getLastConfigUrl(urlType);
                if (TextUtils.isEmpty(url)) {
                    CreditUtil.showToast(this, getString(R.string.credit_sdk_error_tip, String.valueOf(CreditConstant.ERROR_SDK_NO_CONFIG_URL)));
                    McLogUtil.e(TAG, "url is null, rulType:" + urlType);
                } else {
                    Bundle bundle = new Bundle();
                    if (getIntent() != null && getIntent().getExtras() != null) {
                        bundle.putAll(getIntent().getExtras());
                    }
                    // Put after the copied extras, so the configured URL replaces any incoming
                    // "url" extra.
                    bundle.putString("url", url);
                    CreditLauncher.handleDeeplinkUrl(this, bundle);
                }
            }
            finish();
        } else if (!Resource.isLoading(resource.status)) {
            McLogUtil.e(CreditConstant.TAG, "getConfigUrl:" + resource.code + " ," + resource.message);
            loadingDialog.dismiss();
            CreditUtil.showToast(this, resource.message);
            finish();
        }
    }

}
