/*
 * Shows the member "mine" page as a child fragment. It loads service cards through
 * VipMineViewModel, shows them in a recycler view with one footer row added, and switches between
 * a loading/error view and the list depending on each result. The list reloads in several cases:
 * when the view is created, on resume while visible, when the fragment is unhidden, on reconnect,
 * on an error-view click and on a CTA mode change. Once the cross-domain check reports false, it
 * also fetches float and pop-up guide data, then inserts a dynamically built view or shows a
 * dialog. mMineLists is the one list shared by the adapter, the toolbar menu and the empty-state
 * checks, and it is rebuilt only in updateUi.
 */
package com.platform.usercenter.vip.ui.mine;

import trace.TraceReporter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.member.R;
import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.assist.utils.HandlerUtils;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.instance.LinearLayoutParams;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.framework.RapidLoader;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.mctools.ui.CustomToast;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.monitor.PageMonitorObserver;
import com.platform.usercenter.support.frame.McFrameManager;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.support.util.FlexibleActivityUtil;
import com.platform.usercenter.support.util.McScreenCompatUtil;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.support.util.TranslucentBarUtil;
import com.platform.usercenter.support.widget.MwsLoadingErrorView;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.core.base.VipBaseInjectFragment;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.net.params.MineServiceParam;
import com.platform.usercenter.vip.repository.viewmodel.VipMineViewModel;
import com.platform.usercenter.vip.ui.home.dialog.DynamicPopDialog;
import com.platform.usercenter.vip.ui.main.VipMainFragment;
import com.platform.usercenter.vip.ui.mine.adapter.VipMineListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将我的页面独立封装为一个子模块
 */
@VisitPage(desc = "首页中的我的页面", pid = "vip_main_mine_fragment")
public class VipMineFragment extends VipBaseInjectFragment {
    private static final String TAG = "VipMineFragment";
    /**
     * Filled in by VipMineFragment_MembersInjector. initModel passes it to ViewModelProviders, so
     * it has to be set before onViewCreated runs.
     */
    @Inject
    ViewModelProvider.Factory mFactory;
    private COUIRecyclerView mMineRecycleView;
    private VipMineViewModel mMineViewModel;
    private VipMineListAdapter<MineListVo.MineBean> mAdapter;
    /**
     * Backing list for the adapter. Its emptiness decides whether the loading view appears and
     * whether an error hides the list, so rows already shown stay on screen after a failed
     * refresh.
     */
    private final List<MineListVo.MineBean> mMineLists = new ArrayList<>();
    private ImageView mSettingsIv;
    private ImageView mMenuIv;
    private View mLineView;

    private LinearLayout mLayoutStart;
    private PageMonitorObserver mPageMonitorObserver;
    private LinearLayout mLayoutEnd;
    private MwsLoadingErrorView mNoNetworkView;
    private View mView;
    /**
     * Kept so onDestroy can unregister it. initEvent registers it with observeForever, which is
     * not tied to any lifecycle.
     */
    private Observer mLoginObserver;

    @SuppressLint("InflateParams")
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout attributes are not resolved against
        // container; the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.ucvip_portal_vip_fragment_mine, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it already exists when initRecycleView hands it the content view,
        // and when refreshMineListData marks the data as prepared.
        mPageMonitorObserver = new PageMonitorObserver(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. initModel must come before refreshMineListData, and initView before
        // initEvent and the refresh, because those use mMineViewModel, mNoNetworkView and
        // mMineRecycleView.
        initModel();
        mView = view;
        initView(view);
        initEvent();
        refreshMineListData();
        // Float and pop-up guides are requested only when the check reports false. A cross-domain
        // user gets the provider's prompt instead, and a missing provider counts as false.
        recognizeCrossUser().observe(this, isCrossDomain -> {
            if (!isCrossDomain) {
                getFloatAndDialog();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment does not run onResume, so the list is reloaded here when
        // the tab becomes visible again.
        if (!hidden) {
            refreshMineListData();
        }
        TranslucentBarUtil.toStatusbarDark(requireActivity().getWindow(), getContext());
        // 取消列表上可能未结束的触摸事件
        if (mMineRecycleView != null) {
            // Down time and event time are both now; the zero coordinates and meta state do not
            // matter for a cancel.
            long now = SystemClock.uptimeMillis();
            MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
            mMineRecycleView.dispatchTouchEvent(cancelEvent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is false while hidden, so a hidden tab skips the reload here and
        // onHiddenChanged covers it when shown. The LiveData returned by recognizeCrossUser is not
        // observed; the call is made for its prompt and parent-tab refresh.
        if (isVisible()) {
            recognizeCrossUser();
            refreshMineListData();
        }
        // Tab 切换到我的页面
        TraceReporter.report(VipMinePageTrace.myShowMap("my_page", ""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Observers registered with observe(this) are removed with the lifecycle; only the
        // observeForever one needs explicit removal.
        if (mLoginObserver != null) {
            LiveEventBus.get("usercenter_account_login_event", Boolean.class).removeObserver(mLoginObserver);
        }
    }

    private void initRecycleView() {
        // The adapter is given the same list instance that updateUi later fills.
        mAdapter = new VipMineListAdapter<>(this, mMineLists);
        mMineRecycleView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mMineRecycleView.setLayoutManager(linearLayoutManager);
        // Children and padding are clipped only on large screens; elsewhere content may draw into
        // the side padding set by setRvPadding.
        boolean isLargeScreen = McScreenCompatUtil.isLargeScreen(getActivity());
        mMineRecycleView.setClipChildren(isLargeScreen);
        mMineRecycleView.setClipToPadding(isLargeScreen);
        //监听recycleView展示数据后内容
        mPageMonitorObserver.setContentView(mMineRecycleView);
    }

    /**
     * Pads the list and the start layout on both sides by the screen edge distance minus 16dp. For
     * example, at density 3 an edge distance of 72px gives 72 - 48 = 24px. Runs from setPadding at
     * setup and again on each configuration-change event.
     */
    public void setRvPadding() {
        boolean isTabletMode = false;
        int edgeDistance = ScreenAdapterUtil.getScreenEdgeDistance(getActivity(), isTabletMode) - McDisplayUtil.dip2px(McBaseApp.getContext(), 16f);
        mMineRecycleView.setPadding(edgeDistance, 0, edgeDistance, 0);
        mLayoutStart.setPadding(edgeDistance, 0, edgeDistance, 0);
    }

    private void initView(View view) {
        mMineRecycleView = Views.findViewById(view, R.id.ucvip_portal_vip_fragment_mine_services_rv);
        mMenuIv = Views.findViewById(view, R.id.ucvip_portal_mine_fragment_toolbar_menu);
        mSettingsIv = Views.findViewById(view, R.id.ucvip_portal_mine_fragment_toolbar_settings);
        mLineView = Views.findViewById(view, R.id.ucvip_portal_mine_fragment_toolbar_line);
        mLayoutEnd = Views.findViewById(view, R.id.ucvip_portal_vip_fragment_mine_end);
        mLayoutStart = Views.findViewById(view, R.id.ucvip_portal_vip_fragment_mine_start);
        mNoNetworkView = view.findViewById(R.id.ucvip_portal_vip_fragment_mine_services_abnormal);
        // The loading UI comes from the fragment McFrameManager returns for "native_mine", hosted
        // by this fragment.
        mNoNetworkView.setCustomLoadingFragment(McFrameManager.getFragment("native_mine"), this);
        // initRecycleView sets a new adapter and layout manager, so calling initView again on a
        // CTA change rebinds the list to a fresh adapter over the same mMineLists.
        initRecycleView();
        // Must follow the lookups above, because setRvPadding uses mMineRecycleView and
        // mLayoutStart.
        setPadding(view);
        initListener();
    }

    private void initListener() {
        mNoNetworkView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clicking the error view retries the same load.
                refreshMineListData();
            }
        });
        mSettingsIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), VipSettingsActivity.class);
                FlexibleActivityUtil.startActivity(getActivity(), intent, 2, false);
                TraceReporter.report(VipMinePageTrace.myClickMap("setup_btn", "", ""));
            }
        });
        mMineRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //用于判断是否首屏滚动
            private int mDistance = 0;
            //滑动到顶部多少像素的定义
            private final int mDetectDistance = McDisplayUtil.dip2px(McBaseApp.getContext(), 42);

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is signed, so scrolling up lowers the sum and the divider hides again. At
                // density 3 the threshold is 126px: scrolling down 100 then 40 gives 140 and shows
                // it, and scrolling up 20 gives 120 and hides it.
                mDistance += dy;
                if (mDistance > mDetectDistance) {
                    mLineView.setVisibility(View.VISIBLE);
                } else {
                    mLineView.setVisibility(View.GONE);
                }
            }
        });
    }

    public static VipMineFragment newInstance() {
        // The arguments bundle is empty, and nothing in this class reads it.
        Bundle args = new Bundle();
        VipMineFragment fragment = new VipMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initEvent() {
        // A login event repeats the cross-domain check. The cast lets the lambda be stored in the
        // raw Observer field for later removal.
        mLoginObserver = (Observer<Boolean>) aBoolean -> recognizeCrossUser();
        LiveEventBus.get("usercenter_account_login_event", Boolean.class).observeForever(mLoginObserver);

        // 监听手机网络状态
        if (!NetInfoHelper.isConnectNet(McBaseApp.getContext())) {
            LiveEventBus.get("eventNetworkState").observe(this, o -> {
                // The payload is unboxed, so the event must carry a non-null Boolean.
                boolean connectState = (boolean) o;
                if (connectState) {
                    refreshMineListData();
                }
            });
        }

        LiveEventBus.get("vip_main_onconfigurationchanged_event").observe(this, o -> {
            // The padding is recomputed for the new screen, and the adapter rebinds every row.
            setRvPadding();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        });

        LiveEventBus.get("cta_function_model_change_event").observe(this, o -> {
            // Finds the views again and builds a new adapter before reloading the data.
            initView(mView);
            refreshMineListData();
        });
    }

    private void initModel() {
        // Scopes the view model to this fragment and creates it through the injected factory.
        mMineViewModel = ViewModelProviders.of(this, mFactory).get(VipMineViewModel.class);
    }

    private MineServiceParam getRemoteParam() {
        // Sends LIGHT when getDarkLightStatus returns true and DARK otherwise.
        String darkMode = McDisplayUtil.getDarkLightStatus(getContext()) ? "LIGHT" : "DARK";
        return new MineServiceParam(darkMode);
    }

    /**
     * 检测是否是跨域用户
     */
    private LiveData<Boolean> recognizeCrossUser() {
        // Each call returns a new LiveData that receives at most one value.
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        IVipProvider provider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
        if (provider == null) {
            // postValue delivers on the main thread later, so the caller's observer still sees the
            // value even though it subscribes after this line.
            data.postValue(false);
            return data;
        }
        final LiveData<Boolean> crossDomainData = provider.isCrossDomainUserLiveData();
        crossDomainData.observe(this, new Observer<Boolean>() {
          @Override
          public void onChanged(Boolean isCrossDomain) {
            // Removed on first delivery, so only the current value is acted on and later changes
            // do not repeat the prompt.
            crossDomainData.removeObserver(this);
            if (isCrossDomain) {
                provider.showCrossDomainUser(getChildFragmentManager(), true);
                Fragment fragment = getParentFragment();
                // The parent's tabs are refreshed only when this fragment is hosted by
                // VipMainFragment.
                if (fragment instanceof VipMainFragment) {
                    ((VipMainFragment) fragment).refreshTabData();
                }
            }

            data.postValue(isCrossDomain);
          }
        });
        return data;
    }

    private void refreshMineListData() {
        // The loading view is shown only when nothing is displayed. With existing rows, the
        // refresh runs behind the current list.
        if (mMineLists.size() == 0) {
            mNoNetworkView.startLoading();
        }
        // Bound to the view lifecycle owner, so the observer is dropped when the view is
        // destroyed, not only when the fragment is.
        mMineViewModel.getMineListData(getRemoteParam()).observe(getViewLifecycleOwner(), new Observer<Resource<MineListVo>>() {
            @Override
            public void onChanged(Resource<MineListVo> voResource) {
                // Valid means a non-null result with a non-empty bean list.
                final boolean isValid = voResource.data != null && voResource.data.getMineBeans() != null && voResource.data.getMineBeans().size() > 0;
                // On error, the toast depends on current connectivity. The error view with its
                // code replaces the list only when no rows are shown.
                if (Resource.isError(voResource.status)) {
                    if (NetInfoHelper.isConnectNet(McBaseApp.getContext())) {
                        CustomToast.showToast(requireContext(), R.string.ucvip_portal_loading_failed);
                    } else {
                        CustomToast.showToast(McBaseApp.getContext(), R.string.no_network_connect_str);
                    }
                    final boolean isNotDataCache = mMineLists.size() == 0;
                    if (isNotDataCache) {
                        mNoNetworkView.endLoading(voResource.code);
                        mMineRecycleView.setVisibility(View.INVISIBLE);
                    }
                    return;
                }
                // Any non-error result with a non-empty list is rendered. Data delivered before
                // the final success is shown at once and replaced by later deliveries.
                if (isValid) {
                    mNoNetworkView.endLoading();
                    updateUi(voResource.data.getMineBeans());
                    mMineRecycleView.setVisibility(View.VISIBLE);
                    mPageMonitorObserver.setDataPrepared();
                } else if (Resource.isSuccessed(voResource.status)) {
                    // 服务端没数据且数据缓存也为空，则只显示空白
                    McLogUtil.i(TAG, "db cache is null and success data is invalid");
                    mNoNetworkView.endLoading();
                    updateUi(new ArrayList<>());
                    mMineRecycleView.setVisibility(View.VISIBLE);
                    mPageMonitorObserver.setDataPrepared();
                }
            }
        });
    }

    /**
     * Rebuilds the shared list in place: the rows parse2Vo returns, then one footer, then the
     * toolbar icon is chosen before the adapter refreshes. Because the footer is always appended,
     * mMineLists is never empty after the first update. Later refreshes therefore skip the loading
     * view, and later errors leave the list as it is.
     */
    private void updateUi(List<MineListVo.MineBean> meBeans) {
        mMineLists.clear();
        mMineLists.addAll(VipMineDataManager.parse2Vo(meBeans));
        addFootView();
        setToolbarMenu(mMineLists);
        mAdapter.refresh(mMineLists);
    }

    private void addFootView() {
        // A marker row whose only set field is cardCode "CUSTOM_FOOT".
        final MineListVo.MineBean bean = new MineListVo.MineBean();
        bean.cardCode = "CUSTOM_FOOT";
        mMineLists.add(bean);
    }

    private void setToolbarMenu(List<MineListVo.MineBean> mineLists) {
        // Hides the menu icon, then shows it only for the first TOP_ENTRANCE card whose first
        // content entry exists. The search stops at that first TOP_ENTRANCE card even when it has
        // no usable content.
        mMenuIv.setVisibility(View.GONE);
        for (MineListVo.MineBean bean : mineLists) {
            if (!TextUtils.equals(bean.cardCode, "TOP_ENTRANCE")) {
                continue;
            }
            // A bean with cardCode TOP_ENTRANCE must be a TopEntranceBean instance, or this cast
            // throws.
            final MineListVo.TopEntranceBean topEntranceBean = (MineListVo.TopEntranceBean) bean;
            final List<MineListVo.TopEntranceBean.Contents> contentsList = topEntranceBean.getContents();
            if (contentsList == null || contentsList.size() == 0 || contentsList.get(0) == null) {
                break;
            }
            final MineListVo.TopEntranceBean.Contents content = contentsList.get(0);
            // Loads the first entry's image, and the click below opens that same entry's link and
            // reports it.
            GlideManager.getInstance().loadView(getActivity(), content.imageUrl, mMenuIv);
            mMenuIv.setVisibility(View.VISIBLE);
            mMenuIv.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    VipMineListAdapter.openLinkInfo(getActivity(), content.linkInfo);
                    TraceReporter.report(VipMinePageTrace.rightIcon("", content.imageUrl, topEntranceBean.cardCode));
                }
            });
            break;
        }
    }

    private void getFloatAndDialog() {
        // The activity is the lifecycle owner here, so this observer lasts until the activity is
        // destroyed rather than the fragment.
        if (getActivity() == null) {
            return;
        }
        mMineViewModel.getMineDynamicFloatGuideData().observe(getActivity(), new Observer<Resource<HomeFloatPopEntity>>() {
            @Override
            public void onChanged(Resource<HomeFloatPopEntity> resource) {
                // Only a successful result with non-null data is used. The float and pop-up
                // channels are handled independently, so both may show.
                if (Resource.isSuccessed(resource.status)) {
                    final HomeFloatPopEntity entity = resource.data;
                    if (entity == null) {
                        return;
                    }
                    if (entity.getFloatChannel() != null) {
                        showFloatChannel(entity);
                    }
                    if (entity.getPopUpChannel() != null) {
                        showPopUpChannel(entity);
                    }
                }
            }
        });
    }

    private void showFloatChannel(HomeFloatPopEntity entity) {
        // The float channel is turned back into JSON so styleType and styleId can be read. The
        // whole payload is then handed to the dynamic layout as the global variable
        // vip_mine_float_guide_data.
        final String json = JsonUtil.toJson(entity.getFloatChannel());
        try {
            final JSONObject jsonObject = new JSONObject(json);
            final String styleType = JsonUtil.getjsonString(jsonObject, "styleType");
            final String styleId = JsonUtil.getjsonString(jsonObject, "styleId");
            final Map<String, Var> globalVar = new ArrayMap<>();
            final Var floatGuideVar = new Var(json);
            globalVar.put("vip_mine_float_guide_data", floatGuideVar);
            // Builds the view for styleId on the main handler. A null result or a null view ends
            // without adding anything.
            final IRapidView rapidView = RapidLoader.load(styleId, HandlerUtils.getMainHandler(), getActivity(), LinearLayoutParams.class, globalVar, null);
            if (rapidView == null || rapidView.getView() == null) {
                return;
            }
            // FLOAT_BANNER goes into the start layout; any other style type goes into the end
            // layout. addView appends, so each delivery adds another view.
            if ("FLOAT_BANNER".equals(styleType)) {
                mLayoutStart.addView(rapidView.getView());
            } else {
                mLayoutEnd.addView(rapidView.getView());
            }
        } catch (JSONException e) {
            // JSON errors are only logged; nothing is shown to the user.
            McLogUtil.e(TAG, e);
        }
    }

    private void showPopUpChannel(HomeFloatPopEntity entity) {
        final DynamicPopDialog dialog = DynamicPopDialog.newInstance();
        dialog.parseDynamicUIData(getActivity(), entity.getPopUpChannel(), true, null);
        // A fresh dialog is built for each delivery and shown on the parent's fragment manager
        // under the tag "mine".
        dialog.show(getParentFragmentManager(), "mine");
    }

    private void setPadding(View view) {
        // Top padding equals the standard status bar height, so content starts below the
        // translucent status bar.
        final int paddingTop = TranslucentBarUtil.getStatusBarStandardHeight(requireContext());
        if (view != null) {
            view.setPadding(0, paddingTop, 0, 0);
        }
        setRvPadding();
    }

}
