/*
 * Binds one row of the services control list: a service name plus a switch whose state is kept in
 * shared preferences, on a card-style background chosen by the row's position in its group.
 * bindData picks the preference key (the service id, or the type when the id is empty) and reads
 * it with a default of true. It then attaches a listener that writes changes back and raises the
 * static MineServicesControlActivity.isChange flag. setBackDrawable maps the UI background type to
 * a drawable, vertical padding and divider visibility.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import theme.ThemeColorHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.coui.appcompat.couiswitch.COUISwitch;
import com.heytap.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.util.McSpHelper;
import com.platform.usercenter.vip.net.entity.mine.MineServicesControlEntity;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;
import com.platform.usercenter.vip.ui.mine.MineServicesControlActivity;

public class VipMineServicesContenHolder extends BaseVH<MineServicesControlEntity> {

    private TextView tvName;
    private COUISwitch nearSwitch;
    private View layoutItem;
    private View dividerLine;
    /**
     * Pixel paddings computed once in the constructor: 0dp for flat edges and 2dp for the top and
     * bottom edges of a card group.
     */
    private final int uiBgPaddingDefault;
    private final int uiBgPaddingUpDown;

    public VipMineServicesContenHolder(Context context, View itemView) {
        super(context, itemView);
        uiBgPaddingDefault = McDisplayUtil.dip2px(context, 0f);
        uiBgPaddingUpDown = McDisplayUtil.dip2px(context, 2f);
    }

    @Override
    protected void initView() {
        layoutItem = Views.findViewById(itemView, R.id.item_layout);
        tvName = Views.findViewById(itemView, R.id.ucvip_portal_item_vip_mine_services_control_name);
        nearSwitch = Views.findViewById(itemView, R.id.ucvip_portal_item_vip_mine_services_control_ns);
        dividerLine = Views.findViewById(itemView, R.id.divider_line);
        // Text direction follows the locale rather than the first strong character of the name.
        tvName.setTextDirection(View.TEXT_DIRECTION_LOCALE);
    }

    @Override
    public void bindData(MineServicesControlEntity data) {
        tvName.setText(data.getName());
        String key = data.getServiceId();
        // Falls back to the type when the service id is null or empty, so rows without an id still
        // read and write a key.
        if (TextUtils.isEmpty(key)) {
            key = data.getType();
        }
        // A key that was never written reads as true, so every service starts switched on.
        boolean isChecked = McSpHelper.getStore(McBaseApp.getContext()).getBoolean(key, true);
        // The old listener is removed before setChecked, so restoring the saved state on a
        // recycled row does not write it back or raise the change flag.
        nearSwitch.setOnCheckedChangeListener(null);
        nearSwitch.setChecked(isChecked);
        String finalKey = key;
        nearSwitch.setOnCheckedChangeListener((buttonView, isChecked1) -> {
            // Toggling OPERATING_POSITION also writes the same value under UNSLIDE and
            // RESOURCE_SWIPER, so this one switch sets all three keys.
            if (TextUtils.equals("OPERATING_POSITION", finalKey)) {
                McSpHelper.getStore(McBaseApp.getContext()).putBoolean("UNSLIDE", isChecked1);
                McSpHelper.getStore(McBaseApp.getContext()).putBoolean("RESOURCE_SWIPER", isChecked1);
            }
            McSpHelper.getStore(McBaseApp.getContext()).putBoolean(finalKey, isChecked1);
            MineServicesControlActivity.isChange = true;
        });

        setBackDrawable(data);
    }

    /**
     * Type 1 uses the upper card drawable with 2dp top padding and a visible divider. Type 2 uses
     * the lower drawable with 2dp bottom padding and no divider. Type 3 uses the single-card
     * drawable with 2dp at top and bottom and no divider. Any other value gives a flat row in the
     * card color with a divider. Left and right padding are always kept.
     */
    private void setBackDrawable(MineServicesControlEntity data) {
        if (1 == data.getUiBgType()) {
            layoutItem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vip_card_bg_up));
            layoutItem.setPadding(layoutItem.getPaddingLeft(), uiBgPaddingUpDown, layoutItem.getPaddingRight(), uiBgPaddingDefault);
            dividerLine.setVisibility(View.VISIBLE);
        } else if (2 == data.getUiBgType()) {
            layoutItem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vip_card_bg_down));
            layoutItem.setPadding(layoutItem.getPaddingLeft(), uiBgPaddingDefault, layoutItem.getPaddingRight(), uiBgPaddingUpDown);
            dividerLine.setVisibility(View.GONE);
        } else if (3 == data.getUiBgType()) {
            layoutItem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vip_card_bg_up_down));
            layoutItem.setPadding(layoutItem.getPaddingLeft(), uiBgPaddingUpDown, layoutItem.getPaddingRight(), uiBgPaddingUpDown);
            dividerLine.setVisibility(View.GONE);
        } else {
            layoutItem.setBackgroundColor(ThemeColorHelper.resolveColor(mContext, R.attr.couiColorCard));
            layoutItem.setPadding(layoutItem.getPaddingLeft(), uiBgPaddingDefault, layoutItem.getPaddingRight(), uiBgPaddingDefault);
            dividerLine.setVisibility(View.VISIBLE);
        }
    }

}
