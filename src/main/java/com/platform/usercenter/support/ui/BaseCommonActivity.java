/*
 * Abstract base that builds on BaseClientActivity. onCreate chooses the translucent or tinted
 * status bar from subclass fields and records whether the launch came from a push. back and finish
 * may then open the main screen. Stay time is accumulated between resume and pause once
 * onPageFinish has been called. Messages reach handlerServerMessage through mHandler. Request
 * cancellation hooks run on destroy and when the wait dialog is cancelled. setToolBar wires a
 * COUIToolbar and AppBarLayout into the support action bar, and every resource lookup goes through
 * a font-unscaled Resources.
 */
package com.platform.usercenter.support.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.coui.appcompat.theme.a_2;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.platform.usercenter.support.TranslucentBarUtil;
import com.platform.usercenter.tools.ApkInfoHelper;
import com.platform.usercenter.tools.handler.WeakHandler;
import com.platform.usercenter.tools.handler.WeakHandlerHelper;
import com.platform.usercenter.tools.os.Version;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.platform.usercenter.tools.ui.KeyboardUtils;
import com.platform.usercenter.tools.ui.Views;
import com.platform.usercenter.ui.R;
import com.platform.usercenter.util.NavigationCommonUtils;

import java.util.HashMap;

/**
 * 活动父类
 */
public abstract class BaseCommonActivity extends BaseClientActivity {

    /** 推送的Action */
    public static final String ACTION_FROM_PUSH = "com.veldatia.action.activity.FROM_PUSH";

    /**
     * The intent action that finishIfFromPush starts to reach the main screen.
     */
    public static final String ACTION_USERCENTER_VIP_MAIN_ACTIVITY = "com.veldatia.action.activity.vip_main";

    /** 是否来自推送 */
    public boolean mIsFromPush = false;
    public COUIToolbar mToolbar;
    public AppBarLayout mColorAppBarLayout;
    public View mDivider;
    /**
     * 是否需要回到主界面
     */
    public static final String EXTRA_NEED_BACK_MAIN = "needBackMain";
    /**
     * 是否需要重新绘制半透状态栏
     */
    public boolean mIsNeedRedrawTranslucentBar = false;
    /**
     * The color passed to generateTintBar when mIsNeedRedrawTranslucentBar is false. 0 is used
     * unless a subclass sets it before super.onCreate.
     */
    protected int mStatusBarBkgColor=0;
    /**
     * Read only inside setToolBar, so setDividerGone must be called before setToolBar to take
     * effect.
     */
    private boolean isDividerGone = false;

    /** 请求id */
    protected int mCurRequestId = -1;

    public boolean mHeytapIsLight;
    public boolean mRewardsIsLight;

    /**
     * Must be non-null before showLoadingDialog runs. isLoading tolerates null and reports false.
     */
    private Dialog mLoadingDialog;

    /**
     * mPageFinishTime and mResumeTime are System.nanoTime stamps, while mTotalStayTime is in
     * milliseconds.
     */
    protected long mPageFinishTime;
    protected  long mTotalStayTime;
    protected long mResumeTime;

    public int getCurRequestId() {
        // Returns hashCode(), so onDestroy's first two cancel calls pass the same id unless a
        // subclass overrides this.
        return hashCode();
    }

    public Handler getHandler() {
        return mHandler;
    }


    /**
     * Each message is handed to target.handlerServerMessage. onDestroy sets this field to null, so
     * getHandler returns null after destruction.
     */
    protected WeakHandler<BaseCommonActivity> mHandler = WeakHandlerHelper.getWeakHandler(this, new WeakHandlerHelper.IHandler<BaseCommonActivity>() {
        @Override
        public void handleMessage(Message msg, final BaseCommonActivity target) {
            target.handlerServerMessage(msg);
        }
    });

    @SuppressWarnings("UnusedParameters")
    protected void handlerServerMessage(Message msg) {
    }

    public boolean isLoading() {
        return (mLoadingDialog != null && mLoadingDialog.isShowing());
    }

    private void showLoadingDialog() {
        // Shows only when the dialog is not already showing and the activity is not finishing.
        // Exceptions from show are swallowed.
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            try {
                mLoadingDialog.show();
            } catch (Exception e) {
            }
        }
    }

    private void initFromPush(){
        // A push launch is detected either by a boolean extra keyed by the action string or by the
        // intent action itself.
        mIsFromPush = getIntent().getBooleanExtra(ACTION_FROM_PUSH, false) || ACTION_FROM_PUSH.equals(getIntent().getAction());
    }

    protected int getRealStayTime(){
        long time = 0;
        // Stays 0 until the page has finished. Time then counts from the later of the finish and
        // the last resume. Example: resume at 1,000 ms, page finish at 3,000 ms, now at 8,000 ms,
        // earlier total 2,000 ms: (8,000 − 3,000) + 2,000 = 7,000 ms.
        if(mPageFinishTime != 0 ){//页面是否完成
           long startTime = mPageFinishTime > mResumeTime ? mPageFinishTime  : mResumeTime;
           time = ((System.nanoTime()-startTime)/1000/1000) + mTotalStayTime;
        }
        // Values above Integer.MAX_VALUE milliseconds, about 24.8 days, make parseInt throw
        // NumberFormatException.
        return Integer.parseInt(String.valueOf(time));
    }

    /**
     * 打开系统设置，失败时打开无线设置
     */
    protected void jumpToNetworkSetting() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.SETTINGS");
            startActivity(intent);
        } catch (Exception e) {
            // Reached when starting general settings throws, for example when no activity handles
            // that action.
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.WIRELESS_SETTINGS");
                startActivity(intent);
            } catch (Exception e1) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // These fields are read here, so subclasses must set them before super.onCreate, for
        // example in field initializers.
        if (mIsNeedRedrawTranslucentBar) {
            TranslucentBarUtil.generateTranslucentBar(this);
        } else {
            TranslucentBarUtil.generateTintBar(this, mStatusBarBkgColor);
        }
        // 自动适配color
        a_2.i().b(this);
        initFromPush();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Adds the milliseconds since the later of page finish and resume, but only after
        // onPageFinish. nanoTime differences are divided by 1,000,000.
        if(mPageFinishTime != 0){//页面是否完成
            long startTime = mPageFinishTime > mResumeTime ? mPageFinishTime  : mResumeTime;
            mTotalStayTime += (System.nanoTime()-startTime)/1000/1000;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later pauses measure from here unless the page finished after this resume.
        mResumeTime = System.nanoTime();

    }

    protected void onPageFinish(){
        mPageFinishTime = System.nanoTime();
    }

    @Override
    public void onDestroy() {
        // Cancels requests keyed by the request id and by the handler's hash. It then drops
        // pending messages and nulls the handler, so no message reaches a destroyed activity.
        cancleRequestById(getCurRequestId());
        cancleRequestById(hashCode());
        if (getHandler() != null) {
            //取消handler消息
            cancleRequestById(getHandler().hashCode());
            getHandler().removeCallbacksAndMessages(null);
            mHandler = null;

        }
        super.onDestroy();
    }

    @SuppressWarnings("UnusedParameters")
    protected void cancleRequestById(int id) {
    }

    /**
     * 授权结果为空时传入一个默认结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults becomes a one-element array holding PackageManager.PERMISSION_DENIED.
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults.length <= 0 ? new int[]{PackageManager.PERMISSION_DENIED} : grantResults);
    }

    @Override
    public void onBackPressed() {
        finishIfFromPush();

        super.onBackPressed();
    }

    @Override
    public void finish() {
        KeyboardUtils.hideSoftInput(this);
        finishIfFromPush();

        super.finish();
    }

    protected void finishIfFromPush() {
        // 从推送启动且需要回退时，回到主界面；如果不需要回退主界面需要置字段EXTRA_NEED_BACK_MAIN为false
        if (ApkInfoHelper.getVersionCode(this) >= 300) {
            // Needs both a push launch and EXTRA_NEED_BACK_MAIN set to true; the extra defaults to
            // false.
            if (mIsFromPush && getIntent().getBooleanExtra(EXTRA_NEED_BACK_MAIN, false)) {
                Intent intent = new Intent(ACTION_USERCENTER_VIP_MAIN_ACTIVITY);
                // The extra is false and the action is not ACTION_FROM_PUSH, so the main screen is
                // not itself treated as push-launched.
                intent.putExtra(ACTION_FROM_PUSH, false);
                // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing main-screen
                // instance instead of stacking a new one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
                startActivity(intent);
            }
        }
    }

    @Override
    public void dialogCancelListener(int id) {
        // super does nothing for cancel. Here, cancelling DIALOG_WAIT cancels the pending request
        // through onTaskCancel.
        super.dialogCancelListener(id);
        // 对话框取消，同时取消请求
        switch (id) {
            case DIALOG_WAIT:
                onTaskCancel(id);
                break;
            default:
                break;
        }
    }

    protected void onTaskCancel(int id) {
        switch (id) {
            case DIALOG_WAIT:
                // Uses getCurRequestId, which is hashCode() unless overridden.
                cancleRequestById(getCurRequestId());
                break;
            default:
                break;
        }
    }

    protected String currentPageId() {
        // Both defaults return null; subclasses override them to supply page data.
        return null;
    }

    protected HashMap<String, String> visitpageMap() {
        return null;
    }

    protected BaseCommonActivity getSelfContext(){
        return this;
    }

    /**
     * @param toolBarContainer 需要设置顶部padding的容器，同时作为嵌套滚动的view
     * @param toolbarId
     */
    protected void setToolBar(boolean isTranslucentBar,ViewGroup toolBarContainer,int toolbarId){
        // The same container receives the top padding and has nested scrolling enabled.
        setToolBar(isTranslucentBar,toolBarContainer,toolBarContainer,toolbarId);
    }
    /**
     * 自定义toolbar，需要在各自的界面引入appbar
     * @param isHiddenTitlebar 是否让内容延伸到状态栏下，标题栏背景透明
     * @param baseToolbar    不延伸时需要设置顶部padding的容器ViewGroup
     * @param touchTarget 开启嵌套滚动的view
     * @param barId toolbar的id
     */
    public void setToolBar(boolean isHiddenTitlebar,ViewGroup baseToolbar,View touchTarget,int barId) {
        // The layout must contain barId, R.id.abl and R.id.divider_line. Otherwise the casts or
        // the later calls on these views throw.
        mToolbar = (COUIToolbar) findViewById(barId);
         mDivider = Views.findViewById(this, R.id.divider_line);
        if(isDividerGone){
            mDivider.setVisibility(View.GONE);
        }
        mColorAppBarLayout = (AppBarLayout) findViewById(R.id.abl);

        mToolbar.setNavigationIcon(R.drawable.color_actionbar_back_white);

        //设置actionbar
        setSupportActionBar(mToolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is non-null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final Window window = getWindow();
        if (isHiddenTitlebar) {
            // The layout extends under the status bar, and the status bar is made transparent so
            // the content shows through.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        ViewCompat.setNestedScrollingEnabled(touchTarget, true);

        // 不延伸时，按appbar高度给容器设置顶部padding
        mColorAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // When not hidden, the listener removes itself after its first pass. It then pads
                // the container by the app bar height: a measured height of 168 px gives a top
                // padding of 168. clipToPadding false lets content scroll under the app bar. In
                // hidden mode the listener stays registered but does nothing.
                if (!isHiddenTitlebar  && Version.hasJellyBean()) {
                    mColorAppBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int height = mColorAppBarLayout.getMeasuredHeight();
                    baseToolbar.setPadding(0,height,0,0);
                    baseToolbar.setClipToPadding(false);
                }
            }
        });
        if (isHiddenTitlebar) {
            mColorAppBarLayout.setBackgroundColor(getResources().getColor(R.color.common_business_transparent));
        }
        if (isHiddenTitlebar||NavigationCommonUtils.isNeedAdapterNavigation()) {
            // Adds status-bar-height top padding to the app bar so the toolbar sits below the
            // status bar.
            mColorAppBarLayout.setPadding(0, TranslucentBarUtil.getStatusBarStandardHeight(this), 0, 0);
        }
        TranslucentBarUtil.setStatusBarTextColor(window, DisplayUtil.getDarkLightStatus(mContext));
    }

    @Override
    public Resources getResources() {
        Resources uiResources = super.getResources();
        // Every resource lookup through this activity, including the colors in setToolBar, goes
        // through getFontNoScaleResource.
        return DisplayUtil.getFontNoScaleResource(this,uiResources);
    }

    public void setDividerGone(){
        isDividerGone = true;
    }
    //更新工具栏背景色
    public void setToolBarColor(int res){
        // res is a color value, not a resource id, because setBackgroundColor takes a color int.
        mColorAppBarLayout.setBackgroundColor(res);
    }

}
