/*
 * Shows the traffic management screen: total traffic, a rank line, and a grid of the top apps by
 * traffic, all read from a DeviceViewModel scoped to the host activity. The view model is fetched
 * in onCreate with the injected factory, so mFactory must be set before onCreate. onViewCreated
 * finds views, wires clicks, fills the grid and then reports a page trace. Data is read once from
 * deviceHomeVo and nothing here loads it, so a null value leaves the header blank and the grid
 * empty.
 */
package com.platform.usercenter.vip.ui.device;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.platform.usercenter.support.TranslucentBarUtil;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.tools.datastructure.StringUtil;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.platform.usercenter.tools.ui.Views;
import com.platform.usercenter.util.ScreenAdapterUtil;
import com.platform.usercenter.vip.R;
import com.platform.usercenter.vip.VipTrafficManageTrace;
import com.platform.usercenter.vip.core.base.VipBaseInjectFragment;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeTrafficVo;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeVo;
import com.platform.usercenter.vip.ui.device.adapter.DeviceHomeAdapter;
import com.platform.usercenter.vip.ui.device.adapter.DeviceTrafficMangerAdapter;
import com.platform.usercenter.vip.ui.device.vm.DeviceViewModel;
import com.platform.usercenter.vip.utils.NetStatHelper;

import javax.inject.Inject;

import trace.TraceReporter;

/**
 * @Description 流量管理
 */
@VisitPage(desc = "流量管理", pid = "netflow_management")
public class VipTrafficManageFragment extends VipBaseInjectFragment {

    private static final String TAG = "VipTrafficManageFragment";

    /**
     * Set by VipTrafficManageFragment_MembersInjector; it stays package-visible so that injector
     * can assign it.
     */
    @Inject
    ViewModelProvider.Factory mFactory;

    private DeviceViewModel mDeviceViewModel;
    private DeviceTrafficMangerAdapter adapter;

    private COUIToolbar mToolbar;
    COUIRecyclerView mRecyclerView;
    LinearLayout llTrafficManger;
    TextView tvFlow, tvUsageDetails, tvProportion, tvUser;

    ConstraintLayout mangerCl, safetyCl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to requireActivity() returns the same DeviceViewModel instance that other
        // fragments of the activity see, which is where deviceHomeVo comes from.
        mDeviceViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(DeviceViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView creates the adapter and finds the views that initEvent and
        // getData use.
        initView(view);
        initEvent();
        getData();
        TraceReporter.report(VipTrafficManageTrace.page());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucvip_portal_fragment_vip_traffic_manage,container,false);
    }

    /**
     * Pushes the app list into the adapter; with no deviceHomeVo the adapter keeps the null list
     * it was built with.
     */
    private void getData() {
        DeviceHomeVo deviceHomeVo = mDeviceViewModel.deviceHomeVo;
        if (deviceHomeVo == null) {
            return;
        }
        adapter.setDateResult(deviceHomeVo.pkgMobileByteVoList);
    }

    private void initEvent() {
        // When the jump is unsupported, INVISIBLE hides both entry points but keeps their layout
        // space, unlike GONE.
        if (NetStatHelper.supportJumpNetStatManage()) {
            llTrafficManger.setOnClickListener(v -> jump2NetStatManager());
            tvUsageDetails.setOnClickListener(v -> jump2NetStatManager());
        } else {
            llTrafficManger.setVisibility(View.INVISIBLE);
            tvUsageDetails.setVisibility(View.INVISIBLE);
        }
        // The up arrow pops the navigation back stack rather than finishing the activity.
        mToolbar.setNavigationOnClickListener(v -> findNavController().popBackStack());
    }

    private void initToolBar() {

        AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();
        //沉侵式状态栏
        TranslucentBarUtil.generateTranslucentBar(appCompatActivity);
        //布局距离状态栏距离
        int statusBarHeight = TranslucentBarUtil.getStatusBarStandardHeight(appCompatActivity);
        // The cast assumes the toolbar's parent is a ConstraintLayout; another parent would throw
        // ClassCastException.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mToolbar.getLayoutParams();
        // A top margin equal to the status bar height keeps the toolbar below the translucent
        // status bar.
        params.setMargins(0, statusBarHeight, 0, 0);
        appCompatActivity.setSupportActionBar(mToolbar);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.ucvip_portal_ffffff_no_night));
        // getSupportActionBar can return null, so the title is only set when an action bar exists.
        if (null != appCompatActivity.getSupportActionBar()) {
            appCompatActivity.getSupportActionBar().setTitle(R.string.ucvip_portal_device_home_traffic_manage);
        }
    }


    private void initView(View mRootView) {
        mToolbar = Views.findViewById(mRootView, R.id.ucvip_portal_fragment_vip_traffic_manage_toolbar);
        mRecyclerView = Views.findViewById(mRootView, R.id.ucvip_portal_fragment_vip_traffic_manage_rv);
        llTrafficManger = Views.findViewById(mRootView, R.id.ucvip_portal_fragment_vip_traffic_manage_traffic_manger);
        tvFlow = Views.findViewById(mRootView, R.id.ucvip_portal_fragment_vip_traffic_manage_device_traffic_manger_flow);
        tvUsageDetails = Views.findViewById(mRootView, R.id.ucvip_portal_fragment_vip_traffic_manage_usage_details);
        tvProportion = Views.findViewById(mRootView, R.id.ucvip_portal_fragment_vip_traffic_manage_device_traffic_manger_proportion);
        tvUser = Views.findViewById(mRootView, R.id.ucvip_portal_fragment_vip_traffic_manage_device_traffic_manger_user);

        mangerCl = Views.findViewById(mRootView, R.id.ucvip_portal_fragment_vip_traffic_manage_device_traffic_manger_cl);
        safetyCl = Views.findViewById(mRootView, R.id.ucvip_portal_fragment_vip_traffic_manage_traffic_manger_cl);

        // Runs after mangerCl and safetyCl are found, since it pads both.
        setPadding();

        initInfoView();
        initToolBar();
        // Must run before getData, because this is where the adapter is created.
        initRecycleView();
    }

    private void jump2NetStatManager() {
        NetStatHelper.jump2NetStatManage(requireActivity());
        TraceReporter.report(VipTrafficManageTrace.netflowUseDetail());
    }

    private void setPadding() {
        // The side padding is the screen edge distance minus 16dp. For example, at density 3 an
        // edge distance of 72px minus 48px gives 24px on each side.
        int hPadding = ScreenAdapterUtil.getScreenEdgeDistance(getActivity(), true) - DisplayUtil.dip2px(requireActivity(), 16.0F);
        mangerCl.setPadding(hPadding, 0, hPadding, 0);
        safetyCl.setPadding(hPadding, 0, hPadding, 0);
    }

    private void initInfoView() {
        DeviceHomeVo deviceHomeVo = mDeviceViewModel.deviceHomeVo;
        if (deviceHomeVo != null) {
            DeviceHomeTrafficVo trafficVo = deviceHomeVo.trafficVo;
            if (trafficVo != null) {
                // The total byte count is shown in a readable unit, for example 1536 becomes "1.5
                // KB".
                tvFlow.setText(getString(R.string.ucvip_portal_device_traffic_manage_total_traffic, DeviceTrafficMangerAdapter.getTrafficUnit(trafficVo.totalTrafficByte)));
                tvUser.setText(DeviceHomeAdapter.getRankDesc(getContext(), trafficVo.rankShowType, trafficVo.modelMarketName));
                tvProportion.setText(DeviceHomeAdapter.getRankValue(getContext(), trafficVo.rankShowType, trafficVo.rankShowValue));
                // tvUser is hidden when rankShowValue is empty, while tvProportion is still set
                // from that value.
                if (StringUtil.isEmpty(trafficVo.rankShowValue)) {
                    tvUser.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    // 初始化recycleview
    private void initRecycleView() {
        //禁止过度滑动粘合效果
        mRecyclerView.setOverScrollEnable(false);
        // Three columns match the adapter's start, center and end alignment for positions 0 to 2.
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // The adapter starts with a null list; getData supplies the real one.
        adapter = new DeviceTrafficMangerAdapter(requireContext(), null);
        mRecyclerView.setAdapter(adapter);
    }
}
