/*
 * Shows a two-row page with the ICP filing number and its web link. The data comes from an
 * IAppDiffProvider looked up through the router. IcpAdapter copies the rows, picks each card
 * background from its position and hides the divider under the last row. Only the link row gets a
 * click listener, which opens the link with the filing number added as the htTitle query
 * parameter.
 */
package com.platform.usercenter.vip.ui.mine;

import theme.ThemeColorUtil;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.member.R;
import com.torlevex.usercenter.api.entity.IcpInfo;
import com.torlevex.usercenter.api.provider.IAppDiffProvider;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.support.util.FlexibleActivityUtil;
import com.platform.usercenter.support.util.ScreenAdapterUtil;

import java.util.ArrayList;
import java.util.List;

import router.RouterCenter;

public class VipIcpActivity extends BaseActivity {
    private static final String TAG = "VipIcpActivity";

    private COUIRecyclerView mRecyclerView;
    private IcpAdapter mIcpAdapter;
    private View mRootView;
    private IcpInfo mIcpInfo;

    /**
     * jumpType values for IcpData: 0 means the row does nothing on tap, and 1 means it opens a web
     * link.
     */
    private static final int JUMP_TYPE_NO = 0;
    private static final int JUMP_TYPE_LINK = 1;

    @Override
    public boolean supportBaseToolBar() {
        return true;
    }

    @Override
    public boolean isTransparentStatusBar() {
        // The status bar is transparent only when the activity is not shown in flexible mode.
        return !FlexibleActivityUtil.isFlexibleActivity(getResources().getConfiguration());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucvip_portal_activity_icp);

        mRootView = findViewById(R.id.ucvip_portal_activity_icp_rootview);
        //进行沉浸显示适配
        if (FlexibleActivityUtil.isFlexibleActivity(getResources().getConfiguration())) {
            int colorNormal = ThemeColorUtil.getThemeColor(this, R.attr.couiColorBackgroundElevatedWithCard);
            mToolbarObserver.getColorAppBarLayout().setBackgroundColor(colorNormal);
            mRootView.setBackgroundColor(colorNormal);
        } else {
            mRootView.setBackgroundColor(ThemeColorUtil.getThemeColor(this, R.attr.couiColorBackgroundWithCard));
            mToolbarObserver.getColorAppBarLayout().setBackgroundColor(ThemeColorUtil.getThemeColor(this, R.attr.couiColorBackgroundWithCard));
        }
        mRecyclerView = findViewById(R.id.ucvip_portal_activity_icp_recyclerview);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mIcpAdapter = new IcpAdapter(this);
        mRecyclerView.setAdapter(mIcpAdapter);
        // The decoration asks each IcpViewHolder, through its divider interface, whether to draw a
        // divider and with what insets.
        mRecyclerView.addItemDecoration(new COUIRecyclerView.COUIRecyclerViewItemDecoration(this));

        adapterScreen();

        initData();

    }

    private void adapterScreen() {
        // The padding is the screen edge distance minus the module dimension; for example, 40px
        // minus 16px gives 24px on each side. It is recomputed on every configuration change.
        int sideSpan = (int) (ScreenAdapterUtil.getScreenEdgeDistance(getActivity(), true) - getResources().getDimension(R.dimen.usercenter_ui_size_moudle_m));
        mRootView.setPadding(sideSpan, 0, sideSpan, 0);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adapterScreen();
    }

    public void initData() {
        IAppDiffProvider diffProvider = (IAppDiffProvider) RouterCenter.getInstance()
                .build("/AppDiff/Provider")
                .navigation();
        // Without the provider or its IcpInfo the adapter keeps its empty list, so the page shows
        // no rows.
        if (diffProvider == null) {
            return;
        }
        mIcpInfo = diffProvider.getIcpInfo(this);
        if (mIcpInfo == null) {
            McLogUtil.w(TAG, "IcpInfo is null");
            return;
        }

        // 备案号
        IcpData headerIcpData = new IcpData();
        headerIcpData.title = getResources().getString(R.string.ucvip_portal_icp_code_title);
        headerIcpData.des =  mIcpInfo.icpNo;
        // Left with jumpType 0, the field's default, so this row is not clickable.
        headerIcpData.bShowArrow = false;

        // 网址
        IcpData httpLinkIcpData = new IcpData();
        httpLinkIcpData.title = getResources().getString(R.string.ucvip_portal_icp_http_link);
        httpLinkIcpData.des = mIcpInfo.icpLink;
        httpLinkIcpData.bShowArrow = true;
        httpLinkIcpData.jumpType = JUMP_TYPE_LINK;

        List<IcpData> tempList = new ArrayList<>();
        tempList.add(headerIcpData);
        tempList.add(httpLinkIcpData);
        // The adapter copies the rows into its own list and redraws everything.
        mIcpAdapter.setData(tempList);
    }

    @Keep
    private class IcpData {
        public String title; // 标题
        public String des; // 描述
        public boolean bShowArrow; // 是否展示箭头
        public int jumpType; // 跳转类型
    }

    private class IcpAdapter extends RecyclerView.Adapter<IcpAdapter.IcpViewHolder>{
        private List<IcpData> mIcpDataList;
        private Context mContext;

        public IcpAdapter(Context context) {
            mIcpDataList = new ArrayList<>();
            mContext = context;
        }

        @Override
        public int getItemCount() {
            // mIcpDataList is set in the constructor, so in practice this returns its size.
            if (mIcpDataList != null) {
                return mIcpDataList.size();
            }
            return 0;
        }

        public void setData(List<IcpData> list) {
            mIcpDataList.clear();
            mIcpDataList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull IcpViewHolder holder, int position) {
            IcpData icpData = mIcpDataList.get(position);
            if (icpData == null) {
                return;
            }
            holder.tvTitle.setText(icpData.title);
            holder.tvDes.setText(icpData.des);
            if (icpData.bShowArrow) {
                holder.ivArrow.setVisibility(View.VISIBLE);
            } else {
                holder.ivArrow.setVisibility(View.GONE);
            }

            setItemCardBackground(holder.itemView, position);
            setClickJump(icpData, holder.itemView);
        }

        private void setItemCardBackground(View rootView,int position) {
            // Passes 1 for the first row, 3 for the last row and 2 otherwise. A single row gets 1,
            // because position 0 is checked first. With the two rows from initData, only 1 and 3
            // occur.
            if (position == 0) {
                com.coui.appcompat.cardlist.a_2.d(rootView, 1);
            } else if (position == mIcpDataList.size() - 1) {
                com.coui.appcompat.cardlist.a_2.d(rootView, 3);
            } else {
                com.coui.appcompat.cardlist.a_2.d(rootView, 2);
            }
        }

        private void setClickJump(IcpData icpData, View itemView) {
            if (icpData == null || itemView == null) {
                return;
            }
            // Rows with JUMP_TYPE_NO get no click listener.
            if (icpData.jumpType == JUMP_TYPE_NO) {
                return;
            }
            // 加载 H5 页面
            if (icpData.jumpType == JUMP_TYPE_LINK) {
                itemView.setOnClickListener((view)->{
                    LinkInfo linkInfo = new LinkInfo();
                    linkInfo.linkType = "";
                    // Web 工具带页面标题，使用 htTitle
                    String link = mIcpInfo.icpLink;
                    if (link.contains("?")) {
                        link = link + "&htTitle=" + mIcpInfo.icpNo;
                    } else {
                        link = link + "?htTitle=" + mIcpInfo.icpNo;
                    }
                    linkInfo.linkUrl = link;
                    linkInfo.open(VipIcpActivity.this);
                });
            }
        }

        @NonNull
        @Override
        public IcpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_viewholder_vip_icp, parent, false);
            return new IcpViewHolder(rootView);
        }

        private class IcpViewHolder extends RecyclerView.ViewHolder implements COUIRecyclerView.ICOUIDividerDecorationInterface {
            private TextView tvTitle;
            private TextView tvDes;
            private ImageView ivArrow;
            public IcpViewHolder(@NonNull View itemView) {
                super(itemView);

                tvTitle = itemView.findViewById(R.id.ucvip_portal_item_vip_icp_title);
                tvDes = itemView.findViewById(R.id.ucvip_portal_item_vip_icp_subtitle);
                ivArrow = itemView.findViewById(R.id.ucvip_portal_item_vip_icp_arrow);
            }

            @Override
            public boolean drawDivider() {
                // Returns false only for the last row, so no divider is drawn under it.
                return getItemCount() - 1 != getBindingAdapterPosition();
            }

            @Override
            public int getDividerStartInset() {
                // Both insets are twice the module dimension; for example, 16px gives 32px at each
                // end.
                return (int) (getResources().getDimension(R.dimen.usercenter_ui_size_moudle_m)*2);

            }

            @Override
            public int getDividerEndInset() {
                return (int) (getResources().getDimension(R.dimen.usercenter_ui_size_moudle_m)*2);

            }
        }
    }
}
