/*
 * Base activity that sets up system bar colours, window insets, an optional wrapping toolbar
 * layout and a hooked finish path for its subclasses. onCreate tints the status and navigation
 * bars, sets the status bar text colour from the dark/light status and creates a ToolbarObserver
 * when supportBaseToolBar is true. setContentView then either wraps the page in the shared toolbar
 * layout and hands its coordinator to that observer, or sets the view directly. Back presses and
 * the home item both go through finish, which hides the keyboard and may run CommonUiHookHelper
 * first.
 */
package com.platform.usercenter.support.base;

import a1.a_2;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Insets;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.heytap.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mctools.ui.KeyboardUtils;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.support.base.interfaces.IToolbarPage;
import com.platform.usercenter.support.base.observer.ToolbarObserver;
import com.platform.usercenter.support.util.CommonUiHookHelper;
import com.platform.usercenter.support.util.McScreenCompatUtil;
import com.platform.usercenter.support.util.NavigationCommonUtils;
import com.platform.usercenter.support.util.TranslucentBarUtil;

/**
 * @ClassName：BaseActivity
 * @Description：UserCenter的所有Activity基类
 */

public abstract class BaseActivity extends AppCompatActivity implements IToolbarPage {

    private static final String TAG = "BaseActivity";
    /**
     * Used for the first tint in onCreate. On the non-translucent path that tint is applied again
     * afterwards with getStatusBarColor.
     */
    protected int mStatusBarBkgColor = 0;
    protected ToolbarObserver mToolbarObserver;
    // Hook System UI And Status Bar
    private CommonUiHookHelper mUiHookHelper;

    /**
     * 是否生成半透明状态栏
     */
    public boolean isTransparentStatusBar() {
        return false;
    }

    /**
     * Places the page view inside the toolbar layout's container, filling it in both directions.
     * If that layout has no container, the view is not added at all.
     */
    private void addContentView(View view) {
        ConstraintLayout container = findViewById(R.id.container);
        if (container != null) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT);
            container.addView(view, layoutParams);
        }
    }

    /**
     * When Version.hasS() holds, an insets listener adapts the decor view to the navigation bar
     * insets each time insets are dispatched. Otherwise status bar padding is applied once, here.
     */
    private void initTaskBarAndNavigation() {
        View decorView = getWindow().getDecorView();
        if (Version.hasS()) {
            decorView.setOnApplyWindowInsetsListener((view, windowInsets) -> {
                if (isNavigationBarAdapter()) {
                    Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars());
                    NavigationCommonUtils.taskbarAdapter(BaseActivity.this, insets, getDecorViewBgColor(), view);
                }
                // CONSUMED stops insets from reaching child views, even when
                // isNavigationBarAdapter returns false.
                return WindowInsets.CONSUMED;
            });
        } else {
            NavigationCommonUtils.scrollPageNeedStatusBarPadding(this, decorView);
        }
    }

    @Override
    public void finish() {
        KeyboardUtils.hideSoftInput(this);
        // Pages that override supportCommonBack to false skip the hook. The helper is created
        // lazily on the first finish and then reused.
        if (supportCommonBack()) {
            if (mUiHookHelper == null) {
                mUiHookHelper = new CommonUiHookHelper();
            }
            //开始Hook
            boolean isUiHookOpen = mUiHookHelper.hookFinish(this, getIntent());
            if (isUiHookOpen) {
                super.finish();
            }
        }
        // This call runs whatever the hook returned, so the activity always finishes.
        super.finish();
    }

    public int getDecorViewBgColor() {
        // When getDarkLightStatus is true, the colour comes from the card background theme
        // attribute; otherwise it is opaque black (alpha FF).
        return McDisplayUtil.getDarkLightStatus(this) ? a_2.a(this, R.attr.couiColorBackgroundWithCard) : 0xFF000000;
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    public String getActivityTag() {
        return getClass().getSimpleName();
    }

    /**
     * 返回底部导航栏颜色
     */
    @ColorInt
    public int getNavigationBarColor() {
        return a_2.a(this, R.attr.couiColorBackgroundWithCard);
    }


    public Resources getResources() {
        // Every resource lookup on this activity goes through getFontNoScaleResource, which wraps
        // the resources super returns.
        return McDisplayUtil.getFontNoScaleResource(this, super.getResources());
    }

    /**
     * Activity title
     */
    public String getPageTitle() {
        CharSequence title = getTitle();
        // A null or empty title gives "", so the toolbar is never handed null.
        return TextUtils.isEmpty(title) ? "" : title.toString();
    }

    public
    @ColorInt
    int getStatusBarColor() {
        return a_2.a(this, R.attr.couiColorBackgroundWithCard);
    }

    public boolean isNavigationBarAdapter() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        McLogUtil.i(getActivityTag(), "onCreate");
        // This flag must be set for the window to draw bar backgrounds, so that the tint and
        // setNavigationBarColor calls below take visible effect.
        if (Version.hasL_MR1()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        initTaskBarAndNavigation();
        if (isTransparentStatusBar()) {
            TranslucentBarUtil.generateTranslucentBar(this);
        } else {
            TranslucentBarUtil.generateTintBar(this, mStatusBarBkgColor);
        }
        // 对支持深色模式的应用，首先调用绑定操作
        com.coui.appcompat.theme.a_2.i().b(this);

        // mToolbarObserver is created only here. With supportBaseToolBar true, setContentView
        // therefore must come after onCreate, or initView is called on null.
        if (supportBaseToolBar()) {
            mToolbarObserver = new ToolbarObserver(this);
        }
        McScreenCompatUtil.setOrientation(this, 3);
        // This tint runs after the branch above whatever isTransparentStatusBar returned, so
        // getStatusBarColor is applied last.
        TranslucentBarUtil.generateTintBar(this, getStatusBarColor());
        // 设置状态栏的文字颜色
        boolean isDarkMode = McDisplayUtil.getDarkLightStatus(this);
        TranslucentBarUtil.setStatusBarTextColor(getWindow(), isDarkMode);

        getWindow().setNavigationBarColor(getNavigationBarColor());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        McLogUtil.i(getActivityTag(), "onDestroy");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through finish, so it takes the same keyboard and hook path as
        // the back key. super still receives the item afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        McLogUtil.i(getActivityTag(), "onResume");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; back goes straight to the overridden finish.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array is replaced by a one-element array holding PERMISSION_DENIED
        // before it is forwarded, so super never receives zero results.
        int[] defaultGrantResults = grantResults.length <= 0
                ? new int[]{PackageManager.PERMISSION_DENIED} : grantResults;
        super.onRequestPermissionsResult(requestCode, permissions, defaultGrantResults);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflating with a null parent drops the XML root's layout params. The view is then routed
        // through setContentView(View) so it gets the toolbar wrap.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        if (supportBaseToolBar()) {
            // The toolbar layout becomes the window content and the page view goes into its
            // container. The observer's lookups are then scoped to the coordinator view.
            super.setContentView(R.layout.usercenter_ui_activity_fragment_toolbar);
            addContentView(view);
            mToolbarObserver.initView(findViewById(R.id.coordinator));
        } else {
            super.setContentView(view);
        }
    }

    /**
     * 子类若支持Toolbar，可复写该方法（是否显示自定义的Toolbar）
     */
    @Override
    public boolean supportBaseToolBar() {
        return false;
    }

    /**
     * 子类有些页面不需要使用hook的返回
     */
    public boolean supportCommonBack() {
        return true;
    }
}
