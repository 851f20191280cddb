/*
 * Shows the entries of a non-sliding card as a grid of titled icons, and routes each tap through a
 * CTA check and a login check before opening a link. The adapter copies the card's contents and
 * remembers its card code and pos. Holders receive both when they are created, so a holder traces
 * with the values that were current at that moment. A tap looks up the CTA provider through the
 * router and, depending on its status, either waits for the full guide's result or jumps at once.
 * jumpPage then opens the link for a logged-in user or requests login otherwise, and reports a
 * service-button event either way.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import statistics.TraceReporter;
import router.RouterCenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.member.R;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

import java.util.ArrayList;
import java.util.List;

public class VipMineLanternGridItemAdapter extends RecyclerView.Adapter<VipMineLanternGridItemAdapter.LanternHolder> {
    private final Context mContext;
    private final List<MineListVo.UnSlideBean.Contents> mDatum = new ArrayList<>();
    private String mCardCode;//卡片code
    private int mTracePos;//当前i的位置

    public VipMineLanternGridItemAdapter(Context context, MineListVo.UnSlideBean unSlideBean) {
        mContext = context;
        mCardCode = unSlideBean.cardCode;
        mTracePos = unSlideBean.pos;
        mDatum.addAll(unSlideBean.getContents());
    }

    /**
     * Replaces the card code, pos and contents, then redraws. Holders that already exist keep the
     * code and pos they were built with.
     */
    public void updateList(MineListVo.UnSlideBean unSlideBean) {
        mCardCode = unSlideBean.cardCode;
        mTracePos = unSlideBean.pos;
        mDatum.clear();
        mDatum.addAll(unSlideBean.getContents());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LanternHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_mine_fragment_rv_lantern_grid_item, parent, false);
        // The current card code and pos are captured into the new holder here. Binding later does
        // not update them.
        return new LanternHolder(mTracePos, mCardCode, mContext, view);
    }

    @Override
    public void onBindViewHolder(@NonNull LanternHolder holder, int position) {
        // Holders are reused across positions, so bindData must overwrite everything that differs
        // between items.
        holder.bindData(mDatum.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatum.size();
    }

    static class LanternHolder extends BaseVH<MineListVo.UnSlideBean.Contents> {
        private static final String TAG = "LanternHolder";
        private final int mTracePos;//当前i的位置
        private final String mCardcode;//卡片code
        private TextView mTitleTv;
        private ImageView mIconIv;

        public LanternHolder(int tracePos, String cardcode, Context context, View itemView) {
            super(context, itemView);
            mTracePos = tracePos;
            mCardcode = cardcode;
        }

        @Override
        protected void initView() {
            mTitleTv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_lantern_grid_item_title);
            mIconIv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_lantern_grid_item_icon);
        }

        /**
         * Login is checked with the application context at tap time. The trace event is reported
         * whether the link opens or login is requested, carrying the title, the stored pos and the
         * card code.
         */
        private void jumpPage(MineListVo.UnSlideBean.Contents contents) {
            if (CommonAccountHelper.syncIsLogin(McBaseApp.getContext())) {
                VipMineListAdapter.openLinkInfo(mContext, contents.linkInfo);
            } else {
                CommonAccountHelper.reqLogin(McBaseApp.getContext());
            }
            TraceReporter.report(VipMinePageTrace.commomServiceBtn(contents.title, String.valueOf(mTracePos), mCardcode));

        }

        @Override
        public void bindData(MineListVo.UnSlideBean.Contents data) {
            // A null item leaves the holder's views and listener unchanged.
            if (data == null) {
                McLogUtil.w(TAG, "lantern item data is valid");
                return;
            }
            // An empty title or image URL leaves the text or icon view as it was.
            if (!TextUtils.isEmpty(data.title)) {
                mTitleTv.setText(data.title);
            }
            if (!TextUtils.isEmpty(data.imageUrl)) {
                GlideManager.getInstance().loadView(mContext, data.imageUrl, mIconIv);
            }
            PressAnimHelper.setAnimation(itemView);
            // Each bind replaces the previous listener, so a tap always uses this bind's item.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // The provider is fetched on every tap. If the router yields none, the tap
                    // does nothing: no jump, no login prompt and no trace.
                    IPublicCtaProvider publicCtaProvider = (IPublicCtaProvider) RouterCenter.getInstance()
                            .build("/cta/provider")
                            .navigation();
                    if (publicCtaProvider == null) {
                        return;
                    }

                    // With CTA status 2 and a FragmentActivity host, the full guide is shown and
                    // its result is observed with the activity as owner, and the jump happens only
                    // when the result is 1. Any other status, or a host that is not a
                    // FragmentActivity, jumps directly.
                    if (publicCtaProvider.getCtaStatus() == 2 && mContext instanceof FragmentActivity) {
                        FragmentActivity activity = (FragmentActivity) mContext;
                        publicCtaProvider.showCtaFullGuideView(activity.getSupportFragmentManager()).observe(activity, integer -> {
                            if (integer == 1) {
                                jumpPage(data);
                            }
                        });
                    } else {
                        jumpPage(data);
                    }
                }
            });

        }
    }
}
