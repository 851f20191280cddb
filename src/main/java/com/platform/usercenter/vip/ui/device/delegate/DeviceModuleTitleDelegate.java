/*
 * Binds a section title row: the delegate claims DeviceModuleTitleVo items and writes their title
 * into the single title text view of its layout.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import com.heytap.member.R;
import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder;
import com.platform.usercenter.vip.net.entity.device.DeviceModuleTitleVo;

import com.lfp.lfp_base_recycleview_library.base.ItemViewDelegate;

public class DeviceModuleTitleDelegate<T> implements ItemViewDelegate<T> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.ucvip_portal_device_module_title;
    }

    @Override
    public boolean isForViewType(T t, int i) {
        return t instanceof DeviceModuleTitleVo;
    }

    @Override
    public void convert(LfpViewHolder lfpViewHolder, T t, int i) {
        DeviceModuleTitleVo deviceModuleTitleVo = (DeviceModuleTitleVo) t;
        // Sets the text through the view holder, so no view references are kept in the delegate.
        lfpViewHolder.setText(R.id.ucvip_portal_device_module_title, deviceModuleTitleVo.title);
    }


}
