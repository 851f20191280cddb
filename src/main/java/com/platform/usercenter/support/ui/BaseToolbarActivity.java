/*
 * Sets up a shared activity screen. onCreate inflates a common toolbar layout, then initBaseView
 * finds the toolbar, app bar, content container and network-error view. Once the app bar is laid
 * out, the container gets a top padding equal to the app bar's height so content starts below it.
 * Subclasses add their own layout with setContentResource, switch the error view with
 * showNetworkError and hideNetworkError, and hook its retry button through setNetworkError. When
 * supportToolBarAsActionBar returns true, the toolbar also serves as the action bar, with an up
 * button and the window title.
 */
package com.platform.usercenter.support.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.platform.usercenter.support.TranslucentBarUtil;
import com.platform.usercenter.tools.ApkInfoHelper;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.os.Version;
import com.platform.usercenter.ui.R;

/**
 * activity 基类，包含公共view
 */

public class BaseToolbarActivity extends BaseCommonActivity {

	protected ConstraintLayout mContentLayout;
	protected View mNetErrorView;
	private View mTryRefreshDataBtn;

	/**
	 * Never returns null, so setTitle always gets a string.
	 */
	protected String getWindowTitle() {
		CharSequence title = getTitle();
		if (TextUtils.isEmpty(title)) {
			return "";
		}
		return title.toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_ui_activity_fragment_toolbar);
		// Must run after setContentView, because every view lookup in initBaseView searches that
		// layout.
		initBaseView();
	}

	/**
	 * 隐藏网络异常view
	 */
	protected void hideNetworkError() {
		if (mNetErrorView != null) {
			mNetErrorView.setVisibility(View.GONE);
		}
	}

	protected void initBaseView() {
		this.mToolbar = findViewById(R.id.toolbar);
		TextView tv = findViewById(R.id.toolbar_title);
		tv.setText(ApkInfoHelper.getAppName(this, getPackageName()));
		this.mContentLayout = findViewById(R.id.container);
		this.mColorAppBarLayout = findViewById(R.id.abl);
		this.mNetErrorView = findViewById(R.id.error_loading_view);
		// The layout must contain error_loading_view, otherwise this line throws
		// NullPointerException.
		mTryRefreshDataBtn = mNetErrorView.findViewById(R.id.empty_setting_btn);
		// 拿到 abl view 的高度，由于其初值为 0，为了让 layout 填充到正确的高度，需要在 post 中动态设置 layout 的 padding
		mColorAppBarLayout.post(new Runnable() {
			@Override
			public void run() {
				// Read inside post because the height is only known after layout; for example, an
				// app bar measured at 168 px gives the container 168 px of top padding. Disabling
				// clip-to-padding lets children still draw inside that padded strip.
				int abl_height = mColorAppBarLayout.getMeasuredHeight();
				mContentLayout.setPadding(0, abl_height, 0, 0); // 给 layout 动态设置 padding
				mContentLayout.setClipToPadding(false);
			}
		});
		// 让showhome按钮显示，同时支持自定义menu
		if (supportToolBarAsActionBar()) {
			setSupportActionBar(mToolbar);
			// Only valid after setSupportActionBar above; before that call getSupportActionBar may
			// return null.
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			//不要显示 actionbar 的标题
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			//设置 toolbar 上的标题
			this.setTitle(getWindowTitle());
			// Uses the inherited flag together with Version.hasL_MR1(); when both hold, the app
			// bar is pushed down by the standard status bar height.
			if (mIsNeedRedrawTranslucentBar && Version.hasL_MR1()) {
				mColorAppBarLayout.setPadding(0, TranslucentBarUtil.getStatusBarStandardHeight(this), 0, 0);
			}
		}
	}

	/**
	 * 显示or隐藏appbar布局
	 */
	public void setAppBarVisibility(final int visibility) {
		// Both fields are set only by initBaseView, so calls made earlier are logged and ignored.
		if (mColorAppBarLayout == null || mContentLayout == null) {
			UCLogUtil.d("appbarLayout or contentLayout is null");
			return;
		}
		mColorAppBarLayout.setVisibility(visibility);
		mColorAppBarLayout.post(new Runnable() {
			@Override
			public void run() {
				int abl_height = mColorAppBarLayout.getMeasuredHeight();
				// A gone view may still report its earlier measured height, so the padding is
				// forced to 0 instead.
				if (visibility == View.GONE) {
					abl_height = 0;
				}
				mContentLayout.setPadding(0, abl_height, 0, 0);
			}
		});
	}

	/**
	 * 网络未连接时，子类需实现该接口，用于添加触发刷新数据的事件。
	 */
	protected interface INetworkError {
		void onTryRefreshData();
	}

	protected void setNetworkError(INetworkError networkError) {
		// Each call replaces the retry button's previous click listener; a null callback or a
		// missing button leaves it unchanged.
		if (networkError != null && mTryRefreshDataBtn != null) {
			mTryRefreshDataBtn.setOnClickListener(view -> networkError.onTryRefreshData());
		}
	}

	/**
	 * 当前activity是否支持以actionbar显示toolbar，默认支持
	 */
	protected boolean supportToolBarAsActionBar() {
		return true;
	}

	/**
	 * 初始化设置toolbar的标题
	 */
	protected void setTitle(String title) {
		mToolbar.setTitle(title);
		mToolbar.setTitleTextSize(18);
		// The text size is applied on every call, but the divider is requested only for a
		// non-empty title; the base setNavigationDivider does nothing.
		if (!TextUtils.isEmpty(title)) {
			//toolbar navigationdivider display
			setNavigationDivider(getResources().getDrawable(R.drawable.coui_navigation_linear_divider));
		}
	}

	/**
	 * 留给子类继承的方法，用于添加分割线在 toolbar 下
	 *
	 * @param dividerDrawable
	 */
	protected void setNavigationDivider(Drawable dividerDrawable) {
	}

	protected void showNetworkError() {
		if (mNetErrorView != null) {
			mNetErrorView.setVisibility(View.VISIBLE);
		}
	}

	public void setIsTitleCenterStyle(boolean isTitleCenterStyle) {
		mToolbar.setIsTitleCenterStyle(isTitleCenterStyle);
	}

	public void setNavigationIcon(int resId) {
		mToolbar.setNavigationIcon(resId);
	}

	public void setNavigationIcon(Drawable drawable) {
		mToolbar.setNavigationIcon(drawable);
	}

	public void setSubtitle(String subtitle) {
		mToolbar.setSubtitle(subtitle);
	}

	protected void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
		// When the toolbar is not the action bar, the call is skipped, because getSupportActionBar
		// may be null then.
		if (supportToolBarAsActionBar()) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
		}
	}

	protected void setContentResource(@LayoutRes int layoutResID) {
		if (mContentLayout != null) {
			// Inflated with no parent, so the layout root's own params are dropped and replaced
			// with match-parent constraint params.
			View view = LayoutInflater.from(this).inflate(layoutResID, null);
			ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
			mContentLayout.addView(view, lp);
		} else {
			// Without a container, the given layout replaces the whole toolbar layout.
			setContentView(layoutResID);
		}
	}
}
