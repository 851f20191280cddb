/*
 * Hosts the main CTA statement dialog as a standalone screen and acts on the user's answer. launch
 * passes the encrypted account id in the intent. onCreate fetches the dialog content through
 * ARouter, records a page trace, shows the dialog and observes its result. A result of 0 exits the
 * app after a short delay. Any other result records the account id as having accepted, stores the
 * privacy records and closes the screen.
 */
package com.heytap.usercenter.cta.common.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.heytap.usercenter.cta.UcCta;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyArchives;
import com.heytap.usercenter.cta.common.trace.TraceCtaCategory;
import com.heytap.usercenter.cta.common.trace.TraceCtaUpload;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.util.ActivityManager;

import java.util.HashSet;
import java.util.Set;

import com.alibaba.android.arouter.launcher.ARouter;

public class CtaCommonViewActivity extends AppCompatActivity {

    /**
     * Held statically, so the same runnable is posted for every delayed exit.
     */
    private static final Runnable EXIT_APP_RUNNABLE = ActivityManager::exit;
    private static final String ACCOUNT_ID = "encryptAccountId";

    public static void launch(Activity activity, String encryptAccountId) {
        Intent intent = new Intent(activity, CtaCommonViewActivity.class);
        intent.putExtra(ACCOUNT_ID, encryptAccountId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ICtaContentProvider ctaContentProvider = (ICtaContentProvider) ARouter.getInstance().build(
                ICtaContentProvider.CTA_PKG_CTA_CONTENT_PATH).navigation();
       final TraceCtaUpload traceCtaUpload=new TraceCtaUpload();
        traceCtaUpload.traceCtaPage(TraceCtaCategory.CTAVIEW);
        // With this activity as the lifecycle owner, results arrive only while it is started, and
        // the observer is removed when it is destroyed.
        new UcCta().showCtaView(getSupportFragmentManager(), ctaContentProvider.getCtaContent()).observe(
                this, ctaResult -> {
                    traceCtaUpload.traceCtaBtn(TraceCtaCategory.CTAVIEW, ctaResult);
                    // A result of 0 is handled as a refusal; the exit is posted to the work
                    // handler after 300 ms instead of running at once.
                    if (ctaResult==0) {
                        BackgroundExecutor.runOnWorkHandlerDelay(EXIT_APP_RUNNABLE, 300L);
                    }else {
                        // Reads the stored set of accepted account ids, with an empty set as the
                        // default. It adds this intent's id to a new copy and writes the copy
                        // back, leaving the returned set unchanged.
                        Set<String> accountIdSet = (Set<String>) BsSpHelper.getSpValue(McBaseApp.getContext(),
                                "cta_account_id_set", new HashSet<>(), Set.class);
                        Set<String> setNew = new HashSet<>(accountIdSet);
                        setNew.add(getIntent().getStringExtra(ACCOUNT_ID));
                        BsSpHelper.setSpValue(McBaseApp.getContext(), "cta_account_id_set", setNew);
                        // Only on acceptance does the screen store the privacy records and finish
                        // itself.
                        new CtaPrivacyArchives().storePrivacys();
                        finish();
                    }
                });
    }
}
