/*
 * Feeds a swiper bean's contents to a horizontal list as rounded image cards. Each card is sized
 * so that two cards plus a divider fill the screen width inside its edge distances. The adapter
 * copies the contents into its own list and passes the bean's card code to each holder when that
 * holder is created, while updateList swaps the bean and the list and redraws everything. On bind,
 * a holder sizes its image, loads it, and installs a click listener that opens the item's link and
 * reports a banner click with its current adapter position.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import statistics.TraceReporter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

import java.util.ArrayList;
import java.util.List;

public class VipMineImgRvItemAdapter extends RecyclerView.Adapter<VipMineImgRvItemAdapter.VipMineImgRvItemHolder> {

    private final Context mContext;
    private final List<MineListVo.ResourceSwiperBean.Contents> mDatum = new ArrayList<>();
    private MineListVo.ResourceSwiperBean mBean;

    public VipMineImgRvItemAdapter(Context context, MineListVo.ResourceSwiperBean bean) {
        mContext = context;
        mBean = bean;
        mDatum.addAll(bean.getContents());
    }

    static class VipMineImgRvItemHolder extends BaseVH<MineListVo.ResourceSwiperBean.Contents> {
        private static final String TAG = "VipMineImgRvItemHolder";
        private static final int FIX_DIVIDE = McDisplayUtil.dp2px(McBaseApp.getContext(), 8);
        private static final int FIX_ROUND = McDisplayUtil.dip2px(McBaseApp.getContext(), 16.0F);
        /**
         * Card code captured when the holder is created, so holders made before a later updateList
         * keep reporting the earlier code.
         */
        private final String mCardCode;
        private ImageView mBg;

        public VipMineImgRvItemHolder(Context context, String cardCode, View itemView) {
            super(context, itemView);
            mCardCode = cardCode;
        }

        //宽高比适配
        private void adapterScreen() {
            // Width is half of the real screen width minus the doubled edge distance and an 8dp
            // divider, and height is width divided by 2.66. For a 1080px screen with 48px edges
            // and a 24px divider: (1080 - 96 - 24) / 2 = 480 wide, and 480 / 2.66 ≈ 180 high after
            // truncation.
            int edge = ScreenAdapterUtil.getScreenEdgeDistance((mContext instanceof Activity) ? (Activity) mContext : mContext, false) * 2;
            int width = (McDisplayUtil.getRealScreenWidth(McBaseApp.getContext()) - edge - FIX_DIVIDE) / 2;
            int height = (int) (width / 2.66f);
            ViewGroup.LayoutParams layoutParams = mBg.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mBg.setLayoutParams(layoutParams);
        }


        @Override
        public void bindData(MineListVo.ResourceSwiperBean.Contents data) {
            // A null item leaves the holder showing whatever it last bound.
            if (data == null) {
                McLogUtil.w(TAG, "img item data is null");
                return;
            }
            // Sizing runs on every bind, before the image request, so the view already has its
            // target dimensions when the load starts.
            adapterScreen();
            if (!TextUtils.isEmpty(data.imageUrl)) {
                GlideManager.getInstance().setCircularImage(mBg, data.imageUrl, true, FIX_ROUND);
            }

            // Each bind replaces the previous listener, so a recycled holder acts on its current
            // item. The reported position is read at click time, not at bind time.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    VipMineListAdapter.openLinkInfo(mContext, data.linkInfo);
                    TraceReporter.report(VipMinePageTrace.bannerClk("", mCardCode, String.valueOf(getAdapterPosition()), data.linkInfo));
                }
            });
            PressAnimHelper.setAnimation(itemView);
        }

        @Override
        protected void initView() {
            mBg = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_img_rv_item_bg);
        }
    }

    public void updateList(MineListVo.ResourceSwiperBean bean) {
        mDatum.clear();
        mBean = bean;
        mDatum.addAll(bean.getContents());
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull VipMineImgRvItemHolder holder, int position) {
        holder.bindData(mDatum.get(position));
    }

    @NonNull
    @Override
    public VipMineImgRvItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_mine_fragment_rv_img_rv_item, parent, false);
        // The card code is read from the current bean here, at creation, not on each bind.
        return new VipMineImgRvItemHolder(mContext, mBean.cardCode, view);
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, which changes only through the constructor and
        // updateList.
        return mDatum.size();
    }

}
