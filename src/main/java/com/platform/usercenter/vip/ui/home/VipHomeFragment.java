/*
 * Runs the member home screen: a paged card list whose items live in an activity-scoped
 * VipHomeViewModel, plus a toolbar, an optional background image and a script-driven header view
 * taken from the host activity. getHomeData requests pages in order, and currentPageNo, isLoading
 * and isEnd stop requests from overlapping or going past the last page. Cached, fresh and failed
 * results pass through invokeSuccess and updateUi, which replace the list on page 1 and append on
 * later pages. Load-more comes from scrolling or from a list too short to fill the screen.
 * Refreshes come from event-bus messages and from connectivity returning.
 */
package com.platform.usercenter.vip.ui.home;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.member.R;
import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.luajava.lua.RapidLuaCaller;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.Status;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.mctools.ui.CustomToast;
import com.platform.usercenter.monitor.PageMonitorObserver;
import com.platform.usercenter.support.frame.McFrameManager;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.support.widget.MwsLoadingErrorView;
import com.platform.usercenter.support.widget.recyclerview.OnPageScrollListener;
import com.platform.usercenter.tech_support.visit.UcVisitAgent;
import com.platform.usercenter.vip.VipTechnologyTrace;
import com.platform.usercenter.vip.core.base.VipBaseInjectFragment;
import com.platform.usercenter.vip.data.vo.HomeLoadMoreVo;
import com.platform.usercenter.vip.databinding.UcvipPortalVipHomeFragmentBinding;
import com.platform.usercenter.vip.net.entity.home.HomeDataResult;
import com.platform.usercenter.vip.net.entity.home.HomeDataUserInfoDto;
import com.platform.usercenter.vip.ui.home.adapter.VipHomeAdapter;
import com.platform.usercenter.vip.ui.home.observer.FloatGuideDialogObserver;
import com.platform.usercenter.vip.ui.home.observer.HomeTopMenuObserver;
import com.platform.usercenter.vip.ui.home.observer.VipHomeFeatureTaskObserver;
import com.platform.usercenter.vip.ui.home.observer.VipHomeOfflineStoreObserver;
import com.platform.usercenter.vip.ui.main.IHomeContainer;
import com.platform.usercenter.vip.ui.splash.VipMainActivity;
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel;
import com.platform.usercenter.vip.utils.ImageLoaderUtil;
import com.platform.usercenter.vip.utils.VipNetworkUtil;
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod;
import com.platform.usercenter.vip.utils.dynamicui.method.DyMonitorMethod;

import event.EventKeys;

import trace.TraceReporter;

import org.json.JSONObject;

/**
 * 首页fragment
 *
 */
public class VipHomeFragment extends VipBaseInjectFragment {

    public static final String EVENT_LOAD_MORE_DATA = "eventLoadMoreData";
    public static final int SOURCE_REFRESH = 101;
    private static final String VIP_HOME_DATA = "vip_home_data";
    private static final String VIP_IS_SHOW_DATA = "vip_is_show_data";
    private static final String VIP_JS_EVENT = "vip_js_event";
    private static final int DEFAULT_PAGE_NO = 0;
    private static final String TAG = "VipHomeFragment";
    /**
     * Scoped to the host activity, so mHomeLists, which the adapter renders, outlives this
     * fragment's view.
     */
    public VipHomeViewModel viewModel;
    /**
     * Set by the members injector; it must be in place before onCreate, which builds the view
     * model with it.
     */
    public ViewModelProvider.Factory mFactory;
    /**
     * Created on the first page-1 update and dropped in onDestroyView, so scroll callbacks check
     * it for null.
     */
    HomeTopMenuObserver mMenuObserver;
    private MwsLoadingErrorView mErrorView;
    private FloatGuideDialogObserver mFloatGuideDialogObserver;
    private VipHomeFeatureTaskObserver featureTaskObserver;
    private VipHomeOfflineStoreObserver offlineStoreObserver;
    /**
     * Set when a page request starts and cleared on its success or error; getHomeData and
     * loadMoreImp start nothing while it is set.
     */
    private boolean isLoading;

    private UcvipPortalVipHomeFragmentBinding mBinding;
    private VipHomeAdapter mAdapter;
    /**
     * Number of the last page requested, 0 before any, so page 1 is the first page; failures step
     * it back so the same page is asked for again.
     */
    private int currentPageNo = DEFAULT_PAGE_NO;
    /**
     * Set once a result marks the last page; it blocks load-more until a refresh resets it.
     */
    private boolean isEnd = false;
    /**
     * User info from the latest result, passed to page statistics; null until the first data
     * arrives.
     */
    private HomeDataUserInfoDto mUserInfoDto;
    /**
     * True while a background image sits behind the toolbar; passed to the menu observer on each
     * scroll to choose how toolbar alpha follows the offset.
     */
    private boolean mIsTransparentToolbar;
    /**
     * Taken from the host in onCreateView; initRecycleView and invokeSuccess call it without a
     * null check, so the host is expected to be an IHomeContainer.
     */
    private PageMonitorObserver mPageMonitorObserver;
    /**
     * Dynamic header currently attached to the root layout, kept so joinRapidView can remove it
     * when a different view replaces it.
     */
    private View mRapidHeader;

    public static VipHomeFragment newInstance() {
        return new VipHomeFragment();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders.of with the activity returns the same instance across this fragment's
        // view recreations, so loaded cards and LiveData are kept.
        viewModel = ViewModelProviders.of(getActivity(), mFactory).get(VipHomeViewModel.class);
        mFloatGuideDialogObserver = new FloatGuideDialogObserver(this, viewModel);
        // Only the float guide observer is attached to this fragment's lifecycle; the offline
        // store and feature task observers are only constructed with the fragment and view model.
        getLifecycle().addObserver(mFloatGuideDialogObserver);
        offlineStoreObserver = new VipHomeOfflineStoreObserver(this, viewModel);
        featureTaskObserver = new VipHomeFeatureTaskObserver(this, viewModel);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 初始化加载监听
        FragmentActivity activity = getActivity();
        if (activity instanceof IHomeContainer) {
            mPageMonitorObserver = ((IHomeContainer) activity).getPageMonitorObserver();
            mPageMonitorObserver.mLifecycleOwner = this;
        }

        //初始化数据绑定
        long start = System.currentTimeMillis();
        mBinding = UcvipPortalVipHomeFragmentBinding.inflate(inflater, container, false);
        // Logs the inflation time in milliseconds, e.g. a start of 1000 and a current time of 1035
        // logs 35.
        McLogUtil.d(getFragmentTag(), "PageMonitor onCreateView " + (System.currentTimeMillis() - start));

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 网络状态监听
        if (!NetInfoHelper.isConnectNet(McBaseApp.getContext())) {
            // Registered only when offline at view creation; a later network-state message of true
            // reloads from page 1.
            LiveEventBus.get("eventNetworkState")
                    .observe(this, o -> {
                        Boolean isActive = (Boolean) o;
                        if (isActive) {
                            getHomeData(true);
                        }
                    });
        }

        // 监听视图的大小改变
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Tells a VipMainActivity host about a size change only when the view's bounds
            // actually moved, not on every layout pass.
            final FragmentActivity activity1 = getActivity();
            if (activity1 instanceof VipMainActivity) {
                // 大小是否有变化
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    ((VipMainActivity) activity1).onScreenSizeChangeEvent();
                }
            }
        });

        //初始化 相关事件
        initRecycleView();
        // initRecycleView has run by now, so the adapter exists before getHomeData's results write
        // to it; the event observers follow, and then page 1 is requested.
        setPadding();
        initRefreshLiveData();
        //初始化数据
        getHomeData(true);
    }


    private void initRecycleView() {
        // The adapter renders the view model's list directly, so changes to mHomeLists appear
        // after a notify call.
        mAdapter = new VipHomeAdapter(this, viewModel.mHomeLists);
        DefaultItemAnimator animator = new DefaultItemAnimator();

        // Zero change and remove durations make item updates and load-more footer removal take
        // effect at once instead of animating.
        animator.setChangeDuration(0);
        animator.setRemoveDuration(0);
        mBinding.vipHomeFragmentRv.setItemAnimator(animator);
        mBinding.vipHomeFragmentRv.setAdapter(mAdapter);
        mBinding.vipHomeFragmentRv.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // 加载监听
        mPageMonitorObserver.setContentView(mBinding.vipHomeFragmentRv);

        // Scroll offset drives the toolbar alpha, and the load-more callback starts the next page
        // through loadMoreImp.
        mBinding.vipHomeFragmentRv.addOnScrollListener(new OnPageScrollListener() {
            @Override
            public void onVerticalOffset(int verticalOffset) {
                if (mMenuObserver != null) {
                    mMenuObserver.setAlphaByVerticalOffset(verticalOffset, mIsTransparentToolbar);
                }
            }

            @Override
            public void onLoadMore() {
                loadMoreImp();
            }
        });

        // 设置刷新监听
        observeAdapterDataChangeNotify();
    }

    private void setPadding() {
        // When isGridLeast12 holds, children and padding are clipped; otherwise cards may draw
        // into the side padding. The same edge distance pads left and right, with none at top or
        // bottom.
        boolean isLarge = ScreenAdapterUtil.isGridLeast12(getActivity());
        mBinding.vipHomeFragmentRv.setClipChildren(isLarge);
        mBinding.vipHomeFragmentRv.setClipToPadding(isLarge);

        int padding = ScreenAdapterUtil.getScreenEdgeDistance(getActivity(), false);
        mBinding.vipHomeFragmentRv.setPadding(padding, 0, padding, 0);

    }


    private void initRefreshLiveData() {
        // The dynamic home view's script reports it shown once built; the host holds it after
        // that message, so it is joined on the next one.
        LiveEventBus
                .get(DyMonitorMethod.EVENT_VIEW_SHOW, Boolean.class)
                .observeSticky(getViewLifecycleOwner(), shown -> mBinding.getRoot().post(this::joinRapidView));

        // Only SOURCE_REFRESH (101) reloads from page 1; other values, such as the -1 posted in
        // onDestroy, are ignored.
        LiveEventBus
                .get(EventKeys.EVENT_REFRESH, Integer.class)
                .observe(getViewLifecycleOwner(), flag -> {
                    if (flag == SOURCE_REFRESH) {
                        getHomeData(true);
                    }
                });

        LiveEventBus
                .get(EventKeys.EVENT_JS_DATA, Object.class)
                .observe(getViewLifecycleOwner(), object -> {
                    if (object instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) object;
                        if (jsonObject.optJSONObject("data") == null) {
                            return;
                        }
                        jsonObject.optJSONObject("data");
                    }
                });
    }


    private void getHomeData(boolean needRefresh) {
        // Skips while not attached to an activity, or while a request is still running.
        if (!isAdded() || isLoading) {
            return;
        }

        // A refresh rewinds to page 0 and clears isEnd, so the increment below asks for page 1.
        if (needRefresh) {
            currentPageNo = DEFAULT_PAGE_NO;
            isEnd = false;
        }

        // isLoading is cleared by the success and error branches, or when the view is destroyed.
        // Loading emissions, even with cached data, keep further requests blocked.
        isLoading = true;
        // Pre-increment: after a refresh 0 becomes 1; with pages 1 and 2 loaded, it becomes 3.
        int page = ++currentPageNo;
        // The callback reads the currentPageNo field, not page; isLoading keeps any other request
        // from moving it in the meantime.
        viewModel.getHomeData(page).observe(getViewLifecycleOwner(), resource -> {
            if (resource == null) {
                McLogUtil.i(TAG, "getHomeData, resource == null");
                return;
            }
            Status status = resource.status;
            McLogUtil.i(TAG, "getHomeData,currentPageNo: " + currentPageNo + " status: "
                    + status + "  code: " + resource.code + "  message: " + resource.message);
            if (Resource.isSuccessed(status)) {
                if (resource.data != null) {
                    resource.data.isCache = false;
                }

                // Later pages remove the loading-more footer that loadMoreImp added before the
                // request; page 1 instead ends the full-screen loading view if one was shown.
                if (currentPageNo != DEFAULT_PAGE_NO + 1) {
                    mAdapter.removeLoadMore();
                } else {
                    endFrameLoadIfNeed(false);
                }

                invokeSuccess(resource);
                //已是最后一页，显示没有更多
                if (resource.data != null && resource.data.isEnd) {
                    isEnd = true;
                    mAdapter.addLoadMore(new HomeLoadMoreVo(HomeLoadMoreVo.TYPE_NO_MORE));
                }
                // Cleared before checkScrollEndLoadMore so that, if the list end is still on
                // screen, the next page can start at once.
                isLoading = false;
                if (resource.data != null) {
                    checkScrollEndLoadMore();
                }
            } else if (Resource.isLoading(status)) {
                // Cached data is shown marked isCache, which keeps updateUi from loading offline
                // stores, and isLoading stays set until the real result arrives. Without data,
                // only page 1 shows the full-screen loading view.
                if (resource.data != null) {
                    resource.data.isCache = true;
                    invokeSuccess(resource);
                } else {
                    if (currentPageNo == DEFAULT_PAGE_NO + 1) {
                        showFrameLoad();
                    }
                }
            } else if (Resource.isError(status)) {
                // Page 1 ends the loading view with the network-error animation. Stepping the page
                // back makes the next attempt repeat it: a failure on page 3 leaves 2, so
                // load-more asks for 3 again.
                if (currentPageNo == DEFAULT_PAGE_NO + 1) {
                    endFrameLoadIfNeed(true);
                }

                // 当前页数 -1
                currentPageNo--;
                // Connectivity is checked at the moment of failure, to choose between the
                // load-failed and no-network toasts.
                if (NetInfoHelper.isConnectNet(McBaseApp.getContext())) {
                    CustomToast.showToast(requireContext(), R.string.ucvip_portal_loading_failed);
                } else {
                    CustomToast.showToast(McBaseApp.getContext(), R.string.no_network_connect_str);
                }
                // 技术埋点监控
                if (VipNetworkUtil.isNotNetworkError(resource.code)) {
                    // Only codes that VipNetworkUtil does not class as network errors are
                    // reported; when the server gave no message, a fallback carrying the code is
                    // used.
                    String message = resource.message;
                    if (TextUtils.isEmpty(message)) {
                        message = "get home data unknow error, error code is " + resource.code;
                    }
                    TraceReporter.report(VipTechnologyTrace.bizMonitorHome("api/client/v8.34/operating-resource-list", message));
                }
                isLoading = false;
            }
        });
    }

    //检查滑动的过程中是不是要自动加载更多;如果停留在了屏幕的最底部,则自动加载更多;
    private void checkScrollEndLoadMore() {
        if (mBinding == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mBinding.vipHomeFragmentRv.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // A last visible position at or past the final index means the list end is on screen, e.g.
        // 5 items with position 4 visible; this also fires when page 1 is too short to fill the
        // screen.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        //当前界面最后显示的item的角标
        if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
            loadMoreImp();
        }
    }

    private void loadMoreImp() {
        if (isEnd || isLoading) {
            return;
        }
        // The footer is added first so that a successful later page can remove it before
        // appending.
        mAdapter.addLoadMore(new HomeLoadMoreVo(HomeLoadMoreVo.TYPE_LOADING_MORE));
        getHomeData(false);
    }

    private void invokeSuccess(Resource<HomeDataResult> result) {
        // Data is marked ready for the page monitor even on a null result, which is then handled
        // as a failed load.
        mPageMonitorObserver.setDataPrepared();
        HomeDataResult data = result.data;
        // loadError steps currentPageNo back, so a success with no data is retried like an error.
        if (data == null) {
            loadError();
            McLogUtil.w(TAG, "getHomeData, data == null");
            return;
        }
        // Exceptions from updateUi are logged and swallowed, so a bad card list does not crash the
        // result observer.
        try {
            updateUi(data);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    private void updateUi(HomeDataResult data) {
        // Page 1, fresh or cached, replaces the list, and later pages append, so a cached page 1
        // is overwritten when the network result arrives.
        if (currentPageNo == DEFAULT_PAGE_NO + 1) {
            viewModel.mHomeLists.clear();
        }
        McLogUtil.i(TAG, "updateUi size=" + data.dtoCardList.size());
        mUserInfoDto = data.userInfo;
        viewModel.mHomeLists.addAll(data.dtoCardList);
        // A full notify is used because the list may just have been cleared.
        mAdapter.notifyDataSetChanged();

        // Setup for page 1 only: attach the dynamic header, build the toolbar once per view and
        // choose the toolbar style from the background image.
        if (currentPageNo == DEFAULT_PAGE_NO + 1) {
            joinRapidView();
            // 导航栏
            if (mMenuObserver == null) {
                mMenuObserver = new HomeTopMenuObserver(this, mBinding.ucvipPortalVsToolbar);
            }
            mMenuObserver.setToolbarMenu(data.topMenuDto);
            if (!TextUtils.isEmpty(data.backgroundImgUrl)) {
                // With a background image, the toolbar starts fully transparent over it; without
                // one, it is opaque and the image view is hidden.
                mIsTransparentToolbar = true;
                mMenuObserver.setAlpha(0f);
                mBinding.vipHomeDeviceBg.setVisibility(View.VISIBLE);
                ImageLoaderUtil.Companion.loadImageView(mBinding.vipHomeDeviceBg, data.backgroundImgUrl, 0);
            } else {
                mIsTransparentToolbar = false;
                mMenuObserver.setAlpha(1f);
                mBinding.vipHomeDeviceBg.setVisibility(View.GONE);
            }
        }

        // Cached emissions skip this, so offline stores load only for network results.
        if (!data.isCache) {
            // 更新下线门店
            offlineStoreObserver.loadOfflineStore();
        }
    }


    /**
     * Hands a value to the host's dynamic view under key, then runs its script function
     * functionName. Does nothing while the host has no dynamic view.
     */
    public void updateData(String key, Var value, String functionName) {
        IRapidView rapidView = getRapidView();
        if (rapidView == null || rapidView.getParser() == null) {
            return;
        }
        // The binder is updated before the call, so the script function sees the new value.
        rapidView.getParser().getBinder().update(key, value);
        RapidLuaCaller.getInstance().call(rapidView.getParser().getLuaEnvironment().getGlobals(), functionName);
    }

    @Nullable
    private IRapidView getRapidView() {
        FragmentActivity activity = getActivity();
        return activity instanceof IHomeContainer ? ((IHomeContainer) activity).getRapidView() : null;
    }

    /**
     * Shows the host's dynamic view (built from the "vip_home_fragment" style) at the top of the
     * page, between the top bar and the card list, once the host has built it.
     */
    private void joinRapidView() {
        IRapidView rapidView = getRapidView();
        View view = rapidView == null ? null : rapidView.getView();
        // Skips when there is no binding, no dynamic view yet, or the view is already a child of
        // this root, so repeated calls from the sticky event and page-1 updates add it only once.
        if (mBinding == null || view == null || view.getParent() == mBinding.getRoot()) {
            return;
        }
        // A newer dynamic view replaces the one shown before.
        mBinding.getRoot().removeView(mRapidHeader);
        mRapidHeader = view;
        // An Android view can have only one parent, so it is detached from any previous container
        // before being added here.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The list's constraint below refers to this view by id, so it needs one.
        if (view.getId() == View.NO_ID) {
            view.setId(View.generateViewId());
        }
        // Width 0 with start and end bound to the parent stretches the view across the layout
        // under the toolbar; the list is then constrained to its bottom.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToBottom = R.id.ucvip_portal_vs_toolbar;
        mBinding.getRoot().addView(view, params);
        ((ConstraintLayout.LayoutParams) mBinding.vipHomeFragmentRv.getLayoutParams()).topToBottom = view.getId();
    }

    private void loadError() {
        // Stepped back like an error, so the page that returned no data is requested again.
        currentPageNo--;
        CustomToast.showToast(requireContext(), R.string.ucvip_portal_loading_failed);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visit tracking, the page statistic and the float guide run only when the fragment is
        // shown again, not when it is hidden.
        if (!hidden) {
            UcVisitAgent.getInstance().onResumeFragment(this);
            DyBuryingPointMethod.homeStatisticMap("index", "page", "", mUserInfoDto, null, "");
            mFloatGuideDialogObserver.showFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the same page statistic as onHiddenChanged on each resume; mUserInfoDto is null
        // before the first result.
        DyBuryingPointMethod.homeStatisticMap("index", "page", "",
                mUserInfoDto, null, "");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void showFrameLoad() {
        if (mErrorView == null) {
            // The loading stub is inflated once, on the first page-1 load with nothing to show; a
            // "native_home" frame fragment, when one exists, is handed to it as custom loading
            // content.
            mErrorView = (MwsLoadingErrorView) mBinding.ucvipPortalVsHomeLoading.inflate();
            Fragment fragment = McFrameManager.getFragment("native_home");
            if (fragment != null) {
                mErrorView.setCustomLoadingFragment(fragment, this);
            }
        }
        mErrorView.startLoading();
    }

    /**
     * 停止正在耗时的动作,显示错误页面
     *
     * @param isError true,结束时伴随错误页面
     */
    private void endFrameLoadIfNeed(boolean isError) {
        // There is nothing to end when showFrameLoad never ran, e.g. when cached data arrived
        // first.
        if (mErrorView == null) {
            return;
        }

        if (!isError) {
            mErrorView.endLoading();
        } else {
            mErrorView.endLoading(MwsLoadingErrorView.AnimaType.ERROR_NET, "");
        }

    }


    @SuppressLint("NotifyDataSetChanged")
    private void observeAdapterDataChangeNotify() {
        // Change indexes beyond the current list size are ignored, so an index left over from
        // before a refresh notifies no missing row.
        viewModel.mDataItemChangeLiveData.observe(getViewLifecycleOwner(), changeIndex -> {
            if (mAdapter != null && changeIndex < viewModel.mHomeLists.size()) {
                mAdapter.notifyItemChanged(changeIndex);
            }

        });
        viewModel.mDataItemNotifyLiveData.observe(getViewLifecycleOwner(), isNotify -> {
            if (mAdapter != null && isNotify) {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The running request's observer and the toolbar both belong to the destroyed view.
        isLoading = false;
        mMenuObserver = null;
    }

    @Override
    public void onDestroy() {
        // Posts -1 on the refresh channel as the fragment is destroyed; -1 never equals
        // SOURCE_REFRESH, so it triggers no reload here.
        LiveEventBus.get(EventKeys.EVENT_REFRESH, Integer.class).post(-1);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Padding depends on the screen layout, so it is recomputed and every card is rebound
        // after a configuration change.
        setPadding();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
