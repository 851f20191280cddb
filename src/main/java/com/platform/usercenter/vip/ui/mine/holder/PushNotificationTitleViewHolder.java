/*
 * Shows a single string as the title row of the notification section, looking the text view up
 * once in initView and setting it on each bind.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.heytap.member.R;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

public class PushNotificationTitleViewHolder extends BaseVH<String> {
    private TextView contentView;

    public PushNotificationTitleViewHolder(@NonNull Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        contentView = Views.findViewById(itemView, R.id.ucvip_portal_item_vip_mine_notification_title);
    }

    @Override
    public void bindData(String data) {
        // The string goes straight to setText, so a null shows as empty text.
        contentView.setText(data);
    }
}
