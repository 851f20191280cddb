/*
 * Binds the find phone row of the maintenance list. It is chosen for any DeviceFindPhoneVo item.
 * Each bind looks up the button and background image of the row view, wires the button and the row
 * to open find phone and report a click, then shows or hides the button and swaps the background
 * by the open state. Both lookups must happen in initView before bindData uses the cached views.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.heytap.member.R;
import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.net.entity.device.DeviceFindPhoneVo;
import com.platform.usercenter.vip.utils.device.ThirdManager;

import trace.TraceReporter;
import com.lfp.lfp_base_recycleview_library.base.ItemViewDelegate;

/**
 * Binds DeviceFindPhoneVo rows. Views and listeners are looked up again whenever the row's view
 * changes; calls for the same view reuse the earlier lookup.
 */
public class DeviceFindPhoneDelegate<T> implements ItemViewDelegate<T> {
    private static final String TRACE_MODULE_NAME = "find_phone";

    /**
     * Views of the row view wired most recently, shared by every row this delegate binds; ivBack
     * is looked up together with btnJump so the two always belong to the same row.
     */
    private Button btnJump;
    private ImageView ivBack;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ucvip_portal_item_device_find_phone;
    }

    @Override
    public boolean isForViewType(T s, int position) {
        return s instanceof DeviceFindPhoneVo;
    }

    @Override
    public void convert(LfpViewHolder holder, T s, int position) {
        PressAnimHelper.setAnimation(holder.itemView);
        initView(holder.itemView);
        // The cast holds because isForViewType only matches DeviceFindPhoneVo.
        bindData((DeviceFindPhoneVo) s);
    }

    /**
     * 按钮赋值
     */
    public void bindData(DeviceFindPhoneVo deviceFindPhoneVo) {
        // When the feature is open the button is removed from layout and the open background is
        // shown; when closed the button returns with the closed background.
        if (deviceFindPhoneVo.isOpen) {
            btnJump.setVisibility(View.GONE);
            ivBack.setImageResource(R.drawable.ucvip_portal_item_device_find_phone_state_open);
        } else {
            btnJump.setVisibility(View.VISIBLE);
            ivBack.setImageResource(R.drawable.ucvip_portal_item_device_find_phone_state_close);
        }
    }

    /**
     * 初始化view
     */
    protected void initView(View view) {
        // Skips the lookups and rewiring when this view's button is the one already cached; a
        // different view, as when rows are recycled or two rows alternate, is wired again.
        if (btnJump != null && btnJump == view.findViewById(R.id.ucvip_portal_find_phone_jump)) {
            return;
        }
        // True only before any button has been cached, so the exposure report fires once per
        // delegate instance.
        boolean firstInit = btnJump == null;
        ivBack = view.findViewById(R.id.ucvip_portal_device_find_phone_back);
        btnJump = view.findViewById(R.id.ucvip_portal_find_phone_jump);
        btnJump.setOnClickListener((v) -> {
            ThirdManager.jumpFindPhone(view.getContext());
            TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_NAME, ""));
        });
        // Tapping anywhere on the row does the same as the button: open find phone and report a
        // click with an empty id.
        view.setOnClickListener((v) -> {
            ThirdManager.jumpFindPhone(view.getContext());
            TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_NAME, ""));
        });

        if (firstInit) {
            TraceReporter.report(VipDeviceManageTrace.phoneManagementModule(TRACE_MODULE_NAME));
        }
    }
}
