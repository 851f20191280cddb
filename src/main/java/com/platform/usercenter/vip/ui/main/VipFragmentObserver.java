/*
 * Switches the VIP main page's tabs by showing one child fragment of the host fragment at a time
 * in the main container view. changeTab hides the current fragment, then looks up the target by
 * tag or builds it from the TabVo's pageType. It then adds or shows that fragment and commits at
 * once, and mCurrentFragment tracks which one is shown. preLoadNeighbourFragment adds web tabs
 * ahead of time but hidden, tagged by tabId. A later changeTab finds such a fragment by tag only
 * when TabType.isNativeType is false for that pageType, since changeTab uses the same tabId tag
 * then.
 */
package com.platform.usercenter.vip.ui.main;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.member.R;
import com.heytap.webpro.core.WebProFragment;
import com.platform.usercenter.credits.UCCreditAgent;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.view.observer.MwsBaseObserver;
import com.platform.usercenter.vip.data.enums.TabType;
import com.platform.usercenter.vip.data.vo.TabVo;
import com.platform.usercenter.vip.ui.home.VipHomeFragment;
import com.platform.usercenter.vip.ui.mine.VipMineFragment;
import com.platform.usercenter.vip.utils.VipBundleUtil;
import com.platform.usercenter.vip.utils.VipConfigHelper;
import com.platform.usercenter.webview.ui.UcVipWebExtFragment;

import java.util.List;

/**
 * 类作用描述 负责Vip相关的Fragment的管理
 */
public final class VipFragmentObserver extends MwsBaseObserver {

    private static final String TAG = "VipFragmentObserver";

    private final Fragment mContext;
    /**
     * Fragment last chosen by changeTabInner; null before the first switch and after
     * clearFragments.
     */
    private Fragment mCurrentFragment;


    public VipFragmentObserver(final Fragment context) {
        mContext = context;
        // Ties this observer to the host fragment's lifecycle.
        mContext.getLifecycle().addObserver(this);
    }

    private Fragment buildCreditFragment(@NonNull final TabVo tabVo) {
        Bundle bundle = new Bundle();
        // The tab link reaches the credit page through the "url" argument.
        bundle.putString("url", tabVo.link);
        return UCCreditAgent.getCreditMarketFragment(McBaseApp.getContext(), bundle);
    }

    private Fragment buildWebFragment(@NonNull final TabVo tabVo, final Context context) {
        Context mContext = context;
        // Uses the application context when no context is passed in.
        if (mContext == null) {
            mContext = McBaseApp.getContext();
        }

        Uri uri = Uri.parse(tabVo.link);

        return new WebProFragment.Builder()
                .setUri(uri)
                .build(mContext, UcVipWebExtFragment.class.getName());
    }

    /**
     * Maps pageType to a newly built fragment; an unknown pageType gives null, which
     * changeTabInner and preLoadNeighbourFragment check for.
     */
    private Fragment getFragment(@NonNull final TabVo tabVo) {
        Fragment fragment = null;
        switch (tabVo.pageType) {
            case "WEBVIEW":
                // requireContext throws if the host fragment is not attached.
                fragment = buildWebFragment(tabVo, mContext.requireContext());
                break;
            case "CREDIT_WEBVIEW":
                fragment = buildCreditFragment(tabVo);
                break;
            case "HOME_PAGE":
                fragment = VipHomeFragment.newInstance();
                break;
            case "PROFILE":
                fragment = VipMineFragment.newInstance();
                break;
            default:
                break;
        }

        // Each fragment built here is flagged with isMainPage set to true.
        VipBundleUtil.setFragmentArgument(fragment, "isMainPage", true);
        return fragment;
    }

    private FragmentManager getFragmentManager() {
        if (mContext == null) {
            return null;
        }

        return mContext.getChildFragmentManager();
    }

    /**
     * Hides the fragment only when it belongs to this manager. Returns false only if the check or
     * hide throws, which tells the caller to abandon the transaction.
     */
    private boolean verifyAndHideFragment(FragmentTransaction transaction, FragmentManager fragmentManager, Fragment fragment, String tag) {
        try {
            if (fragment.getParentFragmentManager() == fragmentManager) {
                transaction.hide(fragment);
            }
        } catch (Exception e) {
            McLogUtil.e(tag, e);
            return false;
        }
        return true;
    }

    /**
     * Any exception from the switch is logged and swallowed here rather than reaching the caller.
     */
    void changeTab(TabVo tabVo) {
        try {
            McLogUtil.d(TAG, "changeTab start");
            changeTabInner(tabVo);
            McLogUtil.d(TAG, "changeTab end");
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }

    }

    void changeTabInner(TabVo tabVo) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null || tabVo == null) {
            return;
        }


        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The old fragment is hidden in the same transaction that adds or shows the new one, so
        // both changes commit together.
        if (getCurrentFragment() != null && getCurrentFragment().isAdded()) {
            boolean canContinue = verifyAndHideFragment(transaction, fragmentManager, getCurrentFragment(), "VipFragmentManager changeTab");
            // The visibility hint is cleared even when the hide failed and the switch stops.
            getCurrentFragment().setUserVisibleHint(false);
            if (!canContinue) {
                return;
            }
        }
        // E.g. two web tabs with different tabIds get separate fragments, while tabs whose
        // pageType counts as native share one fragment per pageType.
        String tag = TabType.isNativeType(tabVo.pageType) ? tabVo.pageType : tabVo.tabId;

        // A fragment already in the manager, from an earlier switch, a preload or restored state,
        // is reused instead of rebuilt.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        if (fragment == null) {
            fragment = getFragment(tabVo);
        }

        if (fragment == null) {
            return;
        }

        // Set before the commit, so getCurrentFragment reports the new tab even if the commit
        // below is skipped.
        mCurrentFragment = fragment;
        fragment.setUserVisibleHint(true);

        // On the first visit the fragment is added under its tag; later visits only show it.
        if (!fragment.isAdded()) {
            transaction.add(R.id.ucvip_portal_vip_main_container_view, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // The commit is skipped when the manager is destroyed or the activity is finishing.
        // commitNowAllowingStateLoss runs synchronously and does not throw after state has been
        // saved.
        if (!fragmentManager.isDestroyed() && mContext != null && mContext.getActivity() != null
                && !mContext.getActivity().isFinishing()) {
            transaction.commitNowAllowingStateLoss();
        }
    }

    public void clearFragments() {
        hideAllFragment();
        mCurrentFragment = null;
    }

    void hideAllFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        // A destroyed manager cannot run transactions, so it returns before beginning one.
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        List<Fragment> fragmentList = fragmentManager.getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment != null && fragment.isAdded()) {
                if (getCurrentFragment() != null) {
                    boolean canContinue = verifyAndHideFragment(transaction, fragmentManager, getCurrentFragment(), "VipFragmentManager hideAllFragment");
                    if (!canContinue) {
                        return;
                    }
                }
            }
        }

        // Committed synchronously, so the hide has taken effect before clearFragments nulls the
        // current fragment.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Preloading applies only to WEBVIEW tabs whose type is not switched off by
     * VipConfigHelper.isCloseTabPreloading.
     */
    public void preLoadNeighbourFragment(final TabVo tabVo) {
        if (tabVo == null) {
            return;
        }
        if (!"WEBVIEW".equals(tabVo.pageType)) {
            return;
        }
        if ("CREDIT_WEBVIEW".equalsIgnoreCase(tabVo.pageType)) {
            return;
        }
        if (VipConfigHelper.isCloseTabPreloading(tabVo.pageType)) {
            McLogUtil.i(TAG, "close preloading tabType = " + tabVo.pageType);
            return;
        }

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        String tag = tabVo.tabId;
        String methodTag = "VipFragmentManager internalPreLoad";
        // A fragment already exists under this tag, so there is nothing to preload.
        if (fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = getFragment(tabVo);

        if (fragment == null) {
            return;
        }

        if (!fragment.isAdded()) {
            transaction.add(R.id.ucvip_portal_vip_main_container_view, fragment, tag);
        }

        // Added and hidden in one transaction, so the page is created without appearing over the
        // current tab.
        boolean canContinue = verifyAndHideFragment(transaction, fragmentManager, fragment, methodTag);

        if (!canContinue) {
            return;
        }

        // The destroyed check comes right before the synchronous commit.
        if (fragmentManager.isDestroyed()) {
            return;
        }
        transaction.commitNowAllowingStateLoss();
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
    }
}
