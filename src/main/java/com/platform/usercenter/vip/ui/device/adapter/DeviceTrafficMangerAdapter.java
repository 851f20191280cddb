/*
 * Binds PkgMobileByteVo entries to grid cells that show a rank, app name, icon and formatted
 * traffic. It also exposes getTrafficUnit, a byte formatter that the fragment reuses for its
 * total. convert aligns the first three positions start, center and end to suit a three-column
 * grid.
 */
package com.platform.usercenter.vip.ui.device.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lfp.lfp_base_recycleview_library.HytchAdapter;
import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder;
import com.platform.usercenter.tools.ui.Views;
import com.platform.usercenter.vip.R;
import com.platform.usercenter.vip.net.entity.device.PkgMobileByteVo;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 设备流量管理页（最顶处）
 */
public class DeviceTrafficMangerAdapter extends HytchAdapter<PkgMobileByteVo> {
    public DeviceTrafficMangerAdapter(Context context, List<PkgMobileByteVo> dataList) {
        super(context, R.layout.ucvip_portal_item_traffic_manger_layout, dataList);
    }

    @Override
    protected void convert(LfpViewHolder holder, PkgMobileByteVo item, int position) {
        LinearLayout view = (LinearLayout) holder.itemView;
        LinearLayout layout = Views.findViewById(view, R.id.ucvip_portal_item_traffic_manger_layout_container);
        ImageView icon = Views.findViewById(view, R.id.ucvip_portal_item_traffic_manger_layout_top_icon);
        TextView number = Views.findViewById(view, R.id.ucvip_portal_item_traffic_manger_layout_top_number);
        TextView name = Views.findViewById(view, R.id.ucvip_portal_item_traffic_manger_layout_top_name);
        TextView flow = Views.findViewById(view, R.id.ucvip_portal_item_traffic_manger_layout_top_flow);
        // Positions 0, 1 and 2 get start, center and end; from position 3 on, gravity is left as
        // it was, so a recycled view keeps its last gravity.
        switch (position) {
            case 0:
                layout.setGravity(Gravity.START);
                break;
            case 1:
                layout.setGravity(Gravity.CENTER);
                break;
            case 2:
                layout.setGravity(Gravity.END);
                break;
            default:
                break;
        }
        // The entry is read again from the data list by position instead of from the item
        // parameter.
        PkgMobileByteVo pkgMobileByteVo = getDataList().get(position);
        // The rank shown is 1-based: position 0 is formatted with 1.
        number.setText(context.getString(R.string.ucvip_portal_device_traffic_manage_top, position + 1));
        name.setText(pkgMobileByteVo.appName);
        flow.setText(getTrafficUnit(pkgMobileByteVo.trafficValue));
        icon.setImageDrawable(pkgMobileByteVo.drawable);
    }




    /**
     * digitGroups is the floor of the base-1024 logarithm and picks the unit. For 1536,
     * log10(1536)/log10(1024) ≈ 1.06 floors to 1, and 1536/1024 = 1.5 gives "1.5 KB".
     */
    public static String getTrafficUnit(long trafficValueByte) {
        // Zero and negative values return early, because log10 of zero is negative infinity and of
        // a negative value is NaN.
        if (trafficValueByte <= 0) return "0 B";
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(trafficValueByte) / Math.log10(1024));
        // The pattern keeps up to two decimals with grouping separators, so 1048576 gives "1 MB";
        // the separators follow the default locale.
        return new DecimalFormat("#,##0.##").format(trafficValueByte / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
