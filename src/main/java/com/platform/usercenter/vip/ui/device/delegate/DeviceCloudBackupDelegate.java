/*
 * Binds the cloud backup row of the maintenance list. It is chosen for any DeviceCloudBackupVo
 * item. On each bind it caches the row's button, wires the button and the whole row to open cloud
 * backup and report a click, then sets the button text from the open state. initView must run
 * before bindData, which reads the cached button.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.view.View;
import android.widget.Button;

import com.heytap.member.R;
import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.net.entity.device.DeviceCloudBackupVo;
import com.platform.usercenter.vip.utils.device.ThirdManager;

import trace.TraceReporter;
import com.lfp.lfp_base_recycleview_library.base.ItemViewDelegate;

/**
 * Binds DeviceCloudBackupVo rows. The button field and listeners are set up for each new item view,
 * while the exposure report is sent once per delegate instance.
 */
public class DeviceCloudBackupDelegate<T> implements ItemViewDelegate<T> {
    private static final String TRACE_MODULE_NAME = "cloud_backup";

    /**
     * Button of the last row view wired; comparing against it lets repeat binds of the same view
     * skip rewiring.
     */
    private Button btnJump;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ucvip_portal_item_device_cloud_backup;
    }

    @Override
    public boolean isForViewType(T s, int position) {
        return s instanceof DeviceCloudBackupVo;
    }

    @Override
    public void convert(LfpViewHolder holder, T s, int position) {
        PressAnimHelper.setAnimation(holder.itemView);
        initView(holder.itemView);
        // The cast holds because this delegate only matches items that are DeviceCloudBackupVo.
        bindData((DeviceCloudBackupVo) s);
    }

    /**
     * 数据绑定
     */
    public void bindData(DeviceCloudBackupVo deviceCloudBackupVo) {
        // An open backup shows the "see" text and a closed one the "open" text; this assumes
        // initView has already set btnJump.
        if (deviceCloudBackupVo.isOpen) {
            btnJump.setText(R.string.ucvip_portal_device_see);
        } else {
            btnJump.setText(R.string.ucvip_portal_device_open);
        }
    }

    /**
     * 初始化view
     */
    protected void initView(View view) {
        Button button = view.findViewById(R.id.ucvip_portal_cloud_backup_jump);
        // Same button as before means listeners are already in place, so nothing is redone.
        if (btnJump == button) {
            return;
        }
        // True only while no button has been cached yet, which makes the exposure report below
        // fire once per delegate instance, on its first bind.
        boolean firstInit = btnJump == null;
        btnJump = button;
        btnJump.setOnClickListener((v) -> {
            ThirdManager.jumpCloudBackup(view.getContext());
            TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_NAME, ""));
        });
        // The whole row does the same jump and click report as the button, with an empty id.
        view.setOnClickListener((v) -> {
            ThirdManager.jumpCloudBackup(view.getContext());
            TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_NAME, ""));
        });

        if (firstInit) {
            TraceReporter.report(VipDeviceManageTrace.phoneManagementModule(TRACE_MODULE_NAME));
        }
    }
}
