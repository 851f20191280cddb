/*
 * Shows a titled grid of service entries from an UnSlideBean in a four-column nested list, and
 * reports the shown entry titles as an exposure event. initView finds the title and list views and
 * sets horizontal padding by screen class. bindData hides the list on empty data; otherwise it
 * shows the title when present, creates the item adapter on the first bind and reuses it through
 * updateList afterwards, and ends with the report. Because the adapter and layout manager are
 * kept, a recycled holder can be rebound to new data without rebuilding the grid.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import trace.TraceReporter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.heytap.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;
import com.platform.usercenter.vip.ui.mine.adapter.VipMineLanternGridItemAdapter;

import java.util.List;

public class VipMineLanternGridHolder extends BaseVH<MineListVo.UnSlideBean> {

    private final static String TAG = "VipMineLanternGridHolder";
    private TextView mTitleTv;
    private COUIRecyclerView mRecyclerView;
    private VipMineLanternGridItemAdapter mAdapter;
    /**
     * Side padding in pixels, computed once from the application context when the class is loaded;
     * used only on screens narrower than the 8-column grid class.
     */
    private final static int RV_LESS_GRID8_MARGIN = McDisplayUtil.dip2px(McBaseApp.getContext(), 10);

    public VipMineLanternGridHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        mTitleTv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_lantern_grid_title);
        mRecyclerView = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_lantern_grid_title_rv);
        adapterScreen();
    }

    /**
     * Screens that ScreenAdapterUtil reports as at least 8 grid columns get no padding, others get
     * 10dp left and right; called from initView, so mRecyclerView must already be found.
     */
    public void adapterScreen() {
        if (ScreenAdapterUtil.isGridLeast8(mContext)) {
            mRecyclerView.setPadding(0, 0, 0, 0);
        } else {
            mRecyclerView.setPadding(RV_LESS_GRID8_MARGIN, 0, RV_LESS_GRID8_MARGIN, 0);
        }
    }

    @Override
    public void bindData(MineListVo.UnSlideBean data) {
        // Null data, null contents and an empty list all hide only the list, return before the
        // report, and leave the title with its previous text and visibility.
        if (data == null || data.getContents() == null || data.getContents().size() == 0) {
            McLogUtil.w(TAG, "lantern data is valid");
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        List<MineListVo.UnSlideBean.Contents> contents = data.getContents();
        if (!TextUtils.isEmpty(data.title)) {
            mTitleTv.setText(data.title);
            mTitleTv.setVisibility(View.VISIBLE);
        } else {
            mTitleTv.setVisibility(View.GONE);
        }
        // The four-column layout manager is set only when the adapter is created; later binds only
        // push new data to the existing adapter.
        if (mAdapter == null) {
            mAdapter = new VipMineLanternGridItemAdapter(mContext, data);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        } else {
            mAdapter.updateList(data);
        }

        showStatistic(data.pos, data.cardCode, contents);
    }

    /**
     * Joins the non-empty entry titles with commas in list order, e.g. titles "A", null, "B" give
     * "A,B"; the card position and card code are sent alongside as strings.
     */
    private void showStatistic(int cardOrder, String sourceId, List<MineListVo.UnSlideBean.Contents> contents) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < contents.size(); i++) {
            MineListVo.UnSlideBean.Contents bean = contents.get(i);
            if (bean == null) {
                continue;
            }

            if (TextUtils.isEmpty(bean.title)) {
                continue;
            }
            builder.append(bean.title);
            // The comma is decided by the entry's index in the full list: every appended title
            // except one at the last index is followed by a comma.
            if (i != contents.size() - 1) {
                builder.append(",");
            }
        }
        TraceReporter.report(VipMinePageTrace.commomService(builder.toString(), String.valueOf(cardOrder), sourceId));
    }
}
