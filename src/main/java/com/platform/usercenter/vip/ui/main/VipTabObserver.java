/*
 * Builds a TabLayout from the tab list that VipMainViewModel supplies, and switches the fragment's
 * content when a tab is selected. The constructor registers the observer with the fragment
 * lifecycle, reads the saved tab id and calls init, which starts observing the tab list. Each
 * emission either rebuilds every tab (initTabByData), reloads only the icons (changeAllTabStyle)
 * or is ignored. handleParam picks the first tab to select; selections pass from the tab listener
 * to showFragmentByTab, which hands the TabVo to VipFragmentObserver and plays a slide animation.
 * mSelectedIndex is the shared record of the current tab and is saved on destroy and in the saved
 * state.
 */
package com.platform.usercenter.vip.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.heytap.member.R;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mws.view.observer.MwsBaseObserver;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.util.McSpHelper;
import com.platform.usercenter.vip.VipMainPageTrace;
import com.platform.usercenter.vip.data.enums.TabType;
import com.platform.usercenter.vip.data.vo.TabVo;
import com.platform.usercenter.vip.ui.NetworkStateMonitor;
import com.platform.usercenter.vip.ui.viewmodel.VipMainViewModel;
import com.platform.usercenter.vip.ui.widget.VipTabView;
import com.platform.usercenter.vip.utils.DeviceIdUtil;
import com.platform.usercenter.vip.utils.PreRequestHelper;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class VipTabObserver extends MwsBaseObserver {
    /**
     * Bundle key written by onSaveInstanceState and read back in the constructor.
     */
    public static final String LAST_TAB_ID = "LAST_TAB_ID";
    private static final String TAG = "VipTabObserver";
    private final Context mContext;

    private final Fragment mFragment;
    private final TabLayout mTabLayout;
    /**
     * Index into mTabVoList of the current tab, set from the tab's position. This only matches the
     * list because initTabByData adds one tab per TabVo in list order.
     */
    private int mSelectedIndex = 0;

    // tab列表
    private List<TabVo> mTabVoList;
    private final VipMainViewModel mMainViewModel;
    private final Bundle mIntentBundle;
    private final VipFragmentObserver mVipFragmentObserver;
    /**
     * Second choice in handleParam, after the intent's KEY_TAB_ID.
     */
    private String mTabIdFromSaveState;
    /**
     * Tab to select on the next rebuild. handleParam sets it, and setTabVoList also sets it so the
     * current tab survives a rebuild.
     */
    private String mDefaultSelectedTabId;
    /**
     * Created only when the device is offline at construction.
     */
    private NetworkStateMonitor mNetworkStateMonitor;

    // 第一个tab不需要动画
    private boolean isFirstTabNoAnima = true;
    /**
     * Lets performClickStatistic skip the first selection, so the automatic initial selection is
     * not uploaded as a click.
     */
    private boolean isFirstShow = true;
    /**
     * initTabByData can run many times, but only one OnTabSelectedListener may be added.
     */
    private boolean mTabListenerAdded = false;

    /**
     * Assigned by VipTabObserver_MembersInjector.injectMFactory.
     */
    ViewModelProvider.Factory mFactory;

    public VipTabObserver(@NonNull Fragment fragment, TabLayout tabLayout, @Nullable Bundle savedInstanceState,
                          Bundle arguments, VipMainViewModel baseViewModel) {
        mContext = fragment.getContext();
        mFragment = fragment;
        mMainViewModel = baseViewModel;
        mTabLayout = tabLayout;
        mIntentBundle = arguments;
        // savedInstanceState is null on a first start; in that case mTabIdFromSaveState stays null
        // and filterTabId maps it to "".
        if (savedInstanceState != null) {
            mTabIdFromSaveState = savedInstanceState.getString(LAST_TAB_ID);
        }
        mVipFragmentObserver = new VipFragmentObserver(fragment);
        // Registration is what makes onDestroy run.
        fragment.getLifecycle().addObserver(this);
        // Called last because initEvent and getTabVoList use the fields set above.
        init();
    }

    @SuppressLint("RestrictedApi")
    private void addDrawableState(AnimatedStateListDrawableCompat animatedStateListDrawableCompat, int[] state,
                                  @NonNull Bitmap bitmap) {
        BitmapDrawable drawableSelected = new BitmapDrawable(mContext.getResources(), bitmap);
        animatedStateListDrawableCompat.addState(state, drawableSelected);

    }

    // 更新所有tab的图标
    private void changeAllTabStyle() {
        // Assumes the tab count equals mTabVoList's size; getTabVoList only calls this after
        // compareTabStyle has checked the sizes.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            setTabIcon((VipTabView) (mTabLayout.getTabAt(i).getCustomView()), mTabVoList.get(i));
        }
    }

    // 比较新老list,是否发生变化
    private boolean compareList(List<TabVo> tabVOS) {
        if ((tabVOS == null || tabVOS.size() == 0)) {
            return false;
        }
        if (mTabVoList == null || mTabVoList.size() == 0) {
            return true;
        }
        if (mTabVoList.size() != tabVOS.size()) {
            return true;
        }
        return !mTabVoList.get(0).tabName.equals(tabVOS.get(0).tabName);
    }

    // 比较tab样式是否变
    private boolean compareTabStyle(List<TabVo> tabVOS) {
        if (tabVOS.size() != mTabLayout.getTabCount()) {
            return false;
        }
        TabLayout.Tab tabAt = mTabLayout.getTabAt(0);
        if (tabAt != null) {
            VipTabView customView1 = (VipTabView) tabAt.getCustomView();
            if (customView1 != null) {
                return !customView1.isCloudPic();
            }
        }
        return false;
    }

    // 筛选当前的tabId是否存在
    private String filterTabId(String tabId) {
        if (mTabVoList == null || mTabVoList.size() == 0) {
            return "";
        }
        if (StringUtil.isEmpty(tabId)) {
            return "";
        }
        for (TabVo vo : mTabVoList) {
            if (tabId.equals(vo.getTabId())) {
                return tabId;
            }
        }
        if (TabType.isNativeType(tabId)) {
            for (TabVo tabVo : mTabVoList) {
                if (tabId.equals(tabVo.pageType)) {
                    return tabVo.getTabId();
                }
            }
        }
        return "";
    }

    /**
     * Builds a state drawable in which the unselected bitmap appears only when focused, selected,
     * pressed and activated are all off. Every other listed combination shows the selected bitmap.
     * Entries are matched in the order they are added, so the most specific sets come first.
     */
    private AnimatedStateListDrawableCompat getDrawableCompat(Bitmap unselectedBitmap, Bitmap selectedBitmap) {
        AnimatedStateListDrawableCompat animatedStateListDrawableCompat = new AnimatedStateListDrawableCompat();
        addDrawableState(animatedStateListDrawableCompat, new int[]{
            - android.R.attr.state_focused,
            - android.R.attr.state_selected,
            - android.R.attr.state_pressed,
            - android.R.attr.state_activated}, unselectedBitmap);

        addDrawableState(animatedStateListDrawableCompat, new int[]{
            - android.R.attr.state_focused,
            android.R.attr.state_selected,
            - android.R.attr.state_pressed,
            - android.R.attr.state_activated}, selectedBitmap);

        addDrawableState(animatedStateListDrawableCompat, new int[]{
            android.R.attr.state_focused,
            - android.R.attr.state_selected,
            - android.R.attr.state_pressed,
            - android.R.attr.state_activated}, selectedBitmap);

        addDrawableState(animatedStateListDrawableCompat, new int[]{
            android.R.attr.state_focused,
            android.R.attr.state_selected,
            - android.R.attr.state_pressed,
            - android.R.attr.state_activated}, selectedBitmap);

        addDrawableState(animatedStateListDrawableCompat, new int[]{
            android.R.attr.state_selected,
            android.R.attr.state_pressed,
            - android.R.attr.state_activated}, selectedBitmap);

        addDrawableState(animatedStateListDrawableCompat, new int[]{
            android.R.attr.state_pressed,
            - android.R.attr.state_activated}, selectedBitmap);

        addDrawableState(animatedStateListDrawableCompat, new int[]{
            android.R.attr.state_selected,
            - android.R.attr.state_activated}, selectedBitmap);
        return animatedStateListDrawableCompat;
    }

    private void init() {
        // Network monitoring is set up before the first fetch.
        initEvent();
        getTabVoList();

        // 设置每个tab的间距
        LinearLayout ll = (LinearLayout) mTabLayout.getChildAt(0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll.getLayoutParams();
        int margin = mTabLayout.getResources().getDimensionPixelSize(R.dimen.ucvip_portal_tab_margin_left_right);
        layoutParams.setMargins(margin, layoutParams.topMargin, margin, layoutParams.bottomMargin);

        // Gives the strip a wrap-content width and the fixed tab height.
        ll.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            McBaseApp.getContext().getResources().getDimensionPixelSize(R.dimen.ucvip_portal_tab_height)));
    }

    @SuppressLint("RestrictedApi")
    private void initEvent() {
        // Only when the device is offline at start does this watch for connectivity, so the tab
        // list can be fetched again once the network returns.
        if (!NetInfoHelper.isConnectNet(McBaseApp.getContext())) {
            mNetworkStateMonitor = new NetworkStateMonitor(mFragment);
            mNetworkStateMonitor.registerNetwork();
            // getViewLifecycleOwner requires the fragment's view to exist when the observer is
            // constructed.
            LiveEventBus.get("eventNetworkState").observe(mFragment.getViewLifecycleOwner(), o -> {
                if ((Boolean) o) {
                    // Refetches only while the list holds exactly one tab; a larger list is kept
                    // as it is.
                    if (mTabVoList != null && mTabVoList.size() == 1) {
                        getTabVoList();
                    }
                }
            });
        }
    }

    @SuppressLint("RestrictedApi")
    private void initTabByData() {
        McLogUtil.d(TAG, "PageMonitor initTabByData start");

        // 清空之前tab
        if (mTabLayout.getTabCount() != 0) {
            mTabLayout.removeAllTabs();
        }

        McLogUtil.d(TAG, "initTabByData start 1");
        if (!mTabListenerAdded) {
            // The listener is added before any tab, so the selectTab calls below reach
            // onTabSelected and show the content.
            addTabListener();
            mTabListenerAdded = true;
        }
        boolean setSelectTabFlag = false;
        for (TabVo tabVo : mTabVoList) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // 自定义tab布局
            VipTabView vipTabView = new VipTabView(mContext);
            // Makes the fragment the view-tree lifecycle owner for anything inside the tab view
            // that looks one up.
            ViewTreeLifecycleOwner.set(vipTabView, mFragment);
            tab.setCustomView(vipTabView);
            vipTabView.setData(tabVo);
            setTabIcon(vipTabView, tabVo);

            // Adding with false stops TabLayout from auto-selecting the first tab; selection is
            // made explicitly.
            mTabLayout.addTab(tab, false);
            tab.setText(tabVo.tabName);
            // 选中默认tab
            if (mDefaultSelectedTabId != null && mDefaultSelectedTabId.equals(tabVo.getTabId())) {
                // Set before selectTab so showFragmentByTab skips the slide animation for this
                // initial selection.
                isFirstTabNoAnima = true;
                mTabLayout.selectTab(tab);
                setSelectTabFlag = true;
            }
        }
        McLogUtil.d(TAG, "PageMonitor initTabByData end");
        // Falls back to index 0 when no tab matched the default id.
        if (!setSelectTabFlag) {
            isFirstTabNoAnima = true;
            TabLayout.Tab tab = mTabLayout.getTabAt(0);
            mTabLayout.selectTab(tab);
        }
        LinearLayout parent = (LinearLayout) mTabLayout.getChildAt(0);
        // Each child of the strip is one tab's view; each gets 1 px padding on the left and right.
        for (int i = 0; i < parent.getChildCount(); i++) {
            LinearLayout child = (LinearLayout) parent.getChildAt(i);
            child.setPadding(1, 0, 1, 0);
        }
    }

    private void performClickStatistic(int index, VipTabView tabView) {
        if (isFirstShow) {
            isFirstShow = false;
            return;
        }
        performClickStatisticInner(index, tabView);
    }

    private void performClickStatisticInner(int index, VipTabView tabView) {
        TabVo tabVo = mTabVoList.get(index);
        // The red-dot flag is "1" only when the dot is visible and the tab has a non-empty tabId.
        boolean isShowRedNode = tabView != null && tabView.redDotView != null
            && tabView.redDotView.getVisibility() == View.VISIBLE;
        boolean isShowMessageRedDot = isShowRedNode && !StringUtil.isEmpty(tabVo.tabId);
        AutoTrace.Companion.get()
            .upload(VipMainPageTrace.tabClick(tabVo.tabId, isShowMessageRedDot ? "1" : "0"));
    }

    /**
     * 设置tab图标
     */
    @SuppressLint("RestrictedApi")
    @WorkerThread
    private void setTabIcon(final VipTabView vipTabView, final TabVo tabVo) {
        // A tab without a custom view gets no icon.
        if (vipTabView == null) {
            return;
        }

        // 没有本地图标，先使用默认图标
        if (StringUtil.isEmpty(tabVo.getImgUnSelectedFilePath())) {
            int drawableId = tabVo.drawableId;
            // A drawableId of 0 means no bundled resource, so the image is left unchanged.
            if (drawableId != 0) {
                vipTabView.ivTab.setImageResource(drawableId);
            }
        }
        // The Glide loads block, so they run on the disk IO executor. On any exception the view's
        // bitmaps are cleared on the main thread.
        AppExecutors.getInstance().diskIO().execute(() -> {
            try {
                setTabIconInner(tabVo, vipTabView);
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
                AppExecutors.getInstance().mainThread().execute(() -> vipTabView.setBitmap(null, null));
            }
        });
    }

    /**
     * Each Glide submit().get() blocks until its bitmap is ready, so this must not run on the main
     * thread. getDarkLightStatus chooses between the day and night path pairs.
     */
    private void setTabIconInner(TabVo tabVo, VipTabView vipTabView) throws ExecutionException, InterruptedException {
        Bitmap unselectedBitmap;
        Bitmap selectedBitmap;
        if (McDisplayUtil.getDarkLightStatus(McBaseApp.getContext())) {// 白天模式
            unselectedBitmap = Glide.with(mContext)
                .asBitmap()
                .load(tabVo.getImgUnSelectedFilePath())
                .submit()
                .get();
            selectedBitmap = Glide.with(mContext)
                .asBitmap()
                .load(tabVo.getImgSelectedFilePath())
                .submit()
                .get();
        } else {// 黑夜模式
            unselectedBitmap = Glide.with(mContext)
                .asBitmap()
                .load(tabVo.getImgUnSelectedNightFilePath())
                .submit()
                .get();
            selectedBitmap = Glide.with(mContext)
                .asBitmap()
                .load(tabVo.getImgSelectedNightFilePath())
                .submit()
                .get();
        }
        // Effectively final copies for the lambda below.
        Bitmap unselectedBitmapFinal = unselectedBitmap;
        Bitmap selectedBitmapFinal = selectedBitmap;
        // View changes are posted back to the main thread.
        AppExecutors.getInstance()
            .mainThread()
            .execute(() -> vipTabView.setBitmap(unselectedBitmapFinal, selectedBitmapFinal));
    }

    private void setTabVoList(List<TabVo> tabVOS) {
        // Keeps the current tab across a rebuild. With an old list [A,B,C] and mSelectedIndex 2,
        // the default becomes C's id, and initTabByData reselects C if it still exists, otherwise
        // the first tab. An old list of one tab keeps nothing.
        if (mTabVoList != null && mTabVoList.size() > 1) {
            // 说明之前选中了item
            if (tabVOS != null) {
                mDefaultSelectedTabId = mTabVoList.get(mSelectedIndex).tabId;
            }
        }
        this.mTabVoList = tabVOS;
    }

    /**
     * Order of preference: intent KEY_TAB_ID, then the saved state id, then the stored last id
     * (quick start only). Each goes through filterTabId, so mTabVoList must already be set. Only
     * getTabVoList calls this, and only when the first tab list arrives.
     */
    public void handleParam() {
        // Any exception is logged and keeps whatever default was resolved so far.
        try {
            if (mIntentBundle != null && mIntentBundle.containsKey("KEY_TAB_ID")) {
                mDefaultSelectedTabId = filterTabId(mIntentBundle.getString("KEY_TAB_ID"));
            }
            // Falls through only when the intent gave no id or an id that is not in the list.
            if (StringUtil.isEmpty(mDefaultSelectedTabId)) {
                mDefaultSelectedTabId = filterTabId(mTabIdFromSaveState);
            }
            if (StringUtil.isEmpty(mDefaultSelectedTabId)) {
                if (mMainViewModel.isQuickStart()) {
                    String tabId = McSpHelper.getStore(McBaseApp.getContext()).getString("KEY_LAST_SELECTED_TAB_ID", "");
                    if (!TextUtils.isEmpty(tabId)) {
                        mDefaultSelectedTabId = filterTabId(tabId);
                    }
                }
            }
            McLogUtil.d(TAG, "handleParam " + mDefaultSelectedTabId);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // The size check guards the index before the current tab id is stored for quick start.
        if (mTabVoList != null && mTabVoList.size() > mSelectedIndex) {
            mMainViewModel.saveQuickStart(mTabVoList.get(mSelectedIndex).tabId);
        }
        // Resets the index after it has been saved.
        clearTabSelected();
    }

    // 根据不同的tab显示不同的内容
    public void showFragmentByTab(int index, int lastSelectedIndex) {
        // Selection can arrive before a list is set, and then nothing is shown.
        if (mTabVoList == null || mTabVoList.size() == 0) {
            return;
        }
        TabVo tabVo = mTabVoList.get(index);
        mVipFragmentObserver.changeTab(tabVo);
        PreRequestHelper.preRequest(tabVo.link);
        // Staying on the first tab needs no animation.
        if (index == 0 && lastSelectedIndex == 0) {
            return;
        }
        // A one-shot skip set by initTabByData.
        if (isFirstTabNoAnima) {
            isFirstTabNoAnima = false;
            return;
        }
        boolean flag;
        // In LTR, moving to a lower index slides left to right; RTL reverses this. For example,
        // LTR from 2 to 0 gives 0 < 2, so left_to_right is used.
        if (DeviceIdUtil.isRtl()) {
            flag = index > lastSelectedIndex;
        } else {
            flag = index < lastSelectedIndex;
        }
        int resId = flag ? R.anim.ucvip_portal_tab_left_to_right : R.anim.ucvip_portal_tab_right_to_left;
        // Assumes the fragment's view exists and contains the container view.
        mFragment.getView()
            .findViewById(R.id.ucvip_portal_vip_main_container_view)
            .startAnimation(AnimationUtils.loadAnimation(mFragment.getActivity(), resId));
    }

    private void addTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                McLogUtil.d(TAG, "onTabSelected start" + tab.getText());
                // Saves the previous index before it is overwritten, so the animation knows its
                // direction.
                int lastSelectedIndex = mSelectedIndex;
                mSelectedIndex = tab.getPosition();
                VipTabView tabView = (VipTabView) tab.getCustomView();
                if (tabView != null) {
                    tabView.setSelected(true);
                }
                McLogUtil.d(TAG, "onTabSelected showFragmentByTab start" + tab.getText());
                showFragmentByTab(tab.getPosition(), lastSelectedIndex);
                McLogUtil.d(TAG, "onTabSelected end" + tab.getText());
                // Statistics run after the content switch, with the new index.
                performClickStatistic(mSelectedIndex, tabView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                VipTabView tabView = (VipTabView) tab.getCustomView();
                if (tabView != null) {
                    tabView.setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Only the index is reset; the tabs and list are kept.
     */
    public void clearTabSelected() {
        mSelectedIndex = 0;
    }

    public void getTabVoList() {
        // Observed with the fragment as owner. Loading builds tabs only from the first non-empty
        // data. Success rebuilds when compareList says so, or otherwise reloads only the icons.
        // Error data is used only when there are no tabs yet.
        mMainViewModel.getTabVoList(mFragment).observe(mFragment, resource -> {
            if (Resource.isLoading(resource.status)) {
                if (mTabVoList == null && resource.data != null && !resource.data.isEmpty()) {
                    setTabVoList(resource.data);
                    handleParam();
                    initTabByData();
                }
            } else if (Resource.isSuccessed(resource.status)) {
                if (compareList(resource.data)) {
                    // 和老的数据比较，需要重新画
                    boolean isFirstList = mTabVoList == null || mTabVoList.isEmpty();
                    setTabVoList(resource.data);
                    if (isFirstList) {
                        handleParam();
                    }
                    initTabByData();
                    return;
                }
                // tab data没变化,但图标变了,需要更换
                if (compareTabStyle(resource.data)) {
                    // The tabs are not rebuilt, so the list is swapped directly without capturing
                    // the selection.
                    mTabVoList = resource.data;
                    changeAllTabStyle();
                }
            } else if (Resource.isError(resource.status)) {
                if (resource.data == null || resource.data.isEmpty()) {
                    return;
                }
                if (mTabVoList != null && !mTabVoList.isEmpty()) {
                    return;
                }
                setTabVoList(resource.data);
                handleParam();
                initTabByData();
            }
        });
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The size check guards the index; the constructor reads this value back on recreation.
        if (mTabVoList != null && mTabVoList.size() > mSelectedIndex) {
            outState.putString(LAST_TAB_ID, mTabVoList.get(mSelectedIndex).tabId);
        }
    }
}
