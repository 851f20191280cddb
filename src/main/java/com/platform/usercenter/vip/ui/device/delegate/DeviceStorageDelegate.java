/*
 * Renders a device storage card in a list. convert casts the item to DeviceStorageVo, then
 * initView finds the views, wires the click actions and starts a progress animation, and bindData
 * fills in the text, progress, warning and button state. Both steps share the view fields kept on
 * the delegate, and ProgressHandle reads progressBar from the delegate on each tick. bindData sets
 * the final progress first, so the animation tick that fires 30 ms later redraws the bar from a
 * lower value up to that final value.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.heytap.member.R;
import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder;
import com.platform.usercenter.mctools.handler.WeakHandler;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.net.entity.device.DeviceStorageVo;
import com.platform.usercenter.vip.utils.device.StorageHelper;
import com.platform.usercenter.vip.utils.device.StorageUtil;
import com.platform.usercenter.vip.utils.device.ThirdManager;

import trace.TraceReporter;
import com.lfp.lfp_base_recycleview_library.base.ItemViewDelegate;

/**
 * Holds a single set of views and one progress handler per delegate instance, not per view holder,
 * so every bind writes to the views found for the latest item view.
 */
public class DeviceStorageDelegate<T> implements ItemViewDelegate<T> {
    private static final String TAG = "DeviceStorageDelegate";

    private static final int MESSAGE_FRESH = 1;
    /**
     * Used-percent threshold for the warning state; only values strictly above it count, so
     * exactly 80 stays normal.
     */
    private static final int STORAGE_LESS = 80;
    private static final String TRACE_MODULE_NAME = "storage";

    private TextView tvUserSize;
    private TextView tvTotalSize;
    private Button btnOptimization;
    private ProgressBar progressBar;
    private TextView tvlittle;
    /**
     * The latest ProgressHandle, replaced each time initView reaches a new item view.
     */
    private Handler mHandler;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ucvip_portal_item_device_storage;
    }

    @Override
    public boolean isForViewType(T item, int position) {
        return item instanceof DeviceStorageVo;
    }

    @Override
    public void convert(LfpViewHolder holder, T t, int position) {
        PressAnimHelper.setAnimation(holder.itemView);
        View itemView = holder.itemView;
        // The cast relies on isForViewType, which accepts only DeviceStorageVo items.
        DeviceStorageVo vo = (DeviceStorageVo) t;
        initView(itemView, vo);
        bindData(vo);
    }

    /**
     * Views and listeners are looked up only when the item view changes, so the click listeners keep
     * the vo passed then. The fill animation also runs only once per item view, the module trace
     * once per delegate.
     */
    protected void initView(View view, final DeviceStorageVo vo) {
        // This is an identity check: the same ProgressBar means this holder's view is already
        // bound, so setup and animation are skipped and only bindData updates it.
        if (progressBar != null && progressBar == view.findViewById(R.id.ucvip_portal_device_storage_progress)) {
            return;
        }
        boolean firstInit = progressBar == null;
        tvUserSize = view.findViewById(R.id.ucvip_portal_device_storage_user_size);
        tvTotalSize = view.findViewById(R.id.ucvip_portal_device_storage_total);
        btnOptimization = view.findViewById(R.id.ucvip_portal_device_storage_optimization);
        progressBar = view.findViewById(R.id.ucvip_portal_device_storage_progress);
        tvlittle = view.findViewById(R.id.ucvip_portal_device_storage_little);

        // A tap anywhere on the card opens storage and reports a module click with an empty button
        // name.
        view.setOnClickListener((v) -> {
            StorageHelper.jumpStorage(view.getContext());
            TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_NAME, ""));
        });
        btnOptimization.setOnClickListener((v) -> {
            // 跳服务端地址
            LinkInfo linkInfoFromAccount = LinkInfoHelp.getLinkInfoFromAccount(btnOptimization.getContext(), vo.optimizationLink);
            // A link parsed from the server-sent optimizationLink wins; if there is none, the
            // local storage optimization screen opens instead.
            if (linkInfoFromAccount != null) {
                linkInfoFromAccount.open(btnOptimization.getContext());
            } else {
                StorageHelper.jumpStoreOptimization(view.getContext());
            }
            TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_NAME, "optimization"));
        });
        if (firstInit) {
            TraceReporter.report(VipDeviceManageTrace.phoneManagementModule(TRACE_MODULE_NAME));
        }
        int targetPercent = 0;
        // Without storage data no animation starts, and bindData returns too, so the views keep
        // whatever they last showed.
        if (vo == null || vo.storageVo == null) {
            McLogUtil.w(TAG, "vo == null || vo.storageVo == null");
            return;
        } else {
            // The double is truncated, e.g. 85.7 becomes 85, and that is the value the animation
            // ends on.
            targetPercent = (int) vo.storageVo.getUsedPercent();
        }
        // Each new item view gets a fresh handler with its own target; its first tick comes 30 ms
        // later, after bindData has set the full value.
        ProgressHandle handler = new ProgressHandle(this, targetPercent);
        mHandler = handler;
        if (!handler.hasMessages(MESSAGE_FRESH)) {
            handler.sendEmptyMessageDelayed(MESSAGE_FRESH, 30);
        }

    }

    public void bindData(final DeviceStorageVo vo) {
        if (vo == null || vo.storageVo == null) {
            McLogUtil.w(TAG, "vo == null || vo.storageVo == null");
            return;
        }

        String userSize = vo.storageVo.getUsedSizeString(tvUserSize.getContext());
        StringBuilder totalSize = new StringBuilder(vo.storageVo.getTotalSizeString(tvUserSize.getContext()));
        // When Version.hasQ() is false, the real total is appended in brackets after the total
        // size.
        if (!Version.hasQ()) {
            totalSize.append(" ( ").append(vo.storageVo.getRealTotalSizeString(tvUserSize.getContext())).append(" ) ");
        }

        tvUserSize.setText(userSize);
        // The template is filled with the used size and the built total string.
        String duString = String.format(tvTotalSize.getContext().getString(R.string.ucvip_portal_device_storage_total), userSize, totalSize);
        tvTotalSize.setText(duString);
        double percent = vo.storageVo.getUsedPercent();
        // Sets the final value at once; a pending animation tick then moves the bar back and steps
        // it up to the same truncated value.
        progressBar.setProgress((int) percent);
        // Above 80% the low-space tip and a red bar show, and the optimize button appears only
        // when cloud backup is supported.
        if (percent > STORAGE_LESS) {
            tvlittle.setVisibility(View.VISIBLE);
            btnOptimization.setVisibility(ThirdManager.isCloudBackupSupport(btnOptimization.getContext()) ? View.VISIBLE : View.GONE);
            progressBar.setProgressDrawable(progressBar.getContext().getDrawable(R.drawable.ucvip_portal_progress_horizontal_red));
        } else {
            tvlittle.setVisibility(View.GONE);
            btnOptimization.setVisibility(View.GONE);
            progressBar.setProgressDrawable(progressBar.getContext().getDrawable(R.drawable.ucvip_portal_progress_horizontal_normal));
        }
    }

    /**
     * Animates the delegate's bar by stepping a counter toward endPercent, one posted message per
     * step.
     */
    private static class ProgressHandle extends WeakHandler<DeviceStorageDelegate> {

        /**
         * The span to animate: targets above 30 start 30 below themselves, and lower targets start
         * from 0.
         */
        private static int ANIM_PERCENT = 30;
        private static int PERCENT_STEP = 1;

        private int endPercent;
        private int nextPercent = 0;


        ProgressHandle(DeviceStorageDelegate delegate, int endPercent) {
            super(delegate);
            this.endPercent = endPercent;
            // For example, target 85 starts at 55, ticks show 56 to 84 every 10 ms, then the last
            // tick sets 85. A target of 20 counts up from 1.
            if (endPercent > ANIM_PERCENT) {
                nextPercent = endPercent - ANIM_PERCENT;
            }

        }


        @Override
        protected void handleMessage(Message msg, DeviceStorageDelegate delegate) {

            switch (msg.what) {
                case MESSAGE_FRESH: {
                    // The counter grows before the check, so the first value shown is one above
                    // the start; a target of 0 goes straight to the final branch.
                    nextPercent = nextPercent + PERCENT_STEP;
                    if (nextPercent < endPercent) {
                        // Writes to whatever bar the delegate holds now, which belongs to the
                        // latest bound item view.
                        delegate.progressBar.setProgress(nextPercent);
                        sendEmptyMessageDelayed(MESSAGE_FRESH, 10);
                    } else {
                        // Clears anything still queued on this handler and pins the bar to the
                        // exact target, which ends the chain.
                        removeCallbacksAndMessages(null);
                        delegate.progressBar.setProgress(endPercent);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
