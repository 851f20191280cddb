/*
 * Binds a swiper bean to a horizontal RecyclerView of image cards, and hides the list when the
 * bean has no contents. The first bind creates the item adapter and a horizontal
 * LinearLayoutManager, and later binds hand the new bean to updateList. Every successful bind
 * reports exposure through VipMineImgPageHolder.showStatistics.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.heytap.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

import java.util.List;

/**
 * 个人中心【图片rv】vh
 */
public class VipMineImgRvHolder extends BaseVH<MineListVo.ResourceSwiperBean> {
    private static final String TAG = "VipMineImgRvHolder";
    private COUIRecyclerView mRecyclerView;
    private VipMineImgRvItemAdapter mAdapter;

    public VipMineImgRvHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        mRecyclerView = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_img_rv);
    }

    @Override
    public void bindData(MineListVo.ResourceSwiperBean data) {
        // Null, missing or empty contents hide the list, and the adapter keeps its previous data.
        if (data == null || data.getContents() == null || data.getContents().size() == 0) {
            McLogUtil.w(TAG, "img rv data is valid");
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);

        List<MineListVo.ResourceSwiperBean.Contents> lists = data.getContents();
        // The layout manager is set only once, together with the adapter, because later binds only
        // swap the data.
        if (mAdapter == null) {
            mAdapter = new VipMineImgRvItemAdapter(mContext, data);
            mRecyclerView.setAdapter(mAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
        } else {
            mAdapter.updateList(data);
        }

        //曝光打点
        VipMineImgPageHolder.showStatistics(data.cardCode, lists);
    }
}
