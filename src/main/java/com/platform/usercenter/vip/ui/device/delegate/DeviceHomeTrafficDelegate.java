/*
 * Binds a DeviceHomeTrafficVo to the shared device-usage card layout, turning that layout into a
 * traffic card. On each bind, convert first looks up the card's views into fields, adds the press
 * animation, reports the netflow-management trace event and tints the arrow. It then fills the
 * texts from the item. Rank texts come from DeviceHomeAdapter, and byte counts are formatted by
 * DeviceTrafficMangerAdapter.getTrafficUnit. The view fields are instance state, so bindData must
 * follow initView on the same item view.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder;
import com.platform.usercenter.vip.R;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeTrafficVo;
import com.platform.usercenter.vip.net.entity.device.PkgMobileByteVo;
import com.platform.usercenter.vip.ui.device.adapter.DeviceHomeAdapter;
import com.platform.usercenter.vip.ui.device.adapter.DeviceTrafficMangerAdapter;
import com.platform.usercenter.vip.utils.PressAnimHelper;

import com.lfp.lfp_base_recycleview_library.base.ItemViewDelegate;
import trace.TraceReporter;

public class DeviceHomeTrafficDelegate<T> implements ItemViewDelegate<T> {
    @Override
    public boolean isForViewType(T item, int position) {
        return item instanceof DeviceHomeTrafficVo;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ucvip_portal_item_vip_device_home_usage;
    }

    @Override
    public void convert(LfpViewHolder holder, T t, int position) {
        // initView must run first because it points the fields at this holder's views and bindData
        // writes through them; the cast holds because isForViewType accepts only
        // DeviceHomeTrafficVo.
        initView(holder.itemView);
        bindData((DeviceHomeTrafficVo) t);
    }

    /**
     * These view references are overwritten on every bind, so they refer to the card bound most
     * recently; they are null until the first initView.
     */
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

    protected void initView(View itemView) {
        tvTitle = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_card_title);
        ImageView ivArrow = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_arrow);
        tvRankValue = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_card_rank_value);
        tvRankDesc = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_card_rank_desc);
        tvValuePerday = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_card_value_perday);
        tvValuePerdayDesc = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_card_value_perday_desc);
        tvMostAppValueDesc = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_card_most_app_value_desc);
        tvMostAppValue = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_card_most_app_value);
        tvMostAppType = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_card_most_app_type);
        tvMostAppName = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_card_most_app_name);
        ivMostAppIcon = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_usage_device_card_most_app_icon);

        PressAnimHelper.setAnimation(itemView);
        TraceReporter.report(VipDeviceManageTrace.phoneManagementModule("netflow_management"));
        // The arrow tint reuses the usage card's static helper, which needs the arrow to already
        // hold a drawable.
        DeviceHomeUsageDelegate.setImageViewColor(ivArrow, R.color.ucvip_portal_8cffffff_no_night);
    }

    public void bindData(DeviceHomeTrafficVo device) {
        // The fixed labels are set on every bind because the same layout also serves the
        // phone-usage card with other texts.
        tvTitle.setText(R.string.ucvip_portal_device_home_traffic_manage);
        tvValuePerdayDesc.setText(R.string.ucvip_portal_total_traffic_current_month);
        tvMostAppValueDesc.setText(R.string.ucvip_portal_consume_traffic_most);

        tvRankDesc.setText(DeviceHomeAdapter.getRankDesc(tvTitle.getContext(), device.rankShowType, device.modelMarketName));
        tvValuePerday.setText(DeviceTrafficMangerAdapter.getTrafficUnit(device.totalTrafficByte));
        tvRankValue.setText(DeviceHomeAdapter.getRankValue(tvTitle.getContext(), device.rankShowType, device.rankShowValue));
        PkgMobileByteVo mostUsedAppPkg = device.mostAppVo;
        // The top app's amount, name and icon are written only when the item carries one, while
        // the app type below is set either way.
        if (mostUsedAppPkg != null) {
            tvMostAppValue.setText(DeviceTrafficMangerAdapter.getTrafficUnit(mostUsedAppPkg.trafficValue));
            tvMostAppName.setText(device.mostAppVo.appName);
            ivMostAppIcon.setImageDrawable(device.mostAppVo.drawable);
        }
        tvMostAppType.setText(device.mostUsedAppTypeName);
    }
}
