/*
 * Fills the cloud storage card of the mine page: an entrance title row, a storage block with used
 * and total text, a progress bar and an action button, and a cloud backup and gallery layout.
 * bindData sets visibility from the login state and from which fields of the cloud message are
 * present, then hands the contents and a "used,total" string to the gallery layout. getSpaceText
 * reads that string back from the two text views, so the text views must be filled before the
 * layout data and statistics are sent. Entrance and button taps open links through
 * VipMineListAdapter and report a click type.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import trace.TraceReporter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.coui.appcompat.button.COUIButton;
import com.heytap.member.R;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;
import com.platform.usercenter.vip.ui.mine.adapter.VipMineListAdapter;
import com.platform.usercenter.vip.ui.widget.CloudBackupAndGalleryLayout;

import router.RouterCenter;

public class VipMineCloudHolder extends BaseVH<MineListVo.CloudCardBean> {
    private static final String TAG = "VipMineCloudHolder";
    private ViewGroup mCloudEntranceLayout;
    private TextView mCloudEntranceTitleTv;
    private ImageView mCloudEntranceArrowTv;
    private CloudBackupAndGalleryLayout mCloudLayout;

    private ViewGroup mCloudStorageLayout;
    private ProgressBar mCloudStorageProgress;
    private TextView mCloudStorageUsedTv;
    private ImageView mCloudStorageDivideIv;
    private TextView mCloudStorageTotalTv;
    private COUIButton mCloudStorageBtn;
    /**
     * Click types sent with click statistics: "1" for the entrance row and "2" for the manage or
     * upgrade button.
     */
    private static final String TRACE_ENTRANCE = "1";
    private static final String TRACE_MANAGER_OR_UPGRADE = "2";
    /**
     * buttonType values that choose the manage link (1) or the upgrade link (2); any other value
     * leaves the button invisible.
     */
    private static final int MANAGER_CLOUD_STORAGE = 1;
    private static final int UPGRADE_CLOUD_STORAGE = 2;

    public VipMineCloudHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        mCloudEntranceLayout = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_cloud_entrance);

        mCloudEntranceTitleTv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_cloud_entrance_title);
        mCloudEntranceArrowTv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_cloud_entrance_arrow);

        mCloudStorageLayout = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_cloud_storage);
        mCloudStorageUsedTv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_cloud_storage_used);
        mCloudStorageDivideIv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_cloud_storage_divide);
        mCloudStorageTotalTv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_cloud_total);
        mCloudStorageBtn = itemView.findViewById(R.id.ucvip_portal_mine_fragment_cloud_storage_btn);
        mCloudStorageProgress = itemView.findViewById(R.id.ucvip_portal_mine_fragment_cloud_storage_progress);

        mCloudLayout = itemView.findViewById(R.id.ucvip_portal_mine_fragment_cloud_layout);
    }

    @Override
    public void bindData(MineListVo.CloudCardBean cloudCardBean) {
        // A null bean returns before any view is touched, so the card keeps the previous bind's
        // content.
        if (null == cloudCardBean) {
            McLogUtil.w(TAG, "cloud data is valid");
            return;
        }

        if (!TextUtils.isEmpty(cloudCardBean.title)) {
            mCloudEntranceTitleTv.setText(cloudCardBean.title);
        }

        // cloudMessage may be null; each use below either checks it or runs only after a check
        // that does.
        MineListVo.CloudCardBean.CloudMessage cloudMessage = cloudCardBean.getCloudMessage();
        //无登录状态 或 云空间信息不完全时 均隐藏此部分
        if (!CommonAccountHelper.syncIsLogin(McBaseApp.getContext())) {
            // Logged out: the storage block is hidden and setCloudStorageBtn is skipped, so the
            // button keeps its earlier state.
            McLogUtil.i(TAG, "mCloudStorageLayout  is GONE, is no login");
            mCloudStorageLayout.setVisibility(View.GONE);
        } else {
            // Logged in: used capacity is the only field needed to show the block. Without a
            // total, the total text and its divider are hidden and only the used amount shows.
            // setCloudStorageBtn still runs afterwards, even when the block is hidden.
            if (null == cloudMessage || TextUtils.isEmpty(cloudMessage.usedCapacity)) {
                McLogUtil.i(TAG, "mCloudStorageLayout  is GONE, cloudMessage == null");
                mCloudStorageLayout.setVisibility(View.GONE);
            } else {
                mCloudStorageLayout.setVisibility(View.VISIBLE);
                mCloudStorageUsedTv.setText(cloudMessage.usedCapacity);
                if (!TextUtils.isEmpty(cloudMessage.totalCapacity)) {
                    mCloudStorageTotalTv.setText(cloudMessage.totalCapacity);
                    mCloudStorageTotalTv.setVisibility(View.VISIBLE);
                    mCloudStorageDivideIv.setVisibility(View.VISIBLE);
                } else {
                    mCloudStorageTotalTv.setVisibility(View.GONE);
                    mCloudStorageDivideIv.setVisibility(View.GONE);
                }
                //计算进度条
                calculateProgress(cloudCardBean, cloudMessage);
            }

            //根据操作类型设置云空间按钮
            setCloudStorageBtn(cloudCardBean, cloudMessage);
        }

        // Without a cloud link the arrow is hidden and no click listener is set on the entrance
        // row in this bind.
        if (null == cloudMessage || TextUtils.isEmpty(cloudMessage.cloudLinkinfo)) {
            mCloudEntranceArrowTv.setVisibility(View.GONE);
        } else {
            setCloudEntranceClick(cloudMessage);
            mCloudEntranceArrowTv.setVisibility(View.VISIBLE);
        }

        // getSpaceText must run after the used and total text views have been set above, or it
        // would carry the previous values.
        mCloudLayout.setData(cloudCardBean.getContents(), getSpaceText());
        showStatistics();
    }

    private void setCloudStorageBtn(MineListVo.CloudCardBean cloudCardBean, MineListVo.CloudCardBean.CloudMessage cloudMessage) {
        boolean linkIsEmpty = true;
        // The button needs both a non-empty label and a link for its type: type 1 with a manage
        // link, or type 2 with an upgrade link. INVISIBLE rather than GONE keeps its space in the
        // layout.
        if (cloudMessage != null
                && ((cloudCardBean.buttonType == MANAGER_CLOUD_STORAGE
                && !TextUtils.isEmpty(cloudMessage.manageLinkinfo))
                || (cloudCardBean.buttonType == UPGRADE_CLOUD_STORAGE
                && !TextUtils.isEmpty(cloudMessage.gradeLinkinfo)))) {
            linkIsEmpty = false;
        }

        if (TextUtils.isEmpty(cloudCardBean.buttonState) || linkIsEmpty) {
            McLogUtil.i(TAG, "mCloudStorageBtn  invisible, " + cloudCardBean.toString());
            mCloudStorageBtn.setVisibility(View.INVISIBLE);
        } else {
            mCloudStorageBtn.setVisibility(View.VISIBLE);
            mCloudStorageBtn.setText(cloudCardBean.buttonState);
            mCloudStorageBtn.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // cloudMessage is non-null here, since the button is only shown once
                    // linkIsEmpty was cleared, which requires it.
                    String linkInfo = null;
                    if (cloudCardBean.buttonType == MANAGER_CLOUD_STORAGE) {
                        linkInfo = cloudMessage.manageLinkinfo;
                    } else if (cloudCardBean.buttonType == UPGRADE_CLOUD_STORAGE) {
                        linkInfo = cloudMessage.gradeLinkinfo;
                    }
                    VipMineListAdapter.openLinkInfo(mContext, linkInfo);
                    clickStatistics(TRACE_MANAGER_OR_UPGRADE);
                }
            });
        }
    }

    private void clickStatistics(String type) {
        TraceReporter.report(VipMinePageTrace.ocloudCardBtn(getSpaceText(), type));
    }

    private void showStatistics() {
        TraceReporter.report(VipMinePageTrace.ocloudCard(getSpaceText()));
    }

    private String getSpaceText() {
        // Empty text becomes an empty part, e.g. used "5 GB" with no total gives "5 GB,".
        String used = TextUtils.isEmpty(mCloudStorageUsedTv.getText()) ? "" : mCloudStorageUsedTv.getText().toString();
        String total = TextUtils.isEmpty(mCloudStorageTotalTv.getText()) ? "" : mCloudStorageTotalTv.getText().toString();
        return used + "," + total;
    }

    private void calculateProgress(MineListVo.CloudCardBean listItem, MineListVo.CloudCardBean.CloudMessage cloudMessage) {
        int progress;
        try {
            long used = cloudMessage.used;
            long total = cloudMessage.total;
            // Progress is used over total in thousandths, e.g. used 3 and total 8 give 375. A
            // total of 0 throws ArithmeticException, which is caught and hides the progress bar.
            long pro = used * 1000 / total;
            progress = (int) pro;
        } catch (Exception e) {
            McLogUtil.w(TAG, "used or threshold is not number");
            mCloudStorageProgress.setVisibility(View.GONE);
            return;
        }

        Drawable drawable;
        // isRed chooses the red or the normal progress drawable; the drawable is set before the
        // progress value.
        if (listItem.isRed) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ucvip_portal_progress_horizontal_red);
        } else {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ucvip_portal_progress_horizontal_normal);
        }

        mCloudStorageProgress.setProgressDrawable(drawable);
        mCloudStorageProgress.setProgress(progress);

        mCloudStorageProgress.setVisibility(View.VISIBLE);
    }

    private void setCloudEntranceClick(MineListVo.CloudCardBean.CloudMessage cloudMessage) {
        mCloudEntranceLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The CTA provider is looked up through the router on each tap; when none is
                // found, the tap does nothing.
                IPublicCtaProvider publicCtaProvider = (IPublicCtaProvider) RouterCenter.getInstance()
                        .build("/cta/provider")
                        .navigation();
                if (null == publicCtaProvider) {
                    return;
                }
                // The full guide view is shown first only when the CTA status is 2, the context is
                // a FragmentActivity and the link needs login. The link then opens only if the
                // returned LiveData emits 1. In every other case the link opens at once.
                int ctaStatus = publicCtaProvider.getCtaStatus();
                //先判断 mContext是否为fragmentActivity类型，再判断其是否需要登录
                if (ctaStatus == 2
                        && mContext instanceof FragmentActivity
                        && VipMineListAdapter.linkIsNeedLogin(mContext,cloudMessage.cloudLinkinfo)) {
                    FragmentActivity activity = (FragmentActivity) mContext;
                    LiveData<Integer> ctaLiveData = publicCtaProvider.showCtaFullGuideView(activity.getSupportFragmentManager());
                    // The observer is tied to the activity's lifecycle, so it stops receiving
                    // results once the activity is destroyed.
                    ctaLiveData.observe(activity, ctaStatusResult -> {
                        if (ctaStatusResult == 1) {
                            VipMineListAdapter.openLinkInfo(mContext, cloudMessage.cloudLinkinfo);
                            clickStatistics(TRACE_ENTRANCE);
                        }
                    });
                } else {
                    VipMineListAdapter.openLinkInfo(mContext, cloudMessage.cloudLinkinfo);
                    clickStatistics(TRACE_ENTRANCE);
                }
            }
        });
    }
}
