/*
 * Shows a settings list of services: a local section built from the tab list and a second section
 * built from server function items that pass a local support check. onCreate injects mFactory,
 * builds the views, wires the retry click and asks the ViewModel for the tab list. The tab list
 * observer clears and rebuilds mMineServiceList, then requests function items; that observer
 * appends the second section and a bottom spacer and refreshes the adapter, at most once per load
 * because of mIsLoadFunItemData. onDestroy posts a global refresh event when the static isChange
 * flag is set.
 */
package com.platform.usercenter.vip.ui.mine;

import theme.ThemeColorUtil;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.heytap.member.R;
import com.heytap.usercenter.helper.NoNetworkUtil;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcbasic.mvvm.Status;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.support.widget.MwsLoadingErrorView;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.vip.core.VipInject;
import com.platform.usercenter.vip.data.entity.TabEntity;
import com.platform.usercenter.vip.data.vo.FunctionItemVo;
import com.platform.usercenter.vip.data.vo.TabVo;
import com.platform.usercenter.vip.net.entity.mine.MineEmptyEntity;
import com.platform.usercenter.vip.net.entity.mine.MineServicesControlEntity;
import com.platform.usercenter.vip.net.params.MineServiceParam;
import com.platform.usercenter.vip.repository.viewmodel.VipSettingViewModel;
import com.platform.usercenter.vip.ui.mine.adapter.VipMineServicesControlAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@VisitPage(pid = "vip_mine_services_control")
public class MineServicesControlActivity extends BaseActivity {
    private static final String TAG = "MineServicesControlActivity";
    /**
     * 没有网络、没有数据的tip
     */
    private static final int NO_CONNECT_TIP = 1;

    private static final int NO_CONNECT = 3;


    /**
     * Handed to the adapter and refreshed in place; it mixes String section titles,
     * MineServicesControlEntity rows and one trailing MineEmptyEntity spacer.
     */
    private final List<Object> mMineServiceList = new ArrayList<>();
    private VipMineServicesControlAdapter<Object> mAdapter;
    private COUIRecyclerView mRecyclerView;
    private MwsLoadingErrorView mNetStatusErrorView;
    /**
     * Static, so it is shared by every instance of this activity; within this class it is only
     * read, in onDestroy.
     */
    public static boolean isChange;
    private VipSettingViewModel mSettingViewModel;

    @Inject
    ViewModelProvider.Factory mFactory;

    /**
     * Set once the function item section is appended, so later emissions from the same LiveData
     * are ignored; the retry click clears it so a reload can append again.
     */
    private boolean mIsLoadFunItemData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucvip_portal_vip_activity_setting_services);
        VipInject.init(McBaseApp.getContext());
        // Must run before initData, because getConfigsData builds the ViewModel from the injected
        // mFactory.
        VipInject.getInstance().androidInjector().inject(this);
        mToolbarObserver.getColorAppBarLayout().setBackgroundColor(ThemeColorUtil.getThemeColor(this, R.attr.couiColorBackgroundWithCard));
        // initView must come before initEvent, which returns early while mNetStatusErrorView is
        // still null.
        initView();
        initEvent();
        initData();
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public int getDecorViewBgColor() {
        return ThemeColorUtil.getThemeColor(this, R.attr.couiColorBackgroundWithCard);
    }

    @Override
    public boolean supportBaseToolBar() {
        return true;
    }

    private void initData() {
        getConfigsData(NO_CONNECT);
    }

    protected void initView() {
        // When the toolbar's error view is some other type, mNetStatusErrorView stays null and
        // both the offline handling and the retry click are skipped.
        if (mToolbarObserver.getErrorView() instanceof MwsLoadingErrorView) {
            mNetStatusErrorView = (MwsLoadingErrorView) mToolbarObserver.getErrorView();
        }
        mRecyclerView = (COUIRecyclerView) findViewById(R.id.ucvip_portal_vip_activity_setting_services);
        setPadding();
        mAdapter = new VipMineServicesControlAdapter<>(mMineServiceList, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setPadding();
    }

    /**
     * 调整中间部分界面空间距离
     */
    private void setPadding() {
        int distance = ScreenAdapterUtil.getScreenEdgeDistance(this, true);
        mRecyclerView.setPadding(distance, 0, distance, 0);
    }

    private void initEvent() {
        if (mNetStatusErrorView == null) {
            return;
        }
        //重新加载
        mNetStatusErrorView.setOnClickListener(view -> {
            mIsLoadFunItemData = false;
            getConfigsData(NO_CONNECT_TIP);
        });
    }

    private void getConfigsData(int module) {
        // Offline with an error view: show the error state for this module and stop. Offline
        // without one: fall through and request anyway.
        if (!NoNetworkUtil.isConnectNet(McBaseApp.getContext())) {
            if (mNetStatusErrorView != null) {
                mNetStatusErrorView.endLoading(module);
                return;
            }
        }
        // ViewModelProviders returns the same VipSettingViewModel for this activity on repeated
        // calls, so a retry reuses it.
        mSettingViewModel = ViewModelProviders.of(this, mFactory).get(VipSettingViewModel.class);
        mSettingViewModel.getTabList().observe(this, response -> {
            if (mNetStatusErrorView != null) {
                mNetStatusErrorView.endLoading();
            }
            //数据为空不处理
            if (response.data == null) {
                return;
            }
            getData(response.data);
        });
    }

    /**
     * 先加载本地数据，然后更新服务列表
     */
    private void getData(List<TabVo> tabList) {
        // Cleared first so a reload does not repeat the rows already shown.
        mMineServiceList.clear();
        //只对tab项目数量大于一项时，才展示
        if (tabList.size() > 1) {
            //addMyOppo本地数据加载
            addMyOppo(tabList);
        }
        getFuntionItemData();
    }

    private void getFuntionItemData() {
        String mode;
        // A true result from getDarkLightStatus is sent to the server as LIGHT, and a false one as
        // DARK.
        if (McDisplayUtil.getDarkLightStatus(this)) {
            // 亮色模式
            mode = "LIGHT";
        } else {
            // 暗色模式
            mode = "DARK";
        }

        MineServiceParam mineServiceParam = new MineServiceParam(mode);
        mSettingViewModel.getFunctionItemData(mineServiceParam).observe(this, response -> {
            if (response == null || response.data == null) {
                return;
            }
            if (mIsLoadFunItemData) {
                return;
            }
            //请求数据无效
            if (response.status != Status.SUCCESS && response.status != Status.LOADING) {
                McLogUtil.w(TAG, "request server is error");
            } else {
                mIsLoadFunItemData = true;
                upDateServiceList(response.data);
            }
        });
    }

    /**
     * 加载本地数据
     */
    private void addMyOppo(List<TabVo> tabList) {
        // The app's own name becomes the title string of the local section.
        mMineServiceList.add(McApkInfoHelper.getAppName(this, getPackageName()));
        List<MineServicesControlEntity> list = new ArrayList<>();
        for (TabEntity bean : tabList) {
            String pageType = bean.pageType;
            // Tabs with no pageType, and the PROFILE tab, are left out of the list.
            if (TextUtils.isEmpty(pageType) || "PROFILE".equals(pageType)) {
                //"PROFILE"是我的界面，不需要展示
                continue;
            }
            // value is null here, so map.get(null) on the HashMap returns null and the row's
            // serviceId is set to null.
            list.add(setServiceData(bean.tabName, bean.tabId, null));
        }
        setListItemUiBgType(list);
        mMineServiceList.addAll(list);
    }


    /**
     * 设置服务管理实体数据的数据
     */
    public MineServicesControlEntity setServiceData(String name, String serviceId, String value) {
        MineServicesControlEntity item = new MineServicesControlEntity();
        item.setName(name);
        item.setType(serviceId);

        Map<String, String> map = new HashMap<>();
        map.put("CLOUD_SERVICE", "cloudStatus");
        map.put("FIND_PHONE", "findPhoneStatus");
        map.put("NAMEPLATE", "identificationStatus");
        map.put("WARRANTY_CARD", serviceId);
        String mappedServiceId = map.get(value);
        if (!TextUtils.isEmpty(mappedServiceId)) {
            item.setServiceId(mappedServiceId);
        } else {
            item.setServiceId(value);
        }

        return item;
    }

    /**
     * 更新服务列表，在加载到列表数据后更新（第二次更新界面）
     */
    private void upDateServiceList(List<FunctionItemVo> list) {
        // A null list leaves the adapter unrefreshed, so the local section rebuilt in getData is
        // not shown either.
        if (list == null) {
            McLogUtil.w(TAG, "funs item data is null");
            return;
        }
        //服务与管理组类型加一项服务与管理
        mMineServiceList.add(getString(R.string.ucvip_portal_main_tab_mine));
        List<MineServicesControlEntity> itemList = new ArrayList<>();
        for (FunctionItemVo item : list) {
            //对于不支持的功能，直接过滤
            if (VipMineDataManager.isLocalSupport(item.serviceId)) {
                // The service name is passed as both name and type; the server serviceId goes
                // through the status-key mapping in setServiceData.
                itemList.add(setServiceData(item.serviceName, item.serviceName, item.serviceId));
            }
        }
        setListItemUiBgType(itemList);
        mMineServiceList.addAll(itemList);
        // Adds a 50dp blank item after the last row, converted to pixels for this screen's
        // density.
        mMineServiceList.add(new MineEmptyEntity(McDisplayUtil.dip2px(this, 50.0F)));
        // This is the only refresh, so the local and server sections appear together.
        mAdapter.refreshData(mMineServiceList);
    }

    /**
     * 设置列表中UI背景类型参数
     */
    private void setListItemUiBgType(List<MineServicesControlEntity> itemList) {
        // Marks list ends for card backgrounds: a single row gets 3; otherwise the first gets 1
        // and the last gets 2, and middle rows keep their default. With three rows the types are
        // 1, default, 2.
        if (itemList == null || itemList.size() <= 0) {
            return;
        }
        if (itemList.size() == 1) {
            itemList.get(0).setUiBgType(3);
        } else {
            itemList.get(0).setUiBgType(1);
            itemList.get(itemList.size() - 1).setUiBgType(2);
        }
    }

    @Override
    public void onDestroy() {
        if (isChange) {
            //全局发送刷新消息
            LiveEventBus.get("refreshData").post(null);
        }
        if (mNetStatusErrorView != null) {
            mNetStatusErrorView.onDestroy();
        }
        super.onDestroy();
    }
}
