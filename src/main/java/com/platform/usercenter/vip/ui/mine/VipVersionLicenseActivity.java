/*
 * Shows open-source license text, read from the raw version_license resource, in a padded TextView
 * inside a scroll view. onCreate binds the text view and sets its padding before starting the
 * read. It then colors the toolbar and scroll view depending on whether the activity runs as a
 * flexible window. The file is read on a worker thread and the text is posted back to the UI
 * thread. Empty content leaves the view unchanged, and so does an IOException, which is also
 * logged.
 */
package com.platform.usercenter.vip.ui.mine;

import a1.a_2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.heytap.member.R;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.io.FileUtils;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.support.util.FlexibleActivityUtil;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;

import java.io.IOException;

/**
 * 开源代码许可
 */
@VisitPage(desc = "开源代码许可页", pid = "vip_version_license")
public class VipVersionLicenseActivity extends BaseActivity {

    private static final String TAG = "VipVersionLicenseActivity";
    private TextView mTextView;

    @Override
    public boolean supportBaseToolBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucvip_portal_activity_version_license);
        mTextView = findViewById(R.id.ucvip_portal_activity_version_license_info);
        // Padding is applied before the text arrives and is applied again on every configuration
        // change.
        adapterScreen();
        setVersionLicenseInfo();
        ScrollView vScrollView = findViewById(R.id.ucvip_portal_activity_cv);
        if (FlexibleActivityUtil.isFlexibleActivity(getResources().getConfiguration())) {
            int color = a_2.a(this, R.attr.couiColorBackgroundElevatedWithCard);
            mToolbarObserver.getColorAppBarLayout().setBackgroundColor(color);
            vScrollView.setBackgroundColor(color);
        } else {
            vScrollView.setBackgroundColor(a_2.a(this, R.attr.couiColorBackgroundWithCard));
            mToolbarObserver.getColorAppBarLayout().setBackgroundColor(a_2.a(this, R.attr.couiColorBackgroundWithCard));
        }
    }

    private void adapterScreen() {
        int padding = ScreenAdapterUtil.getScreenEdgeDistance(this, true);
        // Horizontal padding equals the screen edge distance on both sides; vertical padding is
        // zero.
        mTextView.setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adapterScreen();
    }

    /**
     * 从raw中读取版本许可信息
     * raw名称: version_license
     */
    private void setVersionLicenseInfo() {
        // Reading the resource runs off the main thread, so the view may be touched only inside
        // the UI-thread post below.
        BackgroundExecutor.runOnWorkThread(() -> {
            try {
                String versionLicenseInfo = FileUtils.convertStreamToString(getResources().openRawResource(R.raw.version_license));
                if (StringUtil.isEmptyOrNull(versionLicenseInfo)
                        || mTextView == null) {
                    return;
                }

                // setText must run on the UI thread. The captured string is final, so it can be
                // handed across threads.
                BackgroundExecutor.runOnUiThread(() -> mTextView.setText(versionLicenseInfo));
            } catch (IOException e) {
                McLogUtil.e(TAG, e);
            }
        });
    }

    @Override
    public boolean isTransparentStatusBar() {
        // Same rule as the settings page: the status bar is transparent only outside a flexible
        // window.
        return !FlexibleActivityUtil.isFlexibleActivity(getResources().getConfiguration());
    }
}
