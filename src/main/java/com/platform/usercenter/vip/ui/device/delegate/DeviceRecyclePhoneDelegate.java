/*
 * Shows a recycle-and-renew card from a DeviceRecyclePhoneVo: convert stores the item, adds the
 * press animation, wires views and clicks in initView, then fills text and image in bindData. A
 * click on the button or anywhere on the card resolves dataLink through LinkInfoHelp, opens the
 * result and reports a click trace. Because mRecyclePhoneVo is one field shared by every bound
 * card, each click listener carries its own item and writes it back before onClick reads it.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.member.R;
import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.net.entity.device.DeviceRecyclePhoneVo;

import com.lfp.lfp_base_recycleview_library.base.ItemViewDelegate;
import trace.TraceReporter;

/**
 * 回收换新样式
 */
public class DeviceRecyclePhoneDelegate<T> implements ItemViewDelegate<T> {

    private ImageView ivImage;
    private TextView tvTitle;
    private TextView tvDes;
    private TextView tvPrice;
    private Button btnJump;
    /**
     * Module name used both for the exposure trace in initView and the click trace in onClick.
     */
    private static final String TRACE_MODULE_NAME = "recycle_phone";
    private DeviceRecyclePhoneVo mRecyclePhoneVo;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ucvip_portal_item_device_recycle_phone;
    }

    @Override
    public boolean isForViewType(T t, int position) {
        return t instanceof DeviceRecyclePhoneVo;
    }

    private void onClick(View v) {
        // 1、获取唯一的跳转地址
        if (mRecyclePhoneVo == null || mRecyclePhoneVo.dataLink == null) {
            return;
        }
        LinkInfo linkInfo = LinkInfoHelp.getLinkInfoFromAccount(v.getContext(), mRecyclePhoneVo.dataLink);
        if (linkInfo != null) {
            linkInfo.open(v.getContext());
        }
        // Reported even when no link could be resolved, but not when the item or its dataLink is
        // missing.
        TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_NAME, ""));
    }

    public void bindData(DeviceRecyclePhoneVo deviceRecyclePhoneVo) {
        // An empty image URL leaves whatever image the recycled view already shows.
        if (!TextUtils.isEmpty(deviceRecyclePhoneVo.imageUrl)) {
            GlideManager.getInstance().loadView(ivImage.getContext(), deviceRecyclePhoneVo.imageUrl, ivImage);
        }
        tvTitle.setText(deviceRecyclePhoneVo.title);
        tvDes.setText(deviceRecyclePhoneVo.des);
        // With a price prefix the price line shows prefix plus price and the description is cut to
        // one line; without it the price text is not updated and the description may take two
        // lines.
        if (!TextUtils.isEmpty(deviceRecyclePhoneVo.pricePrefix)) {
            tvPrice.setText(deviceRecyclePhoneVo.pricePrefix + deviceRecyclePhoneVo.price);
            tvDes.setMaxLines(1);
        } else {
            tvDes.setMaxLines(2);
        }
        btnJump.setText(deviceRecyclePhoneVo.buttonDesc);
    }

    @Override
    public void convert(LfpViewHolder lfpViewHolder, T t, int i) {
        // Stored before binding because initView hands this item to the click handlers of this view.
        mRecyclePhoneVo = (DeviceRecyclePhoneVo) t;
        PressAnimHelper.setAnimation(lfpViewHolder.itemView);
        initView(lfpViewHolder.itemView);
        bindData(mRecyclePhoneVo);
    }

    /**
     * Views and listeners are set up for the given item view on every call; the module exposure
     * trace is reported only on the first call for this delegate.
     */
    protected void initView(View itemView) {
        // tvTitle is still null only before the first initView of this delegate.
        boolean firstCall = tvTitle == null;
        ivImage = itemView.findViewById(R.id.ucvip_portal_device_recycle_phone_image);
        tvTitle = itemView.findViewById(R.id.ucvip_portal_device_recycle_phone_title);
        tvDes = itemView.findViewById(R.id.ucvip_portal_item_vip_device_recycle_phone_des);
        tvPrice = itemView.findViewById(R.id.ucvip_portal_device_recycle_phone_price);
        btnJump = itemView.findViewById(R.id.ucvip_portal_recycle_phone_jump);
        // Captured now, so a later convert for another card cannot change which item this view's
        // clicks open.
        DeviceRecyclePhoneVo boundVo = mRecyclePhoneVo;
        View.OnClickListener clickListener = v -> {
            mRecyclePhoneVo = boundVo;
            onClick(v);
        };
        btnJump.setOnClickListener(clickListener);
        // 点击区域覆盖卡片内所有的布局
        itemView.setOnClickListener(clickListener);

        if (firstCall) {
            TraceReporter.report(VipDeviceManageTrace.phoneManagementModule(TRACE_MODULE_NAME));
        }
    }
}
