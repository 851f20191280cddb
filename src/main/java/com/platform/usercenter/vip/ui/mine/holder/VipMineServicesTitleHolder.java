/*
 * Shows a plain string as a section title in the services control list: initView finds the title
 * view and bindData sets its text.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.heytap.member.R;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

public class VipMineServicesTitleHolder extends BaseVH<String> {

    private TextView tvTitle;

    public VipMineServicesTitleHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        tvTitle = Views.findViewById(itemView, R.id.ucvip_portal_item_vip_mine_services_control_title);
    }

    @Override
    public void bindData(String data) {
        tvTitle.setText(data);
    }

}
