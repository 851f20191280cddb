/*
 * Builds the device-management home screen. It loads a DeviceHomeVo through DeviceHomeViewModel,
 * caches it in the activity-scoped DeviceViewModel, and flattens it into an ordered list of cards
 * for DeviceHomeAdapter. getData either reuses the cached DeviceHomeVo or observes a network
 * Resource, showing a looping loading animation while loading and fading it out once data arrives.
 * The adapter's own list is the shared state: parseDataList appends to it, while refreshLocalDev
 * and refreshToadyUsageInfo replace cards in place with locally computed values.
 * DeviceViewModel.dataSuccess decides whether onResume and network-change events reload everything
 * or only refresh local values.
 */
package com.platform.usercenter.vip.ui.device;

import trace.TraceReporter;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.basic.utils.system.Version;
import com.heytap.member.R;
import com.heytap.usercenter.helper.NoNetworkUtil;
import com.oplus.anim.EffectiveAnimationView;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceTypeFactory;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.CustomToast;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.monitor.PageMonitorObserver;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.support.util.McScreenCompatUtil;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.support.util.TranslucentBarUtil;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.core.base.VipBaseInjectFragment;
import com.platform.usercenter.vip.net.entity.device.DeviceCloudBackupVo;
import com.platform.usercenter.vip.net.entity.device.DeviceCommonItemVo;
import com.platform.usercenter.vip.net.entity.device.DeviceFindPhoneVo;
import com.platform.usercenter.vip.net.entity.device.DeviceHomePhoneCardVo;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeVo;
import com.platform.usercenter.vip.net.entity.device.DeviceMaintenanceVo;
import com.platform.usercenter.vip.net.entity.device.DeviceModuleTitleVo;
import com.platform.usercenter.vip.net.entity.device.DeviceRecyclePhoneVo;
import com.platform.usercenter.vip.net.entity.device.DeviceServiceModuleVo;
import com.platform.usercenter.vip.net.entity.device.DeviceStorageVo;
import com.platform.usercenter.vip.net.entity.device.DeviceSystemUpVo;
import com.platform.usercenter.vip.net.entity.device.DeviceTopQuickVo;
import com.platform.usercenter.vip.net.entity.device.DeviceUsageBatteryTrafficVo;
import com.platform.usercenter.vip.repository.local.VipDeviceLocalDataSource;
import com.platform.usercenter.vip.ui.device.adapter.DeviceHomeAdapter;
import com.platform.usercenter.vip.ui.device.observer.BatteryObserver;
import com.platform.usercenter.vip.ui.device.vm.DeviceHomeViewModel;
import com.platform.usercenter.vip.ui.device.vm.DeviceViewModel;
import com.platform.usercenter.vip.utils.device.UsageCalculatorHelper;
import com.platform.usercenter.vip.utils.device.UsageDurationHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * 设备管理首页
 */

@VisitPage(desc = "设备首页", pid = "device_management")
public class VipDeviceHomeFragment extends VipBaseInjectFragment {
    private static final String TAG = "VipDeviceHomeFragment";
    /**
     * Injected by VipDeviceHomeFragment_MembersInjector. onCreate reads it to build both view
     * models, so it must be set before onCreate runs.
     */
    @Inject
    ViewModelProvider.Factory mFactory;
    /**
     * Created in onCreate and given the RecyclerView as its content view in initView. getData
     * marks the data as prepared on both the success and the error path.
     */
    PageMonitorObserver mPageMonitorObserver;
    /**
     * Created in initRecycleView. Its data list is mutated directly by parseDataList,
     * refreshLocalDev and refreshToadyUsageInfo, each of which then calls notifyDataSetChanged.
     */
    DeviceHomeAdapter<Object> adapter;

    /**
     * Scoped to this fragment and used only to start the getDeviceHome request.
     */
    private DeviceHomeViewModel mHomeViewModel;
    /**
     * Scoped to the activity, so deviceHomeVo and dataSuccess outlive this fragment's view.
     * getData reuses deviceHomeVo instead of fetching again.
     */
    private DeviceViewModel mDeviceViewModel;
    private LinkDataAccount addLink;

    private LinearLayout mToolbar;
    private ImageView mBackIv;
    private View mDivider;
    private COUIRecyclerView mRecyclerView;
    private EffectiveAnimationView mLottieView;
    private ImageView mIvDevice;
    /**
     * 用来标志是否需要刷新今日使用时长的信息
     */
    private boolean mNeedRefreshToadyUsageInfo = true;

    /**
     * Remembers the divider's current state so the scroll listener only calls setVisibility when
     * the state actually flips.
     */
    private boolean mDividerVisible = false;

    /**
     * Loading overlay. endLoading treats GONE as proof that loading has already ended.
     */
    private View mLoadingView;

    /**
     * The screen edge distance can change with the new configuration, so the list padding is
     * recomputed. The local device cards are also re-read.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setRvPadding();
        refreshLocalDev();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucvip_portal_fragment_vip_device_home, container, false);
    }

    /**
     * Both view models are created here, before onViewCreated, because getData reads them. The
     * BatteryObserver is constructed without keeping a reference.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDeviceViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(DeviceViewModel.class);
        mHomeViewModel = ViewModelProviders.of(this, mFactory).get(DeviceHomeViewModel.class);
        mPageMonitorObserver = new PageMonitorObserver(this);
        new BatteryObserver(this, mDeviceViewModel);
    }

    /**
     * Order matters. initView creates the adapter that getData fills through parseDataList.
     * initEvent runs last, so events cannot reach a missing adapter.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        getData();
        initEvent();
    }

    private void initEvent() {
        // Reloads everything when a true network-state event arrives and the last load had failed.
        LiveEventBus.get("eventNetworkState", Boolean.class).observe(this, archives -> {
            if (!mDeviceViewModel.dataSuccess && archives) {
                refresh();
            }
        });

        // Swaps the usage card for the posted value. The value is ignored if the list is empty or
        // has no usage card.
        LiveEventBus.get("vip_device_usage_toady_event", DeviceUsageBatteryTrafficVo.class)
                .observe(this, deviceUsageBatteryTrafficVo -> {
                    refreshToadyUsageInfo(deviceUsageBatteryTrafficVo);
                });
    }

    /**
     * Does a full reload only when isNeedRefresh holds; otherwise it re-reads local values into
     * the existing cards. The usage computation is requested on every resume, in addition to the
     * single request made from parseDataList.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isNeedRefresh()) {
            refresh();
        } else {
            refreshLocalDev();
        }
        // 触发刷新今日使用时长信息
        UsageCalculatorHelper usageCalculatorHelper = new UsageCalculatorHelper();
        usageCalculatorHelper.getAppUsageInfo(McBaseApp.getContext());
    }

    /**
     * Horizontal padding is the screen edge distance minus 16dp. For example, an edge distance of
     * 72 px at density 3 (16dp = 48 px) gives 24 px of padding on the left and right.
     */
    public void setRvPadding() {
        int spaceM = ScreenAdapterUtil.getScreenEdgeDistance(getActivity(), true) - McDisplayUtil.dip2px(getActivity(), 16f);
        mRecyclerView.setPadding(spaceM, 0, spaceM, 0);
    }

    /**
     * True only when the last load failed and a network connection is present.
     */
    private boolean isNeedRefresh() {
        return !mDeviceViewModel.dataSuccess && NoNetworkUtil.isConnectNet(McBaseApp.getContext());
    }

    /**
     * Setting dataSuccess to true first keeps isNeedRefresh and the network event from starting
     * another reload while this one runs; the error path sets it back to false. Clearing
     * deviceHomeVo forces getData to fetch, and emptying the adapter list is required because
     * parseDataList appends.
     */
    private void refresh() {
        mDeviceViewModel.dataSuccess = true;
        mDeviceViewModel.deviceHomeVo = null;
        adapter.setDateResult(new ArrayList<>());
        getData();
    }

    @SuppressLint("ResourceAsColor")
    private void startListAnim() {
        mRecyclerView.scheduleLayoutAnimation();
    }

    @SuppressLint("ResourceAsColor")
    private void startLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mLottieView.setVisibility(View.VISIBLE);
        mLottieView.setAnimation(R.raw.vip_device_manage_loading);
        mLottieView.setRepeatCount(Integer.MAX_VALUE);
        mLottieView.setAlpha(1f);
        mLottieView.v();
    }

    /**
     * The early return stops a second success emission, or a later refresh, from replaying the
     * fade-out. Depending on UsageDurationHelper.hasPermission, it calls i() or u() on the
     * animation view, then runs two animation sets; each set hides its own view when it ends.
     */
    private void endLoading() {
        if (mLoadingView.getVisibility() == View.GONE) {
            return;
        }
        if (UsageDurationHelper.hasPermission()) {
            mLottieView.i();
        } else {
            mLottieView.u();
        }

        AnimationSet loadingAnimSet = (AnimationSet) AnimationUtils.loadAnimation(
                requireActivity(), R.anim.ucvip_portal_set_loading_device);
        AnimationSet loadingWaterAnimSet = (AnimationSet) AnimationUtils.loadAnimation(
                requireActivity(), R.anim.ucvip_portal_set_loading_device_water_wave);
        loadingAnimSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ending the device-image animation hides the whole loading overlay.
                mLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        loadingWaterAnimSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ending the water-wave animation hides only the animation view.
                mLottieView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mIvDevice.startAnimation(loadingAnimSet);
        mLottieView.startAnimation(loadingWaterAnimSet);
    }

    /**
     * Also used on the error path with whatever data the Resource carries. The list is filled
     * before startListAnim so the layout animation covers the new cards, and loading ends last.
     */
    private void onSuccessResponse(DeviceHomeVo deviceHomeVo) {
        mDeviceViewModel.deviceHomeVo = deviceHomeVo;
        setToolbarIcon(deviceHomeVo);
        parseDataList(deviceHomeVo);
        startListAnim();
        endLoading();
    }

    /**
     * A cached DeviceHomeVo is rendered at once without a request. Otherwise the Resource is
     * observed with the view lifecycle owner, so the observer goes away when the view is
     * destroyed.
     */
    private void getData() {
        DeviceHomeVo deviceHomeVo = mDeviceViewModel.deviceHomeVo;
        if (deviceHomeVo == null) {
            mHomeViewModel.getDeviceHome().observe(getViewLifecycleOwner(), resource -> {
                McLogUtil.i(TAG, "PageMonitor getDeviceHome, status: " + resource.status + "  code: " + resource.code + "  message: " + resource.message);
                if (Resource.isSuccessed(resource.status)) {
                    mPageMonitorObserver.setDataPrepared();
                    mDeviceViewModel.dataSuccess = true;
                    onSuccessResponse(resource.data);
                } else if (Resource.isLoading(resource.status)) {
                    startLoading();
                } else if (Resource.isError(resource.status)) {
                    mPageMonitorObserver.setDataPrepared();
                    McLogUtil.e(TAG, "getData " + resource.code);
                    mDeviceViewModel.dataSuccess = false;
                    onSuccessResponse(resource.data);
                    String errorMsg = resource.message;
                    if (!NoNetworkUtil.isConnectNet(McBaseApp.getContext())) {
                        errorMsg = requireActivity().getString(R.string.no_network_connect_str);
                    }
                    CustomToast.showToast(McBaseApp.getContext(), errorMsg);
                }
            });
        } else {
            onSuccessResponse(deviceHomeVo);
        }
    }

    /**
     * Card order: phone card, maintenance, a device-state title if storage or usage exists,
     * storage, usage, then a service title and the service module only when its dataList is
     * non-empty. For example, a vo with only storageVo and an empty service list yields [title,
     * storageVo]. Because it appends to the adapter list, callers must clear that list first.
     */
    private List<Object> parseDataList(DeviceHomeVo deviceHomeVo) {
        List<Object> dataList = adapter.getDataList();

        if (deviceHomeVo.phoneCardVo != null) {
            dataList.add(deviceHomeVo.phoneCardVo);
        }
        // 设备维护
        if (deviceHomeVo.maintenanceVo != null) {
            dataList.add(deviceHomeVo.maintenanceVo);
        }
        // 存储和使用情况
        if (deviceHomeVo.storageVo != null || deviceHomeVo.usageBatteryTrafficVo != null) {
            dataList.add(new DeviceModuleTitleVo(getString(R.string.ucvip_portal_device_module_title_dev_state)));
        }

        if (deviceHomeVo.storageVo != null) {
            dataList.add(deviceHomeVo.storageVo);
        }
        if (deviceHomeVo.usageBatteryTrafficVo != null) {
            dataList.add(deviceHomeVo.usageBatteryTrafficVo);
        }

        // 设备服务
        if (deviceHomeVo.serviceModuleVo != null && deviceHomeVo.serviceModuleVo.dataList != null
                && deviceHomeVo.serviceModuleVo.dataList.size() > 0) {
            dataList.add(new DeviceModuleTitleVo(getString(R.string.ucvip_portal_device_module_title_dev_sevice)));
        }

        if (deviceHomeVo.serviceModuleVo != null && deviceHomeVo.serviceModuleVo.dataList != null
                && deviceHomeVo.serviceModuleVo.dataList.size() > 0) {
            dataList.add(deviceHomeVo.serviceModuleVo);
        }

        // 刷新今日使用信息
        if (mNeedRefreshToadyUsageInfo) {
            UsageCalculatorHelper usageCalculatorHelper = new UsageCalculatorHelper();
            usageCalculatorHelper.getAppUsageInfo(McBaseApp.getContext());
            mNeedRefreshToadyUsageInfo = false;
        }

        adapter.notifyDataSetChanged();

        return dataList;
    }

    /**
     * Replaces the first usage card at its index, keeping card order. It also writes the value
     * into the cached DeviceHomeVo so that a later render from the cache shows it. If no usage
     * card exists, the value is dropped and the cache is left untouched.
     */
    private void refreshToadyUsageInfo(DeviceUsageBatteryTrafficVo data) {
        List<Object> dataList = adapter.getDataList();

        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        DeviceUsageBatteryTrafficVo oldUsageVo = null;
        for (Object o : dataList) {
            if (o instanceof DeviceUsageBatteryTrafficVo) {
                oldUsageVo = (DeviceUsageBatteryTrafficVo) o;
                break;
            }
        }

        if (oldUsageVo != null) {
            int index = dataList.indexOf(oldUsageVo);
            dataList.remove(index);
            dataList.add(index, data);
            if (mDeviceViewModel.deviceHomeVo != null) {
                mDeviceViewModel.deviceHomeVo.usageBatteryTrafficVo = data;
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Rebuilds the cards that hold on-device values from VipDeviceLocalDataSource; server-only
     * cards stay untouched. The cached DeviceHomeVo in DeviceViewModel is not updated here.
     */
    private void refreshLocalDev() {
        List<Object> dataList = adapter.getDataList();
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        VipDeviceLocalDataSource vipDeviceLocalDataSource = new VipDeviceLocalDataSource(getActivity());
        for (int i = 0; i < dataList.size(); i++) {
            Object dataItem = dataList.get(i);
            if (dataItem instanceof DeviceMaintenanceVo) {
                DeviceMaintenanceVo oldMaintenanceVo = (DeviceMaintenanceVo) dataItem;
                if (oldMaintenanceVo != null) {
                    // A fresh container keeps the old item order. System-update, find-phone and
                    // cloud-backup items are re-read locally, the recycle item is kept as is, and
                    // null items or other types are dropped.
                    DeviceMaintenanceVo maintenanceVo = new DeviceMaintenanceVo();
                    for (Object item : oldMaintenanceVo.listData) {
                        if (item == null) {
                            continue;
                        }
                        if (item instanceof DeviceSystemUpVo) {
                            maintenanceVo.listData.add(vipDeviceLocalDataSource.getSystemUpData());
                        } else if (item instanceof DeviceFindPhoneVo) {
                            maintenanceVo.listData.add(vipDeviceLocalDataSource.getFindphoneData());
                        } else if (item instanceof DeviceCloudBackupVo) {
                            maintenanceVo.listData.add(vipDeviceLocalDataSource.getCloudBackupData());
                        } else if (item instanceof DeviceRecyclePhoneVo) {
                            maintenanceVo.listData.add(item);
                        }
                    }
                    dataList.set(i, maintenanceVo);
                }
            } else if (dataItem instanceof DeviceStorageVo) {
                DeviceStorageVo storageVo = vipDeviceLocalDataSource.getStorageData();
                // Storage figures come from the device, but the optimization link comes only from
                // the server data, so it is carried over.
                storageVo.optimizationLink = ((DeviceStorageVo) dataItem).optimizationLink;
                dataList.set(i, storageVo);
            } else if (dataItem instanceof DeviceUsageBatteryTrafficVo) {
                DeviceUsageBatteryTrafficVo batteryTrafficVo = vipDeviceLocalDataSource.getUsageBatteryTrafficData();
                dataList.set(i, batteryTrafficVo);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when there are no quick entries, which leaves any icons already shown.
     * Otherwise removeAllViews clears old icons so a reload does not duplicate them, and the
     * exposure trace is reported once per call.
     */
    private void setToolbarIcon(DeviceHomeVo homeVo) {
        if (homeVo == null || homeVo.deviceTopQuickList == null
                || homeVo.deviceTopQuickList.size() == 0) {
            return;
        }
        LinearLayout linearLayout = mToolbar.findViewById(R.id.layout_tollbar_icon);
        linearLayout.removeAllViews();
        TraceReporter.report(VipDeviceManageTrace.phoneManagementModule("TOP_QUICK_ENTRANCE"));
        for (DeviceTopQuickVo quickItem : homeVo.deviceTopQuickList) {
            ImageView imageView = newOneToolbarIcon();
            linearLayout.addView(imageView);
            // Uses imageUrl when getDarkLightStatus returns true or no darkImageUrl is given;
            // otherwise it uses darkImageUrl.
            if (McDisplayUtil.getDarkLightStatus(getActivity()) || TextUtils.isEmpty(quickItem.darkImageUrl)) {
                GlideManager.getInstance().loadView(getActivity(), quickItem.imageUrl, imageView);
            } else {
                GlideManager.getInstance().loadView(getActivity(), quickItem.darkImageUrl, imageView);
            }
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The link is resolved at click time, and nothing opens if it resolves to
                    // null. The click trace is sent only when trackId is non-empty.
                    LinkInfo linkInfo = LinkInfoHelp.getLinkInfoFromAccount(getActivity(), quickItem.linkInfo);
                    if (null != linkInfo) {
                        linkInfo.open(getActivity());
                    }
                    if (!TextUtils.isEmpty(quickItem.trackId)) {
                        TraceReporter.report(VipDeviceManageTrace.moduleBtn("TOP_QUICK_ENTRANCE", quickItem.trackId));
                    }
                }
            });
        }
    }

    /**
     * Each icon is a square whose side comes from a dimension resource, with the same margin on
     * its left and right.
     */
    private ImageView newOneToolbarIcon() {
        ImageView imageView = new ImageView(getActivity());
        imageView.setBackgroundResource(R.drawable.ucvip_portal_vip_home_toolbar_bg);
        int imagSize = (int) getResources().getDimension(R.dimen.usercenter_ui_size_wh_m);
        int imagMarginHorizontal = (int) getResources().getDimension(R.dimen.usercenter_ui_size_space_s);
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(imagSize, imagSize);
        ivParams.setMargins(imagMarginHorizontal, 0, imagMarginHorizontal, 0);
        imageView.setLayoutParams(ivParams);
        return imageView;
    }

    private void initView(@NonNull View view) {

        mToolbar = Views.findViewById(view, R.id.ucvip_portal_fragment_vip_device_home_toolbar);
        mBackIv = Views.findViewById(view, R.id.toolbar_back);
        mDivider = Views.findViewById(view, R.id.ucvip_portal_fragment_vip_device_home_divider);
        mRecyclerView = Views.findViewById(view, R.id.ucvip_portal_fragment_vip_device_home_rv);
        mLottieView = Views.findViewById(view, R.id.ucvip_portal_include_vip_device_loading_lottie);
        mLoadingView = Views.findViewById(view, R.id.ucvip_portal_fragment_vip_device_home_loading);
        mIvDevice = Views.findViewById(view, R.id.ucvip_portal_include_vip_device_loading_img);
        String deviceType = McDeviceTypeFactory.getDeviceType(McBaseApp.getContext());
        // Pads, and fold phones on a large screen, get their own loading image and a 150dp top
        // margin. The margin is changed on the existing LayoutParams object in place.
        if ("pad".equalsIgnoreCase(deviceType)) {
            mIvDevice.setImageResource(R.drawable.ucvip_portal_vip_device_loading_pad);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mIvDevice.getLayoutParams();
            lp.setMargins(0, McDisplayUtil.dip2px(McBaseApp.getContext(), 150), 0, 0);
        } else if ("foldPhone".equalsIgnoreCase(deviceType)
                && McScreenCompatUtil.isLargeScreen(getActivity())) {
            mIvDevice.setImageResource(R.drawable.ucvip_portal_vip_device_loading_fold_phone);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mIvDevice.getLayoutParams();
            lp.setMargins(0, McDisplayUtil.dip2px(McBaseApp.getContext(), 150), 0, 0);
        }
        initToolBar();
        initRecycleView();
        mPageMonitorObserver.setContentView(mRecyclerView);
    }

    /**
     * Casting to AppCompatActivity and to RelativeLayout.LayoutParams requires that the host
     * activity and the toolbar's parent have those types. When Version.hasR() holds, the toolbar
     * is pushed below the status bar by its standard height.
     */
    private void initToolBar() {
        // 处理沉浸式页面适配问题
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        if (Version.hasR()) {
            int statusBarStandardHeight = TranslucentBarUtil.getStatusBarStandardHeight(activity);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mToolbar.getLayoutParams();
            layoutParams.setMargins(0, statusBarStandardHeight, 0, 0);
        }
        mBackIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finishActivity();
            }
        });
    }

    /**
     * Padding is set before anything else because setRvPadding is also called on configuration
     * changes. The layout animation is only installed here and is played later by startListAnim.
     */
    private void initRecycleView() {
        setRvPadding();
        adapter = new DeviceHomeAdapter<>(requireActivity(), new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        LayoutAnimationController animationController =
                AnimationUtils.loadLayoutAnimation(requireActivity(), R.anim.ucvip_portal_layout_animation_device_home_from_bottom);
        mRecyclerView.setLayoutAnimation(animationController);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The divider appears once the list has scrolled past 10dp (30 px at density 3)
                // and hides again when the list is scrolled back above that point.
                if (recyclerView.computeVerticalScrollOffset() > McDisplayUtil.dip2px(McBaseApp.getContext(), 10.0f)) {
                    if (!mDividerVisible) {
                        mDivider.setVisibility(View.VISIBLE);
                        mDividerVisible = true;
                    }
                } else {
                    if (mDividerVisible) {
                        mDivider.setVisibility(View.INVISIBLE);
                        mDividerVisible = false;
                    }
                }
            }
        });
        // Adds extra bottom space after the last card only, so the final card is not flush with
        // the screen edge.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter == null) {
                    McLogUtil.w(TAG, "adapter is null");
                    return;
                }
                int position = parent.getChildAdapterPosition(view);
                if (position == adapter.getItemCount() - 1) {
                    outRect.bottom = (int) getResources().getDimension(R.dimen.usercenter_ui_size_moudle_xl);
                }
            }
        });
    }
}
