/*
 * Gives every subclass screen a shared toolbar layout with the subclass's own layout stacked
 * beneath it in one vertical LinearLayout. It also colors the status and navigation bars and makes
 * the toolbar's back arrow act as the Back key. onCreate builds the wrapper, inflates the subclass
 * layout, applies bar styling and wires the toolbar, then calls init, so subclasses see a fully
 * built view tree.
 */
package com.platform.oms.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.coui.appcompat.theme.a_2;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.platform.oms.oauth.R;
import com.platform.oms.utils.AuthNavigationUtils;
import com.platform.oms.utils.UiUtils;
import com.platform.usercenter.tools.os.Version;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public abstract class BasicToolBarActivity extends AppCompatActivity {

    protected boolean mIsNeedRedrawTranslucentBar;
    // the parent layout window where all child layout setContentview will add in
    private LinearLayout mParentLinearLayout;

    /**
     * Empties android.R.id.content, installs a fresh vertical LinearLayout as its only child, then
     * inflates the toolbar layout into it as the first row.
     */
    private void initContentView(int layoutId) {
        ViewGroup contentParent = (ViewGroup) findViewById(android.R.id.content);
        contentParent.removeAllViews();
        mParentLinearLayout = new LinearLayout(this);
        mParentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        contentParent.addView(mParentLinearLayout);
        LayoutInflater.from(this).inflate(layoutId, mParentLinearLayout, true);
    }


    @SuppressLint("WrongViewCast")
    private void initToolbar() {
        // Only valid after initContentView has inflated the toolbar layout.
        COUIToolbar toolbar = (COUIToolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.coui_back_arrow);
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UiUtils.setStatusBarTextColor(getWindow(), DisplayUtil.getDarkLightStatus(this));

        // Must run before setContentView, because the override below inflates into
        // mParentLinearLayout, which is null until this call.
        initContentView(R.layout.auth_toolbar);
        a_2.i().b(this);
        setContentView(getLayoutId());
        AuthNavigationUtils
                .scrollPageNeedStatusBarPadding(this, mParentLinearLayout, findViewById(R.id.appbar));
        setStatusBarColor();
        initToolbar();
        // Runs last so subclasses can rely on the toolbar and their layout already existing.
        init();
    }

    public void setStatusBarColor() {
        Window window = getWindow();
        // Status bar coloring is gated at Lollipop and navigation bar coloring at Lollipop MR1.
        if (Version.hasL()) {
            window.setStatusBarColor(
                    ContextCompat.getColor(BasicToolBarActivity.this, R.color.auth_color_F5F5F5));
        }

        if (Version.hasL_MR1()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setNavigationBarColor(
                    ContextCompat.getColor(BasicToolBarActivity.this, R.color.auth_color_F5F5F5));
        }
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    public void setContentView(int layoutId) {
        LayoutInflater.from(this).inflate(layoutId, mParentLinearLayout, true);
    }

    protected void onMenuClick() {

    }

}
