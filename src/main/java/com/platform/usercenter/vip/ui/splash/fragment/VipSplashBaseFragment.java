/*
 * Base fragment for the splash screens that ends the splash and hands over to the main page. The
 * trigger is a skip tap, the end of the countdown, or a poster tap. The hand-over posts to the UI
 * thread, restores the window from full screen to normal bars, removes the splash fragments from
 * the parent manager, and shows or creates the fragment tagged "VipMainFragment". fragmentManager
 * is only assigned in onViewCreated, so the removal and hand-over need the view to exist first.
 * When the countdown ends while the app is in the background, the isShowMainNow flag delays the
 * hand-over until onResume.
 */
package com.platform.usercenter.vip.ui.splash.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.support.TranslucentBarUtil;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.thread.BackgroundExecutor;
import com.platform.usercenter.vip.R;
import com.platform.usercenter.vip.VipSplashPageTrace;
import com.platform.usercenter.vip.net.entity.home.PosterResult;
import com.platform.usercenter.vip.ui.main.VipMainFragment;
import com.platform.usercenter.vip.ui.splash.VipSplashResultUtils;
import com.platform.usercenter.vip.utils.AppProcessUtils;
import com.platform.usercenter.vip.utils.VipJumpUtils;

import java.util.List;

import trace.TraceReporter;

public class VipSplashBaseFragment extends Fragment {
    public static final String TAG = "VipSplashPublicMethod";
    public static final String ARGUMENTS_POSTER_JSON_KEY = "poster_json";
    /**
     * Parent manager shared by removeSplashFragment and showMain; it stays null until
     * onViewCreated runs.
     */
    protected FragmentManager fragmentManager;

    /**
     * 应用回到前台时是否需要显示主页
     **/
    protected boolean isShowMainNow = false;

    /**
     * 取消全屏
     */
    public void cancelFullScreen() {
        // requireActivity throws when the fragment is detached, so a detached fragment returns
        // here instead.
        if (!isAdded()) {
            return;
        }
        Window mWindow;
        mWindow = requireActivity().getWindow();
        mWindow.setBackgroundDrawableResource(R.drawable.ucvip_portal_vip_activity_bg);
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        // Clears only the FULLSCREEN bit and keeps every other window attribute as it was.
        attributes.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mWindow.setAttributes(attributes);
        // Clearing no-limits bounds the window by the system bars again, while the layout flags
        // below still let content sit under a status bar whose background the window draws.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        TranslucentBarUtil.toStatusbarDark(mWindow, requireActivity());
    }

    /**
     * Restores the window before dropping the splash fragments, so the main page appears with
     * normal bars.
     */
    private void releaseSplashResource() {
        cancelFullScreen();
        removeSplashFragment();
    }

    public static final int MILLIS_IN_FUTURE = 3000;
    /**
     * Countdown length in whole seconds: 3000 / 1000 = 3.
     */
    public static final int INT_TIME = (MILLIS_IN_FUTURE / 1000);

    /**
     * A positive time gives the counter label, so 3 becomes the skip text carrying 3. Zero or a
     * negative time gives the plain skip label.
     */
    protected String getSkipStr(int time) {
        String skipContent;
        if (time > 0) {
            skipContent = getString(R.string.ucvip_portal_vip_splash_skip_counter, time);
        } else {
            skipContent = getString(R.string.ucvip_portal_vip_splash_skip);
        }
        return skipContent;
    }

    /**
     * 移除启屏页
     */
    private void removeSplashFragment() {
        if (!isAdded()) {
            return;
        }
        List<Fragment> fragmentList = fragmentManager.getFragments();
        // With no fragments, no transaction is opened.
        if (fragmentList.size() == 0) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Removes every fragment held by the parent manager except an existing main page.
        for (Fragment eachFragment : fragmentList) {
            if (!"VipMainFragment".equals(eachFragment.getTag())) {
                fragmentTransaction.remove(eachFragment);
            }
        }
        // Allowing state loss avoids the IllegalStateException a plain commit throws after the
        // activity has saved its state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes a hand-over that onSkipFinish could not do while the app was in the
        // background.
        if (isShowMainNow) {
            showMain();
        }
    }

    protected void onSkipClickListener(String idStr, String url) {
        // Reports the skip with its trace flag before switching pages.
        TraceReporter.report(VipSplashPageTrace.skip(idStr, url, "false"));
        showMain();
    }

    protected void onSkipFinish() {
        // Only a foreground app switches now, because showMain does nothing in the background and
        // the flag lets onResume retry.
        if (AppProcessUtils.isAppOnForeground(requireActivity())) {
            showMain();
        } else {
            isShowMainNow = true;
            UCLogUtil.w(TAG, "jump false");
        }
    }

    protected void onToPageClickListener(String url, PosterResult bean) {
        // A missing poster value leaves linkDataAccount null, and Gson turns null into the JSON
        // text "null" for jumpPoster.
        final PosterResult.Value posterValue = VipSplashResultUtils.getValue(VipSplashResultUtils.getPosterInfo(bean));
        LinkDataAccount linkDataAccount = null;
        if (posterValue != null) {
            linkDataAccount = posterValue.getLink();
        }
        TraceReporter.report(VipSplashPageTrace.click(VipSplashResultUtils.getTrackId(bean), VipSplashResultUtils.getImageUrl(bean), url, "false"));
        showMain();
        jumpPoster(new Gson().toJson(linkDataAccount));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentManager = getParentFragmentManager();
    }

    private void jumpPoster(String json) {
        VipJumpUtils.jumpLinkData(requireActivity(), json);
    }

    /**
     * The hand-over runs on the UI thread and checks again that the fragment is attached and the
     * app is in the foreground. An existing main page is only shown. Otherwise a new one replaces
     * the container content under the same tag, so removeSplashFragment and later lookups find it.
     */
    private void showMain() {
        BackgroundExecutor.runOnUiThread(() -> {
            if (!isAdded() || !AppProcessUtils.isAppOnForeground(requireContext())) {
                return;
            }
            releaseSplashResource();
            Fragment mainFragment = fragmentManager.findFragmentByTag("VipMainFragment");
            if (mainFragment != null) {
                fragmentManager.beginTransaction().show(mainFragment).commitAllowingStateLoss();
            } else {
                VipMainFragment mainFragmentToA = new VipMainFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.ucvip_portal_vip_splash_activity_container_view, mainFragmentToA, "VipMainFragment")
                        .commitAllowingStateLoss();
            }
        });
    }

}
