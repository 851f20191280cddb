/*
 * Binds one non-logout settings row and handles its click. bindData fills the title, subtitle,
 * optional upgrade label and arrow, picks the card background from the row's uiBgType or position,
 * and registers the click listener. A click either opens the row's link info, with a CTA guide
 * step for delete-account and data-collect rows, or dispatches on the setting type to start an
 * activity, revoke CTA or check for an upgrade. The holder keeps a reference to the adapter's row
 * list and to the activity's VipSettingsViewModel, so drawDivider can decide per position whether
 * a divider is drawn, using the insets from the two inset methods.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.coui.appcompat.cardlist.a_2;
import com.heytap.member.R;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.api.iprovider.IPublicUpgradeProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.support.util.FlexibleActivityUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.data.vo.SettingsInfoVo;
import com.platform.usercenter.vip.ui.mine.MinePushCategoryListActivity;
import com.platform.usercenter.vip.ui.mine.VipIcpActivity;
import com.platform.usercenter.vip.ui.mine.VipVersionLicenseActivity;
import com.platform.usercenter.vip.ui.viewmodel.VipSettingsViewModel;
import com.platform.usercenter.vip.utils.satistics.MMStatisticUtil;

import java.util.List;

import router.RouterCenter;
import theme.ThemeColorUtil;

/**
 * 设置2通用holder
 */
public class VipSettingsCommonHolder extends RecyclerView.ViewHolder implements COUIRecyclerView.ICOUIDividerDecorationInterface {

    /**
     * Setting type keys stored in SettingsInfoVo and compared in bindData and itemClick.
     * FEATURE_TYPE's value differs from its constant name, so comparisons must go through the
     * constant.
     */
    public static final String DEFAULT_TYPE = "DEFAULT_TYPE";
    public static final String DELETE_ACCOUNT = "DELETE_ACCOUNT";
    public static final String MESSAGE_TYPE = "MESSAGE_TYPE";
    public static final String ICP_TYPE = "ICP_TYPE";
    public static final String LICENSE_TYPE = "LICENSE_TYPE";
    public static final String VERSION_TYPE = "VERSION_TYPE";
    public static final String FEATURE_TYPE = "FEATURE";
    public static final String PERSONAL_DATA_COLLECT_LIST = "PERSONAL_DATA_COLLECT_LIST";
    public static final String REVOKE_CTA_TYPE = "REVOKE_CTA_TYPE";
    private final TextView mTitleTv;
    private final TextView mSubtitleTv;
    private final TextView mThirdTitleTv;
    private final ImageView mArrowImg;
    private final VipSettingsViewModel mSettingsViewModel;
    /**
     * The same list instance the adapter mutates; it is only read, in drawDivider.
     */
    private final List<SettingsInfoVo> mSettingsInfoVo;

    public VipSettingsCommonHolder(@NonNull View itemView, final List<SettingsInfoVo> mSettingsInfoVo) {
        super(itemView);
        this.mSettingsInfoVo = mSettingsInfoVo;
        mTitleTv = itemView.findViewById(R.id.ucvip_portal_item_vip_settings_title);
        mSubtitleTv = itemView.findViewById(R.id.ucvip_portal_item_vip_settings_subtitle);
        mThirdTitleTv = itemView.findViewById(R.id.ucvip_portal_item_vip_settings_third_title);
        mArrowImg = itemView.findViewById(R.id.ucvip_portal_item_vip_settings_arrow);
        // The item view's context is cast to AppCompatActivity, so the holder must be inflated
        // with an activity context, as the adapter does.
        mSettingsViewModel = ViewModelProviders.of((AppCompatActivity) itemView.getContext()).get
            (VipSettingsViewModel.class);
    }

    /**
     * Resolved anew on each call, so showCtaGuideIfNeed may route up to three times in one check.
     */
    private IPublicCtaProvider getCtaProvider() {
        return (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
    }

    /**
     * 版本是否有更新
     */
    private boolean isUpdate(Context context) {
        // Without an upgrade provider, the version row reports no upgrade.
        IPublicUpgradeProvider upgrade =
            (IPublicUpgradeProvider) RouterCenter.getInstance().build("/upgrade/provider").navigation();
        if (null == upgrade) {
            return false;
        }
        return upgrade.hasUpgrade(context);
    }

    /**
     * 卡片样式设置
     *
     * @param context  activity
     * @param vo       信息
     * @param position 当前位置
     */
    private void setItemCardBackground(final AppCompatActivity context, final SettingsInfoVo vo,
        int position) {
        // Position 0 and UI_BG_TYPE_UP rows share one background mode. UI_BG_TYPE_DOWN rows get
        // another mode plus a 16dp bottom margin, and UI_BG_TYPE_UP_DOWN and all remaining rows
        // each get their own. E.g. the delete-account row, built with UI_BG_TYPE_DOWN, takes mode
        // 3 plus the margin unless it sits at position 0.
        if (0 == position || VipSettingsAdapter.UI_BG_TYPE_UP == vo.getUiBgType()) {
            a_2.d(itemView, 1);
        } else {
            if (VipSettingsAdapter.UI_BG_TYPE_DOWN == vo.getUiBgType()) {
                a_2.d(itemView, 3);
                // The cast assumes the item is laid out under a RecyclerView, which holds because
                // the adapter inflates it with the RecyclerView as parent.
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin,
                    McDisplayUtil.dip2px(context, 16));
                itemView.setLayoutParams(params);
            } else {
                //外圆角
                if (VipSettingsAdapter.UI_BG_TYPE_UP_DOWN == vo.getUiBgType()) {
                    a_2.d(itemView, 4);
                } else {
                    a_2.d(itemView, 2);
                }

            }
        }
    }

    /**
     * 替换padding
     */
    private void setViewPadding(View view, int offset) {
        // Since UI_BG_TYPE is 0, vertical padding is 15.5dp in pixels and horizontal padding is 0;
        // the top is then reduced by offset. With the 3.5dp offset from bindData, the top becomes
        // about 12dp.
        final int paddingVertical =
            McDisplayUtil.dip2px(McBaseApp.getContext(), VipSettingsAdapter.UI_BG_TYPE + 15.5F);
        view.setPadding(VipSettingsAdapter.UI_BG_TYPE, paddingVertical - offset, VipSettingsAdapter.UI_BG_TYPE,
            paddingVertical);
    }

    /**
     * 显示cta弹窗
     */
    private LiveData<Boolean> showCtaGuideIfNeed(final AppCompatActivity activity, final LinkInfo linkInfo) {
        // The result arrives through postValue, so observers are notified on the main thread after
        // this method returns.
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        // Only CTA status 2 shows the full guide, whose result 1 maps to true and any other result
        // to false. Any other status, or no provider, yields true.
        if (getCtaProvider() != null && getCtaProvider().getCtaStatus() == 2) {
            getCtaProvider().showCtaFullGuideView(activity.getSupportFragmentManager())
                .observe(activity, integer -> {
                    if (integer == 1) {
                        data.postValue(true);
                    } else {
                        data.postValue(false);
                    }
                });
        } else {
            data.postValue(true);
        }
        return data;
    }

    /**
     * 检查版本更新
     *
     * @param context 上下文
     */
    private void upgradeVersion(final AppCompatActivity context) {
        // Does nothing when no upgrade provider is routed.
        IPublicUpgradeProvider upgrade =
            (IPublicUpgradeProvider) RouterCenter.getInstance().build("/upgrade/provider").navigation();
        if (null != upgrade) {
            upgrade.checkUpgrade(context, 0);
        }
    }

    /**
     * 绑定视图数据
     *
     * @param context  activity
     * @param value    数据
     * @param count    总数量
     * @param position 当前位置
     */
    public void bindData(final AppCompatActivity context, final SettingsInfoVo value, final int count,
        final int position) {
        // An empty title keeps its space with INVISIBLE, while an empty subtitle collapses with
        // GONE.
        if (!TextUtils.isEmpty(value.getSettingName())) {
            mTitleTv.setText(value.getSettingName());
            mTitleTv.setVisibility(View.VISIBLE);
        } else {
            mTitleTv.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(value.getSettingSubName())) {
            mSubtitleTv.setText(value.getSettingSubName());
            mSubtitleTv.setVisibility(View.VISIBLE);
        } else {
            mSubtitleTv.setVisibility(View.GONE);
        }
        //版本更新检查新版本
        if (TextUtils.equals(value.getSettingType(), VERSION_TYPE)) {
            // Only the version row toggles the third label, showing it when the upgrade provider
            // reports an upgrade.
            boolean result = isUpdate(context);
            mThirdTitleTv.setVisibility(result ? View.VISIBLE : View.GONE);
        }
        // The revoke row's title uses the theme's error color. Every other row is reset to the
        // primary label color, which matters because holders are recycled between rows.
        if (true == TextUtils.equals(value.getSettingType(), REVOKE_CTA_TYPE)) {
            mTitleTv.setTextColor(ThemeColorUtil.getAttrColor(context, R.attr.couiColorError));
        } else {
            mTitleTv.setTextColor(ThemeColorUtil.getAttrColor(context, R.attr.couiColorLabelPrimary));
        }
        if (value.isDisplayArrow()) {
            mArrowImg.setVisibility(View.VISIBLE);
        } else {
            mArrowImg.setVisibility(View.GONE);
            // Rows without an arrow get the reduced-top padding from setViewPadding.
            setViewPadding(itemView, McDisplayUtil.dip2px(McBaseApp.getContext(), 3.5F));
        }
        // With sIsExp, the background comes from the count and position passed by the adapter;
        // otherwise it comes from the row's uiBgType and position.
        if (McRuntimeEnvironment.sIsExp) {
            a_2.d(itemView, a_2.a(count, position));
        } else {
            setItemCardBackground(context, value, position);
        }
        // Rebinding replaces the previous listener, so a click acts on the row bound last.
        itemClick(context, value);
    }

    @Override
    public boolean drawDivider() {
        // No divider is drawn under the last row before the logout row (size - 2 when logged in)
        // or under the last row (size - 1 otherwise); e.g. 8 rows while logged in suppress
        // position 6.
        if (mSettingsInfoVo == null) {
            return false;
        }
        if (mSettingsViewModel.mIsLogin) {
            if (mSettingsInfoVo.size() - 2 == getBindingAdapterPosition()) {
                return false;
            }
        } else {
            if (mSettingsInfoVo.size() - 1 == getBindingAdapterPosition()) {
                return false;
            }
        }
        // Outside sIsExp, rows with UI_BG_TYPE_DOWN also draw no divider.
        if (!McRuntimeEnvironment.sIsExp && VipSettingsAdapter.UI_BG_TYPE_DOWN == mSettingsInfoVo.get
            (getBindingAdapterPosition()).getUiBgType()) {
            return false;
        }
        // For card-list item layouts, the result of a_2.a with the full list size decides: a
        // divider is drawn only when it returns 1 or 2.
        if (itemView instanceof COUICardListSelectedItemLayout) {
            int pos = a_2.a(mSettingsInfoVo.size(), getBindingAdapterPosition());
            if (pos == 1 || pos == 2) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * 点击事件
     *
     * @param context 上下文
     * @param value   数据
     */
    private void itemClick(final AppCompatActivity context, final SettingsInfoVo value) {
        // Link info takes precedence; the type switch only runs for rows without it.
        itemView.setOnClickListener(v -> {
            if (value.getLinkInfo() != null) {
                //通过链接信息打开
                LinkInfo linkInfo = LinkInfoHelp.getLinkInfoFromAccount(context, value.getLinkInfo());
                // If no LinkInfo can be built from the account data, the click does nothing.
                if (linkInfo != null) {
                    if (PERSONAL_DATA_COLLECT_LIST.equals(value.getSettingType())) {
                        //个人数据共享清单
                        showCtaGuideIfNeed(context, linkInfo).observe(context, aBoolean -> {
                            if (aBoolean) {
                                if (!CommonAccountHelper.syncIsLogin(context)) {
                                    CommonAccountHelper.reqLogin(context);
                                } else {
                                    linkInfo.open(context);
                                }
                            }
                        });
                    } else if (DELETE_ACCOUNT.equals(value.getSettingType())) {
                        //删除账号
                        showCtaGuideIfNeed(context, linkInfo).observe(context, aBoolean -> {
                            // Delete-account opens its link only after the CTA guide check reports
                            // true.
                            if (aBoolean) {
                                linkInfo.open(context);
                            }
                        });
                    } else {
                        linkInfo.open(context);
                    }
                }
            } else {
                switch (value.getSettingType()) {
                    case REVOKE_CTA_TYPE:
                        //撤回cta
                        mSettingsViewModel.mRevokeCtaObserver.revokeCta(context);
                        break;
                    case MESSAGE_TYPE:
                        FlexibleActivityUtil.startActivity(context, new Intent(context,
                            MinePushCategoryListActivity.class), 2, false);
                        MMStatisticUtil.massageManagementClick();
                        break;
                    case ICP_TYPE:
                        //icp
                        FlexibleActivityUtil.startActivity(context, new Intent(context, VipIcpActivity.class),
                            2, true);
                        break;
                    case VERSION_TYPE:
                        //版本号
                        upgradeVersion(context);
                        break;
                    case LICENSE_TYPE:
                        //用户协议
                        FlexibleActivityUtil.startActivity(context, new Intent(context, VipVersionLicenseActivity.class),
                            2, false);
                        break;
                    case FEATURE_TYPE:
                        // Same action and package as the adapter's getFunctionUrl, but started
                        // directly.
                        final Intent intent = new Intent("com.veldatia.action.activity.service_control");
                        intent.setPackage(context.getPackageName());
                        FlexibleActivityUtil.startActivity(context, intent, 2,
                            false);
                        break;
                    default:
                        // Rows whose type matches no case open their URL through the VIP provider,
                        // and do nothing when the URL is empty.
                        if (!TextUtils.isEmpty(value.getUrl())) {
                            IVipProvider vipProvider =
                                (IVipProvider) RouterCenter.getInstance().build("/vip/provider").navigation();
                            vipProvider.startVipFragment(context, value.getUrl());
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getDividerEndInset() {
        // Both divider insets are 32dp converted to pixels with the application context.
        return McDisplayUtil.dip2px(McBaseApp.getContext(), 32);
    }

    @Override
    public int getDividerStartInset() {
        return McDisplayUtil.dip2px(McBaseApp.getContext(), 32);
    }
}
