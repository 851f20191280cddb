/*
 * Runs the splash flow inside one container view of the host activity. The default splash goes in
 * first. A poster fragment may then take its place. At the end the main fragment is shown, full
 * screen is cleared and every splash fragment is removed. The main fragment can be added early and
 * hidden, so that showMain only has to reveal it; if it was never added, showMain falls back to a
 * replace. Each transaction is committed allowing state loss, so these calls can still run after
 * the activity has saved its state.
 */
package com.platform.usercenter.vip.ui.splash.fragment;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.heytap.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.support.base.BaseObserver;
import com.platform.usercenter.support.util.TranslucentBarUtil;
import com.platform.usercenter.vip.ui.main.VipMainFragment;

import java.util.List;

/**
 * 启动广告页的Fragment切换管理类
 * Fragment管理：
 * [VipMainFragment,VipSplashDefaultFragment,VipSplashBasePosterFragment]
 * VipSplashBasePosterFragment包括竖版海报{@link VipSplashPosterFragment} ,半屏海报{@link VipSplashHalfPosterFragment}
 */
public class VipFragmentChangeObserver extends BaseObserver {
    private static final String TAG = "VipFragmentChangeObserver";
    private final BaseActivity mMainActivity;
    /**
     * Main fragment tag
     */
    public static final String FRAGMENT_TAG_MAIN = "VipMainFragment";

    /**
     * Splash default fragment tag
     */
    public static final String FRAGMENT_TAG_DEFAULT_SPLASH = "VipSplashDefaultFragment";

    /**
     * Registers this observer on the activity's lifecycle and keeps the activity for all later
     * fragment-manager and window access.
     */
    public VipFragmentChangeObserver(BaseActivity activity) {
        this.mMainActivity = activity;
        activity.getLifecycle().addObserver(this);
    }


    /**
     * 添加{@link VipMainFragment}及将它隐藏，启动页{@link VipSplashDefaultFragment}展示
     */
    public void addMainFragmentAndHide() {
        // Nothing happens unless the default splash is already in the fragment manager under its
        // tag; in that case no main fragment is pre-added and showMain later uses replace instead.
        Fragment fragmentSplash = mMainActivity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_DEFAULT_SPLASH);
        if (fragmentSplash instanceof VipSplashDefaultFragment) {
            ((VipSplashDefaultFragment) fragmentSplash).after(null);
            Fragment mainFragment = new VipMainFragment();
            FragmentTransaction transaction = mMainActivity.getSupportFragmentManager().beginTransaction();
            // The main fragment is added and hidden in the same transaction, so it is created
            // behind the still-visible splash.
            transaction.add(R.id.ucvip_portal_vip_splash_activity_container_view, mainFragment, FRAGMENT_TAG_MAIN);
            transaction.hide(mainFragment);
            transaction.show(fragmentSplash);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 移除{@link VipSplashDefaultFragment} 和添加 {@link VipSplashBasePosterFragment }
     *
     * @param fragment fragment
     * @param tagName  tagName
     */
    public void addPosterFragment(Fragment fragment, String tagName) {
        // The default splash is looked up before the poster is added, so it can be removed in the
        // same transaction and the poster takes its place in one commit.
        Fragment fragmentSplash = mMainActivity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_DEFAULT_SPLASH);
        FragmentTransaction transaction = mMainActivity.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.ucvip_portal_vip_splash_activity_container_view, fragment, tagName);
        // When no default splash exists, the transaction only adds and shows the poster.
        if (fragmentSplash != null) {
            transaction.remove(fragmentSplash);
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 取消全屏
     */
    public void cancelFullScreen() {
        Window window = mMainActivity.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        // ANDing with the complement clears only the fullscreen bit and keeps every other flag;
        // the edited attributes take effect through setAttributes.
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN); //remove
        window.setAttributes(params);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // The content keeps laying out under the status bar while the bar itself becomes visible
        // again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // This flag is needed for the window to draw the status bar background itself;
        // TranslucentBarUtil then sets the status bar styling.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        TranslucentBarUtil.toStatusbarDark(window, mMainActivity);
    }

    /**
     * 删除启动页的Fragment
     */
    public void removeSplashFragment() {
        List<Fragment> fragmentList = mMainActivity.getSupportFragmentManager().getFragments();
        // With no fragments there is nothing to remove, so no transaction is started.
        if (fragmentList.size() == 0) {
            return;
        }
        FragmentTransaction transaction = mMainActivity.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragmentList) {
            // instanceof on the base poster class matches both the full and the half poster, so
            // every splash page is removed and the main fragment stays.
            if (fragment instanceof VipSplashBasePosterFragment || fragment instanceof VipSplashDefaultFragment) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * replace removes every fragment currently added to the container, including a hidden main
     * fragment, before it adds the given one under the tag.
     */
    public void replaceFragment(Fragment fragmentSplashDefault, String tag) {
        mMainActivity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.ucvip_portal_vip_splash_activity_container_view, fragmentSplashDefault, tag)
                .commitAllowingStateLoss();
    }

    /**
     * 展示主页
     */
    public void showMain() {
        McLogUtil.d(TAG, "showMain start");
        // If addMainFragmentAndHide ran earlier, the main fragment exists and only needs showing;
        // otherwise a new one replaces whatever is in the container.
        Fragment fragment = mMainActivity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_MAIN);
        if (fragment != null) {
            mMainActivity.getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            replaceFragment(new VipMainFragment(), FRAGMENT_TAG_MAIN);
        }
        // These steps run after the main page has been queued: the window leaves full screen, and
        // then the splash fragments are removed in a separate transaction that is committed after
        // the show or replace.
        cancelFullScreen();
        removeSplashFragment();
    }

    /**
     * A replace makes the new default splash the only fragment in the container.
     */
    public void showSplashDefaultFragment() {
        replaceFragment(VipSplashDefaultFragment.newInstance(), FRAGMENT_TAG_DEFAULT_SPLASH);
    }
}
