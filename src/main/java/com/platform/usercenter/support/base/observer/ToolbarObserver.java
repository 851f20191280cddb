/*
 * Lifecycle observer that wires a page's toolbar once its view exists. The constructor registers
 * it on the page's lifecycle and caches the host BaseActivity. initView looks up the toolbar,
 * content container, title, app bar and error view under the given root, installs the toolbar as
 * the activity's support action bar and pads the content below the measured app bar. For activity
 * pages outside the flexible configuration, a status bar spacer is also sized to the standard
 * status bar height.
 */
package com.platform.usercenter.support.base.observer;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.member.R;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.support.base.BaseObserver;
import com.platform.usercenter.support.base.interfaces.IToolbarPage;
import com.platform.usercenter.support.util.FlexibleActivityUtil;
import com.platform.usercenter.support.util.TranslucentBarUtil;

public class ToolbarObserver extends BaseObserver {
    /**
     * When set true before initView, the app bar gets top padding equal to the standard status bar
     * height.
     */
    public boolean mIsNeedRedrawTranslucentBar = false;
    protected ConstraintLayout mContentLayout;
    public View mNetErrorView;
    IToolbarPage mToolbarPage;
    private View mRootView;
    private COUIToolbar mToolbar;
    private AppBarLayout mColorAppBarLayout;
    private View statusBar;
    private BaseActivity mActivity;

    public ToolbarObserver(IToolbarPage toolbarPage) {
        this.mToolbarPage = toolbarPage;
        // The cast requires every page's host to be a BaseActivity.
        this.mActivity = (BaseActivity) toolbarPage.getActivity();
        toolbarPage.getLifecycle().addObserver(this);
    }

    private void initStatusBar() {
        Resources resources = mActivity.getResources();
        Configuration configuration = resources.getConfiguration();
        // Only activity pages get the spacer. Fragments, and activities in a configuration
        // FlexibleActivityUtil reports as flexible, leave status_bar untouched.
        if (mToolbarPage instanceof BaseActivity && !FlexibleActivityUtil.isFlexibleActivity(configuration)) {
            statusBar = findViewById(R.id.status_bar);
            statusBar.setVisibility(View.VISIBLE);
            int heightWithoutDeepUtil = TranslucentBarUtil.getStatusBarStandardHeight(mActivity);
            // The spacer spans the full width, is exactly one standard status bar tall and stays
            // transparent.
            statusBar.setLayoutParams(new AppBarLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, heightWithoutDeepUtil));
            statusBar.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findViewById(@IdRes int id) {
        // The cast is unchecked, so a mismatched target type fails at the assignment. It also
        // requires initView to have set mRootView first.
        return (T) mRootView.findViewById(id);
    }

    public AppBarLayout getColorAppBarLayout() {
        return mColorAppBarLayout;
    }

    /**
     * 返回网络加载失败视图
     */
    public View getErrorView() {
        return mNetErrorView;
    }

    public COUIToolbar getToolbar() {
        return mToolbar;
    }

    public void initView(View rootView) {
        this.mRootView = rootView;
        // mRootView is stored even when the toolbar is unsupported, but nothing else is looked up.
        if (!mToolbarPage.supportBaseToolBar()) {
            return;
        }
        mToolbar = findViewById(R.id.toolbar);
        mContentLayout = findViewById(R.id.container);
        TextView title = findViewById(R.id.toolbar_title);
        if (title != null) {
            // The title view shows the app name, while the toolbar's own title below gets the page
            // title.
            title.setText(McApkInfoHelper.getAppName(mActivity, mActivity.getPackageName()));
        }
        mColorAppBarLayout = findViewById(R.id.abl);
        mNetErrorView = findViewById(R.id.error_loading_view);
        if (mColorAppBarLayout != null) {
            // post defers the read until after layout, so getMeasuredHeight reflects the real app
            // bar. For example, an app bar measured at 168 px gives the content a top padding of
            // 168, and turning off clipToPadding lets scrolled content draw into that band.
            mColorAppBarLayout.post(() -> {
                // 给内容区设置paddingTop，使其内容不被AppBarLayout遮挡
                int appBarLayoutHeight = mColorAppBarLayout.getMeasuredHeight();
                mContentLayout.setPadding(0, appBarLayoutHeight, 0, 0);
                mContentLayout.setClipToPadding(false);
            });
        }
        mActivity.setSupportActionBar(mToolbar);
        // 初始化toolbar显示效果
        ActionBar actionBar = mActivity.getSupportActionBar();
        // This requires the layout to provide R.id.toolbar. The up arrow is shown, and the action
        // bar's own title is hidden in favour of the toolbar title.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        mToolbar.setTitle(mToolbarPage.getPageTitle());
        // This path also requires R.id.abl to exist, since mColorAppBarLayout is used without a
        // null check.
        if (mIsNeedRedrawTranslucentBar && Version.hasL_MR1()) {
            mColorAppBarLayout.setPadding(0, TranslucentBarUtil.getStatusBarStandardHeight(mActivity), 0, 0);
        }
        // 状态栏处理
        initStatusBar();
    }
}
