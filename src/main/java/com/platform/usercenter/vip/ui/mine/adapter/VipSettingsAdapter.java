/*
 * Builds and displays the list of rows on a settings screen. The constructor fetches a CTA
 * provider through RouterCenter and an activity-scoped VipSettingsViewModel. initDefaultData then
 * fills mSettingsRows with a fixed sequence of rows, whose presence depends on package type,
 * McRuntimeEnvironment.sIsExp, an ICP provider and the view model's mIsLogin flag. Each row's
 * settingStyle doubles as its view type, so LOGOUT_STYLE rows get VipMineLogoutHolder and all
 * others get VipSettingsCommonHolder, which receives the same list. setDataList splices extra rows
 * in ahead of the trailing rows, and setLogoutVisibility adds or removes a final logout row; both
 * rely on that row staying last.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.member.R;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyLinkGenerator;
import com.torlevex.usercenter.api.provider.IAppDiffProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.data.vo.SettingsInfoVo;
import com.platform.usercenter.vip.ui.mine.holder.VipMineLogoutHolder;
import com.platform.usercenter.vip.ui.viewmodel.VipSettingsViewModel;
import com.platform.usercenter.vip.utils.VipJumpUtils;

import java.util.ArrayList;
import java.util.List;

import router.RouterCenter;

/**
 * 设置页
 */
public class VipSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Background shape codes stored in each row's uiBgType, which the holder reads to choose card
     * corners; the holder also reuses UI_BG_TYPE (0) as a horizontal padding value and as an
     * addend in its padding size.
     */
    public static final int UI_BG_TYPE = 0;//整体切圆
    public static final int UI_BG_TYPE_UP = 1;//上切圆
    public static final int UI_BG_TYPE_DOWN = 2;//下切圆
    public static final int UI_BG_TYPE_UP_DOWN = 3;//整体直角

    /**
     * Row styles; getItemViewType returns the row's style, so these values are also the adapter's
     * view types.
     */
    public static final int COMMON_STYLE = 1;//标准样式
    public static final int LOGOUT_STYLE = 2;//登出样式

    private static final String VERSION_DATE = "versionDate";
    /**
     * Sentinel returned by safeMinus when no valid insertion index exists; setDataList skips
     * insertion when it sees it.
     */
    private static final int PLURAL_INDEX = -1;
    /**
     * Backing list for the adapter. It is passed by reference to every VipSettingsCommonHolder, so
     * later additions or removals here are seen by holders when they decide on dividers.
     */
    public List<SettingsInfoVo> mSettingsRows;
    private final IPublicCtaProvider mCtaProvider;
    private final AppCompatActivity mContext;
    private final VipSettingsViewModel mSettingsViewModel;

    public VipSettingsAdapter(final AppCompatActivity context) {
        super();
        // May be null if the route yields nothing; setLogoutVisibility checks for that before use.
        mCtaProvider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        mContext = context;
        // Scoped to the activity, so holders created from the same activity receive this same view
        // model instance and read the same mIsLogin.
        mSettingsViewModel = ViewModelProviders.of(context).get(VipSettingsViewModel.class);
        // Must run after the view model is assigned, because whether the logout row is added
        // depends on mSettingsViewModel.mIsLogin.
        initDefaultData();
    }

    /**
     * 功能描述，这里是动态生成跳转url
     */
    private String getFunctionUrl() {
        // Serializes an action intent restricted to this app's package into an intent-scheme URI
        // string; FEATURE_TYPE clicks in the holder start the same action directly.
        final Intent intent = new Intent("com.veldatia.action.activity.service_control");
        intent.setPackage(mContext.getPackageName());
        return intent.toUri(Intent.URI_INTENT_SCHEME);
    }

    @NonNull
    private LinkDataAccount getLinkDataAccount(final String linkUrl, final String linkType) {
        // Wraps a single LinkDetail carrying the given URL and link type, plus this app's package
        // name and its version code as a string, in the form LinkInfoHelp later turns into an
        // openable link.
        LinkDataAccount account = new LinkDataAccount();
        List<LinkDataAccount.LinkDetail> list = new ArrayList<>();
        LinkDataAccount.LinkDetail detail = new LinkDataAccount.LinkDetail();
        detail.linkType = linkType;
        detail.linkUrl = linkUrl;
        detail.packageName = mContext.getPackageName();
        detail.appVersion = String.valueOf(McApkInfoHelper.getVersionCode(mContext));
        list.add(detail);
        account.linkDetail = list;
        return account;
    }

    /**
     * 获取版本信息
     *
     * @param context 上下文
     */
    private String getVersion(Context context) {
        // The result is versionName, then "_" plus the versionCommit meta-data entry, then "_"
        // plus versionDate, each suffix added only when non-empty; e.g. name 1.2, commit abc and
        // date d1 give 1.2_abc_d1.
        String versionName = McApkInfoHelper.getVersionName(context);
        Bundle md = McApkInfoHelper.getMetaData(mContext, context.getPackageName());
        if (null != md) {
            String versionCommit = md.getString("versionCommit");
            if (!TextUtils.isEmpty(versionCommit)) {
                versionName += "_" + versionCommit;
            } else {
                // Bundle.getString returns null when the entry is not stored as a String, so the
                // raw value is converted with String.valueOf instead.
                String txt = String.valueOf(md.get("versionCommit"));
                if (!TextUtils.isEmpty(txt)) {
                    versionName += "_" + txt;
                }
            }
            // The date suffix is appended only when the key exists and maps to a non-null value.
            boolean bContainsVersionDate = md.containsKey(VERSION_DATE);
            if (bContainsVersionDate) {
                if (null != md.get(VERSION_DATE)) {
                    String versioState = String.valueOf(md.get(VERSION_DATE));
                    if (!TextUtils.isEmpty(versioState)) {
                        versionName += "_" + versioState;
                    }
                }
            }
        }
        return versionName;
    }

    /**
     * The order of additions is the on-screen order. The license row is followed by the
     * delete-account row (UI_BG_TYPE_DOWN), then the revoke row outside sIsExp, then the logout
     * row when logged in; setDataList's offsets assume exactly this tail.
     */
    private void initDefaultData() {
        mSettingsRows = new ArrayList<>();
        // The message-management row (skipped when sIsExp) and the feature row appear only for the
        // full package.
        if (VipJumpUtils.isFullPkg(mContext)) {
            if (!McRuntimeEnvironment.sIsExp) {
                mSettingsRows.add(createSettingRow(getString(R.string.ucvip_portal_mine_setting_messagemanager),
                    null, VipSettingsCommonHolder.MESSAGE_TYPE, true, null, null, COMMON_STYLE, UI_BG_TYPE));
            }
            mSettingsRows.add(createSettingRow(getString(R.string.ucvip_portal_function_item),
                null, VipSettingsCommonHolder.FEATURE_TYPE, true, null, null, COMMON_STYLE, UI_BG_TYPE));
        }
        // 增加版本更新
        mSettingsRows.add(createSettingRow(getString(R.string.ucvip_portal_user_settings_user_check_upgrade_lable),
            getVersion(mContext), VipSettingsCommonHolder.VERSION_TYPE, false, null, null, COMMON_STYLE, UI_BG_TYPE));
        // The ICP row is added only when the provider exists and returns ICP info for this
        // context.
        IAppDiffProvider appDiffProvider =
            (IAppDiffProvider) RouterCenter.getInstance().build("/AppDiff/Provider").navigation();
        if (null != appDiffProvider && null != appDiffProvider.getIcpInfo(mContext)) {
            mSettingsRows.add(createSettingRow(getString(R.string.ucvip_portal_icp_app_title),
                null, VipSettingsCommonHolder.ICP_TYPE, true, null, null, COMMON_STYLE, UI_BG_TYPE));
        }
        mSettingsRows.add(createSettingRow(getString(R.string.ucvip_portal_vip_version_license),
            null, VipSettingsCommonHolder.LICENSE_TYPE, true, null, null, COMMON_STYLE, UI_BG_TYPE));
        // Only this default row carries link info, so clicks on it go through the holder's link
        // path with a CTA guide check rather than the type switch.
        mSettingsRows.add(createSettingRow(getString(R.string.ucvip_portal_vip_log_off_v2),
            null, VipSettingsCommonHolder.DELETE_ACCOUNT, true,
            getLinkDataAccount(CtaPrivacyLinkGenerator.LOG_OFF_URL, "BROWSER"), null,
            COMMON_STYLE, UI_BG_TYPE_DOWN));
        if (!McRuntimeEnvironment.sIsExp) {
            mSettingsRows.add(createSettingRow(getString(R.string.ucvip_portal_cta_revoke_label),
                null, VipSettingsCommonHolder.REVOKE_CTA_TYPE, true, null, null, COMMON_STYLE, UI_BG_TYPE_UP_DOWN));
        }
        // The logout row uses LOGOUT_STYLE, which makes getItemViewType return a distinct view
        // type and routes it to the logout holder.
        if (mSettingsViewModel.mIsLogin) {
            mSettingsRows.add(createSettingRow(getString(R.string.ucvip_portal_user_settings_user_logout_lable_v2),
                null, VipSettingsCommonHolder.DEFAULT_TYPE, false, null, null, LOGOUT_STYLE, UI_BG_TYPE));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns size minus minusNum as an insertion index, or PLURAL_INDEX when the list is null,
     * empty or shorter than minusNum; e.g. size 7 minus 2 gives 5, while an empty list gives -1
     * even for a minus of 0.
     */
    private int safeMinus(List<SettingsInfoVo> list, final int minusNum) {
        if (null == list || list.size() == 0 || list.size() < minusNum) {
            return PLURAL_INDEX;
        } else {
            return list.size() - minusNum;
        }
    }

    /**
     * 创建一行设置数据
     *
     * @param settingName    名字
     * @param settingSubName 副名称
     * @param settingType    类型
     * @param displayArrow   是否展示箭头
     * @param linkInfo       链接信息
     * @param url            链接
     * @param settingStyle   设置样式
     * @param uiBgType       背景样式
     */
    public SettingsInfoVo createSettingRow(final String settingName, final String settingSubName,
        final String settingType, final boolean displayArrow, final LinkDataAccount linkInfo,
        final String url, final int settingStyle, final int uiBgType) {
        // Plain builder with no validation, so null names or URLs pass through to the holder,
        // which hides empty titles and subtitles.
        SettingsInfoVo result = new SettingsInfoVo();
        result.setSettingName(settingName);
        result.setSettingSubName(settingSubName);
        result.setSettingType(settingType);
        result.setDisplayArrow(displayArrow);
        result.setLinkInfo(linkInfo);
        result.setUrl(url);
        result.setSettingStyle(settingStyle);
        result.setUiBgType(uiBgType);
        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Logout rows are bound by their own holder and receive nothing here.
        if (holder instanceof VipSettingsCommonHolder) {
            final int size = mSettingsRows.size();
            int itemCount = size;
            // When logged in, one is subtracted for the logout row before the count reaches the
            // holder; e.g. 8 rows give a count of 7.
            if (mSettingsViewModel.mIsLogin) {
                itemCount = size - 1;
            }
            ((VipSettingsCommonHolder) holder).bindData(mContext, mSettingsRows.get(position), itemCount, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result;
        // viewType is the row's settingStyle, as returned by getItemViewType.
        if (viewType == LOGOUT_STYLE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_item_vip_fragment_mine_logout,
                parent, false);
            result = new VipMineLogoutHolder(mContext, view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_item_vip_settings,
                parent, false);
            // Holders get the live list, not a copy, so their divider checks see later changes.
            result = new VipSettingsCommonHolder(view, mSettingsRows);
        }
        return result;
    }

    /**
     * 插入设置数据
     *
     * @param data 设置数据
     */
    public void setDataList(List<SettingsInfoVo> data) {
        // Null input is ignored without a refresh.
        if (null == data) {
            return;
        }
        // The amount subtracted equals the number of trailing rows the new data must stay above:
        // the revoke row outside sIsExp and the logout row when logged in. E.g. outside sIsExp,
        // logged in, with 7 rows the index is 5, so the data lands before the revoke and logout
        // rows.
        int result;
        if (McRuntimeEnvironment.sIsExp) {
            if (mSettingsViewModel.mIsLogin) {
                //登录情况下
                result = safeMinus(mSettingsRows, 1);
            } else {
                result = safeMinus(mSettingsRows, 0);
            }
        } else {
            if (mSettingsViewModel.mIsLogin) {
                result = safeMinus(mSettingsRows, 2);
            } else {
                result = safeMinus(mSettingsRows, 1);
            }
        }
        if (result != PLURAL_INDEX) {
            // Inserted rows keep their own style and background type; the full refresh covers the
            // shifted positions after the index.
            mSettingsRows.addAll(result, data);
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the final row in step with CTA status and login state. It reads the last element, so
     * the list must not be empty.
     */
    public void setLogoutVisibility() {
        final int count = mSettingsRows.size();
        final boolean lastShow = mSettingsRows.get(count - 1).getSettingStyle() == LOGOUT_STYLE;
        if (null != mCtaProvider) {
            // When the CTA provider reports status 2, an existing trailing logout row is removed.
            // Otherwise one is appended only if the account is logged in and none is present, so
            // repeated calls add at most one.
            if (mCtaProvider.getCtaStatus() == 2) {
                if (lastShow) {
                    mSettingsRows.remove(count - 1);
                }
            } else {
                // Login here comes from the account helper, not from the view model's mIsLogin
                // that initDefaultData used.
                final boolean isLogin = CommonAccountHelper.syncIsLogin(McBaseApp.getContext());
                if (isLogin && !lastShow) {
                    mSettingsRows.add(createSettingRow(
                        getString(R.string.ucvip_portal_user_settings_user_logout_lable_v2),
                        null, VipSettingsCommonHolder.DEFAULT_TYPE, false, null, null, LOGOUT_STYLE, UI_BG_TYPE));
                }
            }
        }
        // Refreshes even when nothing changed or no CTA provider exists.
        notifyDataSetChanged();
    }

    private String getString(int id) {
        return mContext.getResources().getString(id);
    }

    @Override
    public int getItemCount() {
        return mSettingsRows.size();
    }

    @Override
    public long getItemId(final int position) {
        // Ids are positions, so they do not stay with a row across insertions or removals.
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // The style doubles as the view type, matching onCreateViewHolder's check for
        // LOGOUT_STYLE.
        return mSettingsRows.get(position).getSettingStyle();
    }
}
