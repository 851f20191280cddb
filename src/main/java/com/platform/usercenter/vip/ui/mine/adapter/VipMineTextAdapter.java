/*
 * Shows the asset rows of the mine page's asset card. Each row displays a title and a value from
 * MineListVo.AssetAllocationBean.Contents. Tapping a row opens its link through
 * VipMineListAdapter.openLinkInfo and then reports a click trace. Every row uses the same layout
 * and holder class.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import trace.TraceReporter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

import java.util.List;

/**
 * 我的页面，文本列表
 */
public class VipMineTextAdapter extends RecyclerView.Adapter<VipMineTextAdapter.TextHolder> {
    private static final String TAG = "VipMineTextAdapter";
    private final Context mContext;
    /**
     * Holds the list passed to the constructor itself, not a copy.
     */
    private final List<MineListVo.AssetAllocationBean.Contents> mDatum;

    public VipMineTextAdapter(Context context, List<MineListVo.AssetAllocationBean.Contents> datum) {
        mContext = context;
        mDatum = datum;
    }

    /**
     * Clears and refills the same list object the constructor received, so the caller's list
     * changes too, and then every row is rebound.
     */
    public void updateList(List<MineListVo.AssetAllocationBean.Contents> datum) {
        mDatum.clear();
        mDatum.addAll(datum);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TextHolder holder, int position) {
        holder.bindData(mDatum.get(position));
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type because getItemViewType is not overridden, so every row
        // inflates the same item layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_mine_fragment_rv_text_rv_item, parent, false);
        return new TextHolder(mContext, view);
    }

    @Override
    public int getItemCount() {
        return mDatum.size();
    }

    /**
     * initView caches the number and name TextViews that bindData fills for each row.
     */
    static class TextHolder extends BaseVH<MineListVo.AssetAllocationBean.Contents> {
        private static final String TAG = "TextHolder";
        private TextView mNumTv;
        private TextView mNameTv;

        public TextHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        protected void initView() {
            mNumTv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_text_rv_item_num);
            mNameTv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_text_rv_item_name);
        }

        @Override
        public void bindData(MineListVo.AssetAllocationBean.Contents contents) {
            // A null entry returns early and leaves the text and click listener from the holder's
            // previous bind in place.
            if (contents == null) {
                McLogUtil.w(TAG, "text item bean is null");
                return;
            }
            // An empty title or value clears the TextView, so a reused holder does not show the
            // previous row's text.
            if (!TextUtils.isEmpty(contents.title)) {
                mNameTv.setText(contents.title);
            } else {
                mNameTv.setText("");
            }
            if (!TextUtils.isEmpty(contents.assetValue)) {
                mNumTv.setText(contents.assetValue);
            } else {
                mNumTv.setText("");
            }
            // A new listener is set on each bind and captures that bind's contents, so a reused
            // holder opens the link of the row it currently shows.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The link opens first and the trace is sent after. The param is the title
                    // followed by the value with no separator, and only when both are non-empty:
                    // title "Points" and value "120" give "Points120", and otherwise it stays
                    // empty.
                    VipMineListAdapter.openLinkInfo(TextHolder.this.mContext, contents.linkInfo);
                    String param = "";
                    if (!TextUtils.isEmpty(contents.title) && !TextUtils.isEmpty(contents.assetValue)) {
                        param = contents.title + contents.assetValue;
                    }
                    TraceReporter.report(VipMinePageTrace.myClickMap("user_assets_btn", "", param));
                }
            });
        }
    }
}
