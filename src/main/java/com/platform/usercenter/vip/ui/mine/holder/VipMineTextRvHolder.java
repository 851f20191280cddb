/*
 * Shows up to three asset entries side by side in a nested grid whose column count equals the
 * number of entries shown, and reports their titles and values as an exposure event. bindData
 * hides the list on empty data and trims longer lists to their first three. It resets the layout
 * manager on every bind so the column count follows the entry count, and it reuses the adapter
 * after the first bind.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import trace.TraceReporter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;
import com.platform.usercenter.vip.ui.mine.adapter.VipMineTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class VipMineTextRvHolder extends BaseVH<MineListVo.AssetAllocationBean> {

    private final static String TAG = "VipMineTextRvHolder";
    private RecyclerView mRecyclerView;
    private VipMineTextAdapter mAdapter;

    public VipMineTextRvHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        mRecyclerView = Views.findViewById(itemView, R.id.ucvip_portal_mine_fragment_rv_text_rv);
    }

    @Override
    public void bindData(MineListVo.AssetAllocationBean data) {
        // Null data, null contents and an empty list hide the list and skip the report.
        if (data == null || data.getContents() == null || data.getContents().size() == 0) {
            McLogUtil.w(TAG, "text rv data is valid");
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        List<MineListVo.AssetAllocationBean.Contents> data1 = data.getContents();
        //截取前三个，并重绘RecyclerView
        if (data1.size() > 2) {
            // The list is copied before trimming, so the bean's own list is left as it is; e.g.
            // five entries become three items in a 3-column grid.
            data1 = new ArrayList<>(data1).subList(0, 3);
        }
        // Set on every bind because the entry count can change: two entries give 2 columns and one
        // gives 1.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, data1.size()));
        if (mAdapter == null) {
            mAdapter = new VipMineTextAdapter(mContext, data1);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.updateList(data1);
        }

        showStatistics(data1);
    }

    /**
     * Appends each entry as title, comma, value, with nothing between entries, e.g.
     * ("Points","120") and ("Coupons","3") give "Points,120Coupons,3". Null entries are skipped
     * and empty fields become empty strings.
     */
    private void showStatistics(List<MineListVo.AssetAllocationBean.Contents> contents) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.size(); i++) {
            MineListVo.AssetAllocationBean.Contents allocationBean = contents.get(i);
            if (allocationBean == null) {
                continue;
            }
            String title = allocationBean.title;
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            String assetValue = allocationBean.assetValue;
            if (TextUtils.isEmpty(assetValue)) {
                assetValue = "";
            }
            sb.append(title);
            sb.append(",");
            sb.append(assetValue);
        }
        TraceReporter.report(VipMinePageTrace.myShowMap("user_assets", sb.toString()));
    }
}
