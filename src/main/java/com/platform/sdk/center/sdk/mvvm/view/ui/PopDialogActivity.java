/*
 * Shows an image prompt. The activity reads a JSON PromptDialogResult and a token from its launch
 * extras. If the result has an image path, it hands both to a PromptImageLoadListener while
 * ImageLoadManager loads the image; otherwise it finishes at once. On Lollipop and later it first
 * makes the status and navigation bars transparent.
 */
package com.platform.sdk.center.sdk.mvvm.view.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.accountcenter.PromptImageLoadListener;
import com.google.gson.Gson;
import com.heytap.member.R;
import com.platform.sdk.center.sdk.image.ImageLoadManager;
import com.platform.sdk.center.sdk.mvvm.model.data.PromptDialogResult;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.tools.os.Version;

/**
 * 图片提示窗口
 */
@VisitPage(pid = "vip_sdk_dialog",desc = "\u5f39\u7a97",pageType = "native_dialog")
public class PopDialogActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏相关
        if (Version.hasL()) {
            View decorView = getWindow().getDecorView();
            // setForceDarkAllowed exists only from API 29, hence this extra check inside the
            // Lollipop branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                decorView.setForceDarkAllowed(false);
            }
            decorView.setFitsSystemWindows(true);
            //状态栏背景透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //底部导航栏透明
            int color = getResources().getColor(R.color.account_center_transparent);
            getWindow().setNavigationBarColor(color);
            getWindow().setStatusBarColor(color);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String resultStr = bundle.getString("intent_data");
            String token = bundle.getString("intent_token");
            // Gson returns null for a null or empty string, so missing intent_data falls through
            // to finish().
            PromptDialogResult dialogResult = new Gson().fromJson(resultStr, PromptDialogResult.class);
            if (dialogResult != null && !TextUtils.isEmpty(dialogResult.imgPath)) {
                ImageLoadManager.getInstance().loadLister(this, dialogResult.imgPath,
                        new PromptImageLoadListener(this, this, dialogResult, token));
                // Returning skips finish(), so the activity stays open while the image loads.
                return;
            }
        }
        // Reached when the extras, the parsed result or its image path is missing.
        finish();
    }
}
