/*
 * Binds a list of DeviceCommonItemVo service entries to a single row layout. For each position,
 * convert first looks up the row's views into the shared fields, then fills them from the item,
 * then gives the row a card background matching its place in the group. Tapping a row opens the
 * item's link and, when it has a track id, sends a trace report. The view fields always point at
 * the row bound most recently.
 */
package com.platform.usercenter.vip.ui.device.adapter;

import trace.TraceReporter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.member.R;
import com.lfp.lfp_base_recycleview_library.HytchAdapter;
import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.net.entity.device.DeviceCommonItemVo;

import java.util.List;

public class DeviceServiceItemAdapter<T> extends HytchAdapter<DeviceCommonItemVo> {
    private static final String TRACE_MODULE_NAME = "service";

    /**
     * Views of the row being bound; initView must fill them before bindData reads them, since both
     * run for one row at a time.
     */
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvDes;
    private View dividerLine;
    private View viewLayout;

    public DeviceServiceItemAdapter(Context context, List<DeviceCommonItemVo> datas) {
        super(context, R.layout.ucvip_portal_item_device_service_item, datas);
    }

    /**
     * 数据绑定
     */
    private void bindData(DeviceCommonItemVo commonItemVo) {
        if (commonItemVo == null) {
            return;
        }
        // Title and description are hidden when empty, so a row with only a title takes no space
        // for the missing line.
        tvTitle.setVisibility(TextUtils.isEmpty(commonItemVo.getTitle()) ? View.GONE : View.VISIBLE);
        tvTitle.setText(commonItemVo.getTitle());
        tvDes.setVisibility(TextUtils.isEmpty(commonItemVo.getDes()) ? View.GONE : View.VISIBLE);
        tvDes.setText(commonItemVo.getDes());
        // The icon is requested only when a URL is present.
        if (!TextUtils.isEmpty(commonItemVo.iconUrl)) {
            GlideManager.getInstance().loadView(ivIcon.getContext(), commonItemVo.iconUrl, ivIcon);
        }
    }

    /**
     * 初始化view
     */
    private void initView(View view, DeviceCommonItemVo data, int position) {
        viewLayout = view.findViewById(R.id.ucvip_portal_item_device_list_common_container);
        ivIcon = view.findViewById(R.id.ucvip_portal_item_device_service_item_image);
        tvTitle = view.findViewById(R.id.ucvip_portal_item_device_service_item_title);
        tvDes = view.findViewById(R.id.ucvip_portal_item_device_service_item_des);
        dividerLine = view.findViewById(R.id.divider_line);
        // Hides the divider under the last row only; with 3 items, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE.
        dividerLine.setVisibility((getDataList().size() - 1) == position ? View.GONE : View.VISIBLE);

        // The lambda captures this row's item, so each tap acts on the data bound at that moment
        // and not on the shared fields.
        view.setOnClickListener((v) -> onItemClick(v, data));
    }

    /**
     * item 点击事件
     */
    private void onItemClick(View view, DeviceCommonItemVo data) {
        if (data == null) {
            return;
        }
        // The link resolved from linkData wins; the item's own linkInfo is used only when that
        // resolves to null.
        LinkInfo linkInfo = LinkInfoHelp.getLinkInfoFromAccount(view.getContext(), data.linkData);
        if (linkInfo != null) {
            linkInfo.open(view.getContext());
        } else if (data.linkInfo != null) {
            data.linkInfo.open(view.getContext());
        }

        // The trace report is sent only for items that carry a track id, whichever link was
        // opened.
        if (!TextUtils.isEmpty(data.trackId)) {
            TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_NAME, data.trackId));
        }
    }

    @Override
    protected void convert(LfpViewHolder holder, DeviceCommonItemVo deviceCommonItemVo, int position) {
        initView(holder.itemView, deviceCommonItemVo, position);
        bindData(deviceCommonItemVo);

        // Maps the position and list size to the row's place in the card group so top, middle and
        // bottom rows get matching backgrounds.
        int cardPosition = com.coui.appcompat.cardlist.COUICardListHelper.getPositionInGroup(getDataList().size(), position);
        com.coui.appcompat.cardlist.COUICardListHelper.setItemCardBackground(holder.itemView, cardPosition);
    }
}
