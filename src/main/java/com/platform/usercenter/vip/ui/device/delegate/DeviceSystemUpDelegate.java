/*
 * Renders the system update card. convert finds the views of the given item view and wires both
 * the card and its button to open the OTA screen. It then shows the OS version and either the
 * update button or the max tip, depending on isUp. The views are kept in delegate fields, so the
 * click handler and bindData use whichever item view was bound last.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.heytap.member.R;
import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.net.entity.device.DeviceSystemUpVo;
import com.platform.usercenter.vip.utils.device.OtaHelper;

import trace.TraceReporter;
import com.lfp.lfp_base_recycleview_library.base.ItemViewDelegate;

/**
 * Like the storage card, this delegate binds the views of the holder passed to each convert.
 */
public class DeviceSystemUpDelegate<T> implements ItemViewDelegate<T> {
    private static final String TRACE_MODULE_NAME = "system_up";

    private TextView osVersion;
    private TextView tvMaxTip;
    private Button btnSystemUp;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ucvip_portal_item_device_sytem_up;
    }

    @Override
    public boolean isForViewType(T item, int position) {
        return item instanceof DeviceSystemUpVo;
    }

    @Override
    public void convert(LfpViewHolder holder, T t, int position) {
        PressAnimHelper.setAnimation(holder.itemView);
        initView(holder.itemView);
        bindData((DeviceSystemUpVo) t);
    }

    /**
     * Unlike the storage card there is no early return, so every bind finds the views again and
     * replaces both listeners.
     */
    protected void initView(View view) {
        // The module trace below is reported once per delegate instance, not once per bind.
        boolean firstBind = osVersion == null;
        osVersion = view.findViewById(R.id.ucvip_portal_system_up_os);
        tvMaxTip = view.findViewById(R.id.ucvip_portal_system_up_max);
        btnSystemUp = view.findViewById(R.id.ucvip_portal_system_up_goto);
        view.setOnClickListener((v) -> jumpUpSystem());
        btnSystemUp.setOnClickListener((v) -> {
            jumpUpSystem();
        });
        if (firstBind) {
            TraceReporter.report(VipDeviceManageTrace.phoneManagementModule(TRACE_MODULE_NAME));
        }
    }

    /**
     * Both click paths land here; the context comes from the button field, which holds the last
     * bound view, and the report carries an empty button name.
     */
    private void jumpUpSystem() {
        OtaHelper.jumpOta(btnSystemUp.getContext());
        TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_NAME, ""));
    }

    public void bindData(DeviceSystemUpVo vo) {
        osVersion.setText(vo.osVersion);
        // isUp true shows the update button and hides the tip, and false does the reverse, so
        // exactly one of the two is visible.
        if (vo.isUp) {
            tvMaxTip.setVisibility(View.GONE);
            btnSystemUp.setVisibility(View.VISIBLE);
        } else {
            tvMaxTip.setVisibility(View.VISIBLE);
            btnSystemUp.setVisibility(View.GONE);
        }
    }
}
