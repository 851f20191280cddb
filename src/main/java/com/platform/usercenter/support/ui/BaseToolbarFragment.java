/*
 * Sets up a fragment screen around a shared toolbar layout. onCreate keeps the host activity.
 * onCreateView inflates getLayout(), makes the toolbar the activity's action bar, optionally shows
 * a status-bar spacer, inflates getContentResource() into the content container and sets the
 * status bar text colour. Subclasses shape the screen through hook methods that return 0, false or
 * "" by default. When needPaddingTop is true, a draw listener on the app bar runs
 * AppBarPaddingRunnable, which calls setAppBarPadding to pad the container by the app bar's
 * height. The menu helpers clear the toolbar menu and inflate the icon menu, the operation menu,
 * or both.
 */
package com.platform.usercenter.support.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.platform.usercenter.support.TranslucentBarUtil;
import com.platform.usercenter.tools.ApkInfoHelper;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.platform.usercenter.ui.R;
import com.platform.usercenter.support.widget.MwsLoadingErrorView;

/**
 * fragment 基类，包含公共view
 */

public abstract class BaseToolbarFragment extends BaseCommonFragment {

	public MwsLoadingErrorView mErrorView;
	protected String fragmentTag = BaseToolbarFragment.class.getSimpleName();
	protected ConstraintLayout mContentLayout;
	protected AppBarLayout mColorAppBarLayout;
	protected View mRootView;
	public COUIToolbar mToolbar;
	protected View mDivider;
	protected BaseCommonActivity mActivity;
	public View statusBar;
	/**
	 * Set only when needPaddingTop is true; kept so onDestroyView can unregister it.
	 */
	private ViewTreeObserver.OnDrawListener mAppBarDrawListener;

	/**
	 * Returning 0 means no subclass layout is added to the container.
	 */
	protected int getContentResource() {
		return 0;
	}

	protected boolean needPaddingTop() {
		return false;
	}

	protected boolean needStatusBar() {
		return false;
	}

	@Override
	protected String currentPageId() {
		return null;
	}

	protected String getWindowTitle() {
		return "";
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a BaseCommonActivity, otherwise this throws ClassCastException;
		// onCreateView depends on mActivity being set here first.
		mActivity = (BaseCommonActivity) getActivity();
	}

	protected int getLayout() {
		return R.layout.usercenter_ui_activity_fragment_toolbar;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(getLayout(), container, false);
		mErrorView = mRootView.findViewById(R.id.error_loading_view);
		mToolbar = mRootView.findViewById(R.id.toolbar);
		// After this call, getSupportActionBar below returns the action bar backed by this
		// toolbar.
		mActivity.setSupportActionBar(mToolbar);
		TextView tv = mRootView.findViewById(R.id.toolbar_title);
		if (tv != null) {
			tv.setText(ApkInfoHelper.getAppName(getContext(), getContext().getPackageName()));
		}
		if (needStatusBar()) {
			// With needStatusBar true, the layout must contain status_bar; the spacer gets width
			// -1 (MATCH_PARENT) and a height equal to the standard status bar height.
			statusBar = mRootView.findViewById(R.id.status_bar);
			statusBar.setVisibility(View.VISIBLE);
			int mDefaultStatusBarHeight = TranslucentBarUtil.getStatusBarStandardHeight(getContext());
			statusBar.setLayoutParams(new AppBarLayout.LayoutParams(-1, mDefaultStatusBarHeight));
			statusBar.setBackgroundColor(this.getResources().getColor(R.color.common_business_transparent));
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		mDivider = mRootView.findViewById(R.id.divider_line);
		initContentLayout();
		initAppBarLayout();
		TranslucentBarUtil.setStatusBarTextColor(getActivity().getWindow(), DisplayUtil.getDarkLightStatus(getActivity()));
		return mRootView;
	}

	private void initContentLayout() {
		this.mContentLayout = mRootView.findViewById(R.id.container);
		int contentResId = getContentResource();
		// Skipped when the hook returns 0 or the layout has no container.
		if (contentResId != 0 && mContentLayout != null) {
			View view = LayoutInflater.from(mRootView.getContext()).inflate(contentResId, null);
			ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
			mContentLayout.addView(view, lp);
		}
	}

	/**
	 * 初始化设置toolbar的标题
	 */
	public void setTitle(String title) {
		mToolbar.setTitle(title);
		mToolbar.setTitleTextSize(18);
	}

	private void initAppBarLayout() {
		mColorAppBarLayout = mRootView.findViewById(R.id.abl);
		if (needPaddingTop()) {
			// apply the top padding once the app bar has been measured and the content has none yet
			final AppBarPaddingRunnable runnable = new AppBarPaddingRunnable(this);
			// Fires on every draw but acts only while the top padding is 0. For example, once a
			// 200 px app bar height is applied, later draws do nothing; if the measured height is
			// still 0, the padding stays 0 and the next draw tries again.
			mAppBarDrawListener = () -> {
				if (mContentLayout != null && mColorAppBarLayout != null
						&& mContentLayout.getPaddingTop() == 0) {
					runnable.run();
				}
			};
			mColorAppBarLayout.getViewTreeObserver().addOnDrawListener(mAppBarDrawListener);
		}
	}

	@Override
	public void onDestroyView() {
		// The view is already detached here; its listener sits on the window's observer.
		if (mAppBarDrawListener != null) {
			mActivity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(mAppBarDrawListener);
		}
		// Cleared so that a repeated onDestroyView skips the removal.
		mAppBarDrawListener = null;
		super.onDestroyView();
	}

	final void setAppBarPadding() {
		// Requires both layouts to be non-null; the draw listener checks this before calling.
		int abl_height = mColorAppBarLayout.getMeasuredHeight(); // 拿到 abl view 的高度
		mContentLayout.setPadding(0, abl_height, 0, 0);          // 给 layout 动态设置 padding
		mContentLayout.setClipToPadding(false);
	}

	public ActionBar getSupportActionBar() {
		return mActivity.getSupportActionBar();
	}

	public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
		mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	public void setIsTitleCenterStyle(boolean isTitleCenterStyle) {
		mToolbar.setIsTitleCenterStyle(isTitleCenterStyle);
	}

	public void setSubtitle(String subtitle) {
		mToolbar.setSubtitle(subtitle);
	}

	protected int getOperaMenuRes() {
		return 0;
	}

	protected int getIconMenuRes() {
		return 0;
	}

	public void setIsShowMenu(boolean isShow) {
		// Each menu setter clears the menu first, so only the menus picked by the latest call
		// remain.
		mToolbar.getMenu().clear();
		if (isShow && getIconMenuRes() != 0) {
			mToolbar.inflateMenu(getIconMenuRes());
		}
	}

	public void setIsShowOperation(boolean isShow) {
		mToolbar.getMenu().clear();
		if (isShow && getOperaMenuRes() != 0) {
			mToolbar.inflateMenu(getOperaMenuRes());
		}
	}

	public void setIsShowMenuAndOperation(boolean isShow) {
		mToolbar.getMenu().clear();
		if (isShow) {
			// Operation items are inflated before icon items, so they come first in the menu.
			if (getOperaMenuRes() != 0) {
				mToolbar.inflateMenu(getOperaMenuRes());
			}
			if (getIconMenuRes() != 0) {
				mToolbar.inflateMenu(getIconMenuRes());
			}
		}
	}

	public String getFragmentTag() {
		// Appends hashCode to the prefix, so separate instances normally get distinct tags.
		return fragmentTag + hashCode();
	}

	public AppBarLayout getColorAppBarLayout() {
		return mColorAppBarLayout;
	}

	public CoordinatorLayout.Behavior getLayoutBehavior() {
		// The app bar's parent must be a CoordinatorLayout, otherwise this cast throws
		// ClassCastException.
		CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mColorAppBarLayout.getLayoutParams();
		return lp.getBehavior();
	}

	public void setLayoutBehavior(CoordinatorLayout.Behavior behavior) {
		CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mColorAppBarLayout.getLayoutParams();
		lp.setBehavior(behavior);
	}

	public void setLayoutBehavior(@StringRes int name) {
		try {
			// The string resource must hold a fully qualified class name whose class has an
			// accessible no-argument constructor; lookup or creation failures are only logged, and
			// the current behavior stays in place.
			Class cls = Class.forName(getString(name));
			CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mColorAppBarLayout.getLayoutParams();
			lp.setBehavior((CoordinatorLayout.Behavior) cls.newInstance());
		} catch (ClassNotFoundException e) {
			UCLogUtil.e(e);
		} catch (IllegalAccessException e) {
			UCLogUtil.e(e);
		} catch (java.lang.InstantiationException e) {
			UCLogUtil.e(e);
		}
	}
}
