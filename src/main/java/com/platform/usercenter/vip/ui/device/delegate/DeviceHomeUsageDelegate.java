/*
 * Binds a DeviceDataUsageVo to the device-usage card, showing daily phone use time, rank and the
 * most used app, or a permission prompt when usage statistics access is missing. convert stores
 * the holder's view in mItemView, and initView resolves the child views into fields, sets the top
 * background, reports the phone-use-duration trace event and tints the arrow. bindData then fills
 * those views according to vo.hasPermission. Durations in milliseconds become text through
 * getTimeFormat. The static setImageViewColor is also used by the traffic card delegate.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.vip.R;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.net.entity.device.DeviceDataUsageVo;
import com.platform.usercenter.vip.net.entity.device.upload.DeviceDataUploadUsageDto;
import com.platform.usercenter.vip.ui.device.adapter.DeviceHomeAdapter;
import com.platform.usercenter.vip.utils.PressAnimHelper;
import com.platform.usercenter.vip.utils.TimeUtil;

import com.lfp.lfp_base_recycleview_library.base.ItemViewDelegate;
import trace.TraceReporter;

public class DeviceHomeUsageDelegate<T> implements ItemViewDelegate<T> {
    @Override
    public boolean isForViewType(T item, int position) {
        return item instanceof DeviceDataUsageVo;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ucvip_portal_item_vip_device_home_usage;
    }

    @Override
    public void convert(LfpViewHolder holder, T t, int position) {
        // mItemView must be set before initView, which reads every child view from it; this field
        // and the view fields are overwritten on each bind.
        mItemView = holder.itemView;
        initView();
        bindData((DeviceDataUsageVo) t);
    }

    private String getTimeFormat(long usedMillis) {
        int hours = (int) TimeUtil.getHours(usedMillis);
        // Minutes come from what remains after the whole hours are removed, so if TimeUtil returns
        // whole hours and minutes, 5,400,000 ms gives 1 hour and 30 minutes; the L suffix makes
        // the subtraction use long arithmetic.
        int min = (int) TimeUtil.getMin(usedMillis - hours * 60 * 60 * 1000L);

        // The localized pattern from BaseApp.mContext receives hours, then minutes, as its two
        // format arguments.
        String formatFlag = BaseApp.mContext.getString(R.string.ucvip_portal_home_device_usage_duration);
        return String.format(formatFlag, hours, min);
    }

    public static void setImageViewColor(ImageView view, int colorId) {
        // mutate gives this view its own drawable state so the tint does not spread to other users
        // of the same drawable; the view must already hold a drawable.
        Drawable wrapDrawable = DrawableCompat.wrap(view.getDrawable().mutate());
        // The colour resource is turned into a single-state list, so the tint is the same in every
        // view state.
        DrawableCompat.setTintList(wrapDrawable, ColorStateList.valueOf(view.getResources().getColor(colorId)));
        view.setImageDrawable(wrapDrawable);
    }

    private TextView tvBtPermission;
    private TextView tvBtPermissionBt;
    private TextView tvTitle;
    private TextView tvRankValue;
    private TextView tvRankDesc;
    private TextView tvValuePerday;
    private TextView tvValuePerdayDesc;
    private TextView tvMostAppValueDesc;
    private TextView tvMostAppValue;
    private TextView tvMostAppType;
    private TextView tvMostAppName;
    private ImageView ivMostAppIcon;
    private View mItemView;

    protected void initView() {
        tvTitle = mItemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_card_title);
        tvRankValue = mItemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_card_rank_value);
        tvRankDesc = mItemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_card_rank_desc);
        ImageView ivRankArror = mItemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_arrow);
        tvValuePerday = mItemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_card_value_perday);
        tvValuePerdayDesc = mItemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_card_value_perday_desc);
        tvMostAppValueDesc = mItemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_card_most_app_value_desc);
        tvMostAppValue = mItemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_card_most_app_value);
        tvMostAppType = mItemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_card_most_app_type);
        tvMostAppName = mItemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_card_most_app_name);
        ivMostAppIcon = mItemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_card_most_app_icon);

        tvBtPermissionBt = mItemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_home_card_manger_bottom_permission_bt);
        tvBtPermission = mItemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_home_card_manger_bottom_permission);
        mItemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_card_manger_top_bg)
                .setBackgroundResource(R.drawable.ucvip_portal_vip_device_home_traffic_manger_card_bg);

        TraceReporter.report(VipDeviceManageTrace.phoneManagementModule("phone_use_duration_management"));
        setImageViewColor(ivRankArror, R.color.ucvip_portal_8cffffff_no_night);
    }


    public void bindData(DeviceDataUsageVo vo) {
        final boolean hasUsageStatsPermission = vo.hasPermission;

        tvTitle.setText(R.string.ucvip_portal_device_usage_title);
        tvValuePerdayDesc.setText(R.string.ucvip_portal_device_usage_right_bottom);// 手机使用 底部文案
        tvRankDesc.setText(DeviceHomeAdapter.getRankDesc(tvTitle.getContext(), vo.rankShowType, vo.modelMarketName));

        // One visibility value shows or hides all top-app views together, and the two permission
        // views get the opposite, so exactly one of the two groups is visible.
        int visibility = hasUsageStatsPermission ? View.VISIBLE : View.GONE;
        tvMostAppValueDesc.setVisibility(visibility);
        tvMostAppValue.setVisibility(visibility);
        tvMostAppType.setVisibility(visibility);
        tvMostAppName.setVisibility(visibility);
        ivMostAppIcon.setVisibility(visibility);

        tvBtPermission.setVisibility(hasUsageStatsPermission ? View.GONE : View.VISIBLE);
        tvBtPermissionBt.setVisibility(hasUsageStatsPermission ? View.GONE : View.VISIBLE);
        if (hasUsageStatsPermission) {
            // With permission the press animation goes on the whole card, while without it the
            // animation is attached to the permission button instead.
            PressAnimHelper.setAnimation(mItemView);
            tvMostAppValueDesc.setText(R.string.ucvip_portal_device_usage_left_top);
            tvValuePerday.setText(getTimeFormat(vo.usedMillisPerDay));
            tvRankValue.setText(DeviceHomeAdapter.getRankValue(mItemView.getContext(), vo.rankShowType, vo.rankShowValue));
            DeviceDataUploadUsageDto mostUsedPkgDto = vo.mostUsedPkgDto;
            // The top app's duration is written only when its upload record exists; the name, type
            // and icon are set from the item regardless.
            if (mostUsedPkgDto != null) {
                tvMostAppValue.setText(getTimeFormat(mostUsedPkgDto.duration));
            }
            tvMostAppName.setText(vo.mostUsedAppName);
            tvMostAppType.setText(vo.mostUsedAppTypeName);
            ivMostAppIcon.setImageDrawable(vo.mostUsedDrawable);
        } else {
            PressAnimHelper.setAnimation(tvBtPermissionBt);
            // Without permission no rank or real time is shown, and fixed placeholder strings take
            // their place.
            tvRankValue.setText(R.string.ucvip_portal_home_device_usage_no_rank);
            tvValuePerday.setText(R.string.ucvip_portal_home_device_usage_time_format);
        }
    }

}
