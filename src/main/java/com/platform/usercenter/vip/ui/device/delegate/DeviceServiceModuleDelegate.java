/*
 * Shows a vertical list of service entries from a DeviceServiceModuleVo: initView sets up the
 * inner RecyclerView once per item view, and bindData drops a nav entry when navigation location
 * is not active, then installs a new DeviceServiceItemAdapter over the remaining list. The
 * exposure trace is sent on the first initView only.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.member.R;
import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.net.entity.device.DeviceCommonItemVo;
import com.platform.usercenter.vip.net.entity.device.DeviceServiceModuleVo;
import com.platform.usercenter.vip.ui.device.adapter.DeviceServiceItemAdapter;
import com.platform.usercenter.vip.utils.executor.NavLocObserver;

import com.lfp.lfp_base_recycleview_library.base.ItemViewDelegate;
import trace.TraceReporter;

public class DeviceServiceModuleDelegate<T> implements  ItemViewDelegate<T> {

    private DeviceServiceItemAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private final static String TRACE_MODULE_NAME = "service";

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ucvip_portal_device_service_module;
    }

    @Override
    public boolean isForViewType(T t, int position) {
        return t instanceof DeviceServiceModuleVo;
    }

    public void bindData(DeviceServiceModuleVo vo) {
        // Null or empty data returns early, leaving the adapter from an earlier bind on the view.
        if(vo == null || vo.dataList == null || vo.dataList.size() == 0){
            return;
        }
        // 过滤 nav 定位信息
        DeviceCommonItemVo delete = null;
        // Only the first nav entry whose getNavReal result is null or has a false first value is
        // chosen; a nav entry with a true value is kept and the scan goes on.
        for (DeviceCommonItemVo itemVo : vo.dataList) {
            if (!"nav".equals(itemVo.getName())) {
                continue;
            }
            NavLocObserver navLocObserver = new NavLocObserver();
            Pair<Boolean, Boolean> isTrace = navLocObserver.getNavReal();
            if (isTrace == null || !isTrace.first) {
                delete = itemVo;
                break;
            }
        }
        // The entry is removed from the model's own list, so binding the same vo again does not
        // see it.
        vo.dataList.remove(delete);
        // A new adapter is made on every bind and wraps vo.dataList directly.
        mAdapter = new DeviceServiceItemAdapter<>(mRecyclerView.getContext(), vo.dataList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void convert(LfpViewHolder holder, T o, int i) {
        initView(holder.itemView);
        DeviceServiceModuleVo item = (DeviceServiceModuleVo) o;
        bindData(item);
    }

    /**
     * Sets up the vertical layout once per item view and reports the exposure trace only once;
     * later calls for the same view return at once.
     */
    protected void initView(View itemView) {
        if (mRecyclerView != null && mRecyclerView == Views.findViewById(itemView, R.id.ucvip_portal_device_module_service_rv)) return;
        // Checked before mRecyclerView is replaced, so it is true only when no view had been set
        // up yet.
        boolean firstInit = mRecyclerView == null;
        mRecyclerView = Views.findViewById(itemView, R.id.ucvip_portal_device_module_service_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        if (firstInit) {
            TraceReporter.report(VipDeviceManageTrace.phoneManagementModule(TRACE_MODULE_NAME));
        }
    }
}
