/*
 * Shows the member card list as a horizontal RecyclerView inside one row of the mine page. On the
 * first bind it creates the inner adapter, layout manager and scroll listener; on later binds it
 * replaces the adapter's copy of the list only when the new list differs element by element. The
 * scroll listener records in mFlag and mScrollLeft whether the user is dragging and in which
 * direction. The inner adapter reads these fields when a card is attached, to start that card's
 * slide-in animator from the matching side. Each bind also reports the joined card titles for
 * tracking.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import trace.TraceReporter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

import java.util.ArrayList;
import java.util.List;

public class VipMineCardRvHolder extends BaseVH<MineListVo.VipCardBean> {
    private static final String TAG = "VipMineCardRvHolder";
    private COUIRecyclerView mRecyclerView;
    private VipMineCardItemAdapter mAdapter;
    /**
     * True only while the last onScrolled arrived in the dragging state; settling or other scrolls
     * clear it, so cards attached then appear without animation.
     */
    private boolean mFlag;
    /**
     * Set during a drag from the sign of dx: a negative dx means scrolling back toward the start,
     * so new cards enter from the left.
     */
    private boolean mScrollLeft;

    public VipMineCardRvHolder(Context context, View itemView) {
        super(context, itemView);
    }

    private void initRvListener() {
        // Registered once, from the first bind; later binds reuse the same RecyclerView and
        // listener.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mFlag = true;
                    if (dx < 0) {
                        mScrollLeft = true;
                    } else {
                        mScrollLeft = false;
                    }
                } else {
                    mFlag = false;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected void initView() {
        mRecyclerView = Views.findViewById(itemView, R.id.ucvip_portal_mine_fragment_rv_card_rv);
    }

    @Override
    public void bindData(MineListVo.VipCardBean vipCardBean) {
        // A null bean, a null list or an empty list hides the whole strip and leaves any existing
        // adapter untouched.
        if (null == vipCardBean || null == vipCardBean.getContents() || vipCardBean.getContents().size() == 0) {
            McLogUtil.w(TAG, "card rv data is valid");
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        List<MineListVo.VipCardBean.Contents> list = vipCardBean.getContents();
        // The adapter keeps its own copy of the list, so the else branch compares that copy with
        // the incoming list.
        if (mAdapter == null) {
            mAdapter = new VipMineCardItemAdapter(mContext, list);
            mRecyclerView.setAdapter(mAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            initRvListener();
        } else {
            //比较数据，不一致时再刷新界面
            List<MineListVo.VipCardBean.Contents> cardList = mAdapter.getData();
            // compare returns true only when both lists have the same size and each pair at the
            // same index is equal by Contents.equals. A reorder or any changed entry triggers a
            // full notifyDataSetChanged.
            if (!compare(cardList, list)) {
                mAdapter.updateList(list);
            }
        }
        // Runs on every bind, including when the data did not change.
        showStatistic(list);
    }

    /**
     * Two null lists count as equal, and a single null as different.
     */
    private boolean compare(List<MineListVo.VipCardBean.Contents> data, List<MineListVo.VipCardBean.Contents> needUpdateData) {
        if (data == null && needUpdateData == null) {
            return true;
        }
        if (data == null || needUpdateData == null) {
            return false;
        }

        if (data.size() != needUpdateData.size()) {
            return false;
        }

        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).equals(needUpdateData.get(i))) {
                return false;
            }
        }

        return true;
    }

    private void showStatistic(List<MineListVo.VipCardBean.Contents> datas) {
        StringBuilder sb = new StringBuilder();
        // Titles are joined with commas in list order, e.g. titles "A" and "B" give "A,B"; null
        // items and empty titles are skipped.
        for (int i = 0; i < datas.size(); i++) {
            MineListVo.VipCardBean.Contents item = datas.get(i);
            if (null != item && !TextUtils.isEmpty(item.title)) {
                sb.append(item.title);
                if (i != datas.size() - 1) {
                    sb.append(",");
                }
            }
        }
        TraceReporter.report(VipMinePageTrace.userId(sb.toString()));
    }

    private class VipMineCardItemAdapter extends RecyclerView.Adapter<CardItemHolder> {
        private final Context mContext;
        /**
         * Owned copy of the card list, filled in the constructor and replaced wholesale by
         * updateList.
         */
        private final List<MineListVo.VipCardBean.Contents> mDatum = new ArrayList<>();

        public VipMineCardItemAdapter(Context context, List<MineListVo.VipCardBean.Contents> datum) {
            mContext = context;
            mDatum.addAll(datum);
        }

        public void updateList(List<MineListVo.VipCardBean.Contents> datum) {
            mDatum.clear();
            mDatum.addAll(datum);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull CardItemHolder holder, int position) {
            holder.bindData(mDatum.get(position));
        }

        @Override
        @NonNull
        public CardItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_mine_fragment_rv_card_rv_item, parent, false);
            return new CardItemHolder(mContext, itemView);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull CardItemHolder holder) {
            super.onViewAttachedToWindow(holder);
            // A card attached while dragging starts 400 px to the side it enters from and slides
            // to 0 over the animator's 360 ms. For example, a drag with dx = -12 sets mScrollLeft,
            // giving -400 to 0.
            if (mFlag && null != holder.mItemAnimator) {
                if (mScrollLeft) {
                    holder.mItemAnimator.setFloatValues(-400,0);
                } else {
                    holder.mItemAnimator.setFloatValues(400,0);
                }
                holder.mItemAnimator.start();
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull CardItemHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Ending a running animation on detach jumps it to its final value, so a recycled card
            // is not left offset.
            if (holder.mItemAnimator.isRunning()) {
                holder.mItemAnimator.end();
            }
        }

        /**
         * Returns the live internal list, not a copy.
         */
        public List<MineListVo.VipCardBean.Contents> getData() {
            return mDatum;
        }

        @Override
        public int getItemCount() {
            return mDatum.size();
        }
    }
}
