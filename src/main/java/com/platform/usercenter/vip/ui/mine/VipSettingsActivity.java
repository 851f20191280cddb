/*
 * Shows the member settings list in a RecyclerView. The rows come from the view model's
 * settings-info LiveData, and login, logout and CTA-change events keep the list in step. onCreate
 * creates the view model and attaches its RevokeCtaObserver to the lifecycle. It then styles the
 * toolbar and background, builds the adapter, subscribes to settings data and registers the event
 * listeners, in that order, because the data and event callbacks use mAdapter. Incoming config
 * rows pass through replacePrivacyUrl, which adds flexible-window parameters to their link URLs.
 * The event handlers copy login state into the view model's mIsLogin field.
 */
package com.platform.usercenter.vip.ui.mine;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import b1.a_2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.member.R;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyLinkGenerator;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.Status;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.support.util.FlexibleActivityUtil;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.vip.data.vo.SettingsInfoVo;
import com.platform.usercenter.vip.net.entity.mine.SettingsInfoResult;
import com.platform.usercenter.vip.ui.mine.adapter.VipSettingsAdapter;
import com.platform.usercenter.vip.ui.mine.observer.RevokeCtaObserver;
import com.platform.usercenter.vip.ui.viewmodel.VipSettingsViewModel;
import com.platform.usercenter.vip.utils.VipJumpUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/vip/setting")
@VisitPage(desc = "会员设置页", pid = "vip_settings")
public class VipSettingsActivity extends BaseActivity {
    private static final String TAG = "VipSettingsActivity";
    private VipSettingsAdapter mAdapter;
    private VipSettingsViewModel settingsViewModel;
    /**
     * Set once in init from VipJumpUtils.isFullPkg. The login, logout and CTA handlers do nothing
     * unless it is true.
     */
    private boolean mIsFullPkg;
    private View mDividerLine;
    private COUIRecyclerView mRecyclerView;

    /**
     * Adds or removes the trailing logout row, which has setting style 2. Only the last row is
     * inspected, so the list must be non-empty when this runs. Adding when the row is already
     * shown is skipped, and so is removing when it is absent, so repeated events neither duplicate
     * nor drop rows.
     */
    private void changeLogoutTvStatus(boolean isShow) {
        int size = mAdapter.mSettingsRows.size();
        boolean isShowing = mAdapter.mSettingsRows.get(size - 1).getSettingStyle() == 2;
        if (isShow) {
            if (!isShowing) {
                mAdapter.mSettingsRows.add(mAdapter.createSettingRow(
                        getString(R.string.ucvip_portal_user_settings_user_logout_lable_v2), null,
                        "DEFAULT_TYPE", false, null, null, 2, 0));
            }
        } else {
            if (isShowing) {
                mAdapter.mSettingsRows.remove(size - 1);
            }
        }
        // Redraws the whole list, even when no row was added or removed.
        mAdapter.notifyDataSetChanged();
    }

    private void init() {
        mIsFullPkg = VipJumpUtils.isFullPkg(this);
        // Observed with this activity as lifecycle owner. A response with no body, a non-success
        // status, a null payload or an empty config list is ignored, and the rows already shown
        // stay as they are.
        settingsViewModel.getSettingsInfo().observe(VipSettingsActivity.this, (Resource<CoreResponse<SettingsInfoResult>> settingsInfoResult) -> {
            Status status = settingsInfoResult.status;
            if (settingsInfoResult.data == null) {
                return;
            }
            if (Resource.isSuccessed(status) && settingsInfoResult.data.getData() != null) {
                SettingsInfoResult data = settingsInfoResult.data.getData();
                if (data.getSettingConfigList() != null && data.getSettingConfigList().size() > 0) {
                    // init runs after setRecyclerView in onCreate, so the adapter already exists
                    // when data arrives.
                    if (mAdapter != null) {
                        List<SettingsInfoVo> settingsInfos = replacePrivacyUrl(data.getSettingConfigList());
                        mAdapter.setDataList(settingsInfos);
                    }
                }
            }
        });

    }

    private void initEvent() {
        // Lets the adapter recompute the logout row's visibility when the CTA state changes. The
        // event payload is not read.
        LiveEventBus.get("cta_function_model_change_event").observe(
            this, result -> {
                if (mIsFullPkg) {
                    // 监听同意撤销CTA
                    mAdapter.setLogoutVisibility();
                }
            });

        // On logout, removes the logout row and records the logged-out state in the view model.
        // The Boolean payload is ignored.
        LiveEventBus.get("usercenter_account_logout_event", Boolean.class)
            .observe(this, isRefreshUserInfo -> {
                if (mIsFullPkg) {
                    changeLogoutTvStatus(false);
                    settingsViewModel.mIsLogin = false;
                }
            });

        // On login, restores the logout row if it is missing and records the logged-in state.
        LiveEventBus.get("usercenter_account_login_event", Boolean.class)
            .observe(this, isRefreshUserInfo -> {
                if (mIsFullPkg) {
                    changeLogoutTvStatus(true);
                    settingsViewModel.mIsLogin = true;
                }
            });
    }

    /**
     * 隐私链接加上 flexible 参数
     */
    private List<SettingsInfoVo> replacePrivacyUrl(List<SettingsInfoVo> value) {
        // Builds a new list that keeps the input order. Rows without link details pass through
        // unchanged. THIRD_INFO_SHARE_LIST rows are rebuilt as fresh objects that copy type, name
        // and sub-name, take their URL from CtaPrivacyLinkGenerator and always show an arrow.
        // Other linked rows have their first link URL rewritten in place, so the incoming objects
        // themselves are modified.
        List<SettingsInfoVo> list = new ArrayList<>();
        Configuration configuration = getResources().getConfiguration();
        for (int i = 0; i < value.size(); i++) {
            SettingsInfoVo settingsInfoVo = value.get(i);
            // getLinkInfo() is dereferenced directly, so every incoming row must carry link info.
            List<LinkDataAccount.LinkDetail> linkDetail = settingsInfoVo.getLinkInfo().linkDetail;
            if (linkDetail == null || linkDetail.size() <= 0) {
                list.add(settingsInfoVo);
            } else {
                SettingsInfoVo infoVo = new SettingsInfoVo();
                if ("THIRD_INFO_SHARE_LIST".equals(settingsInfoVo.getSettingType())) {
                    infoVo.setUrl(FlexibleActivityUtil.addUrlFlexibleParams(configuration, CtaPrivacyLinkGenerator.getThirdInfoListPrivacy()));
                    infoVo.setSettingType(settingsInfoVo.getSettingType());
                    infoVo.setSettingName(settingsInfoVo.getSettingName());
                    infoVo.setSettingSubName(settingsInfoVo.getSettingSubName());
                    infoVo.setDisplayArrow(true);
                    // Background type 1 marks the first row and type 2 the last. For example, with
                    // 3 rows, index 0 gets 1, index 2 gets 2 and index 1 keeps its default. A
                    // single row only reaches the i == 0 branch and gets 1. Rows without link
                    // details are never given a type here.
                    if (i == 0) {
                        infoVo.setUiBgType(1);
                    } else if (i == value.size() - 1) {
                        infoVo.setUiBgType(2);
                    }
                    list.add(infoVo);
                } else {
                    linkDetail.get(0).linkUrl = FlexibleActivityUtil.addUrlFlexibleParams(configuration, linkDetail.get(0).linkUrl);
                    if (i == 0) {
                        settingsInfoVo.setUiBgType(1);
                    } else if (i == value.size() - 1) {
                        settingsInfoVo.setUiBgType(2);
                    }
                    list.add(settingsInfoVo);
                }
            }
        }
        return list;
    }

    protected void initView() {
        LinearLayout root = findViewById(R.id.ucvip_portal_vip_activity_settings_ll);
        // In a flexible window, the toolbar gets a close icon and the toolbar and root share the
        // elevated-card background. Otherwise both use the plain card background.
        if (FlexibleActivityUtil.isFlexibleActivity(getResources().getConfiguration())) {
            mToolbarObserver.getToolbar().setNavigationIcon(R.drawable.ucvip_portal_addon_close);
            int color = a1.a_2.a(this, R.attr.couiColorBackgroundElevatedWithCard);
            mToolbarObserver.getColorAppBarLayout().setBackgroundColor(color);
            root.setBackgroundColor(color);
        } else {
            root.setBackgroundColor(a1.a_2.a(this, R.attr.couiColorBackgroundWithCard));
            mToolbarObserver.getColorAppBarLayout().setBackgroundColor(a1.a_2.a(this, R.attr.couiColorBackgroundWithCard));
        }
        // The status bar is set to the elevated-card value in both layouts.
        FlexibleActivityUtil.setStatusBarColorValue(this, a1.a_2.a(this, R.attr.couiColorBackgroundElevatedWithCard));
    }

    private void setRecyclerView() {
        mRecyclerView = findViewById(R.id.ucvip_portal_vip_activity_settings_rv);
        mAdapter = new VipSettingsAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Stable ids must be set before setAdapter, because RecyclerView rejects this change once
        // the adapter has registered observers.
        mAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mAdapter);
        a_2.b(mRecyclerView, false);
        mRecyclerView.addItemDecoration(new COUIRecyclerView.COUIRecyclerViewItemDecoration(this));
        setRvPadding();
    }

    private void setRvPadding() {
        // Horizontal padding is the screen edge distance minus 16 dp. For example, an edge
        // distance of 72 px with 16 dp equal to 48 px gives 24 px per side. Top and bottom padding
        // are fixed at 12 dp and 50 dp.
        int padding = ScreenAdapterUtil.getScreenEdgeDistance(this, true) - McDisplayUtil.dip2px(this, 16);
        mRecyclerView.setPadding(padding, McDisplayUtil.dip2px(this, 12), padding, McDisplayUtil.dip2px(this, 50));
    }

    @Override
    public boolean supportBaseToolBar() {
        return true;
    }

    @Override
    public boolean isTransparentStatusBar() {
        // The status bar is transparent only when the activity is not shown as a flexible window.
        return !FlexibleActivityUtil.isFlexibleActivity(getResources().getConfiguration());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucvip_portal_vip_activity_settings);
        ViewModelProvider.Factory factory = new VipSettingsViewModel.Factory();
        // The view model survives configuration changes, but each onCreate replaces its
        // RevokeCtaObserver with one bound to the new activity instance.
        settingsViewModel = ViewModelProviders.of(this, factory).get(VipSettingsViewModel.class);
        settingsViewModel.mRevokeCtaObserver = new RevokeCtaObserver(VipSettingsActivity.this);
        getLifecycle().addObserver(settingsViewModel.mRevokeCtaObserver);
        initView();
        setRecyclerView();
        init();
        initEvent();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the padding so the list inset follows the new screen configuration.
        setRvPadding();
    }
}
