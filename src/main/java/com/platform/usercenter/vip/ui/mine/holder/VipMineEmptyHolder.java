/*
 * Acts as a blank spacer row whose height comes from the bound MineEmptyEntity.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.member.R;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.vip.net.entity.mine.MineEmptyEntity;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

public class VipMineEmptyHolder extends BaseVH<MineEmptyEntity> {
    private View layoutItem;

    public VipMineEmptyHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        layoutItem = Views.findViewById(itemView, R.id.item_layout);
    }

    @Override
    public void bindData(MineEmptyEntity emptyEntity) {
        ViewGroup.LayoutParams params = layoutItem.getLayoutParams();
        // LayoutParams heights are in pixels, so getHeightItem's value is used as a pixel height,
        // written into the item layout's existing params object.
        params.height = emptyEntity.getHeightItem();
    }
}
