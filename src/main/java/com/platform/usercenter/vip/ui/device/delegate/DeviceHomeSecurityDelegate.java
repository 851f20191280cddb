/*
 * Recycler-list item delegate that claims any DeviceHomeSecurityVo item and inflates the security
 * card layout. On each bind it reads none of the item's data. It attaches the press animation to
 * the card and reports a trace event for the safe-management module.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder;
import com.platform.usercenter.vip.R;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeSecurityVo;
import com.platform.usercenter.vip.utils.PressAnimHelper;

import com.lfp.lfp_base_recycleview_library.base.ItemViewDelegate;
import trace.TraceReporter;

public class DeviceHomeSecurityDelegate<T> implements ItemViewDelegate<T> {
    @Override
    public boolean isForViewType(T item, int position) {
        return item instanceof DeviceHomeSecurityVo;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ucvip_portal_item_vip_device_home_security;
    }

    @Override
    public void convert(LfpViewHolder holder, T t, int position) {
        PressAnimHelper.setAnimation(holder.itemView);
        TraceReporter.report(VipDeviceManageTrace.phoneManagementModule("safe_management"));
    }
}
