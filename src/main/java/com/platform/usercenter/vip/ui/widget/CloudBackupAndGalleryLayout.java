/*
 * Shows two cloud cards side by side: a backup card filled from the first content item and a
 * sync/gallery card filled from the second. Construction inflates one of two layouts, depending on
 * a grid-width check, and caches the card views. setData then fills each card and installs its
 * click listener. A click looks up a CTA provider by route. When that provider reports status 2
 * inside a FragmentActivity, a full guide is shown and the click goes ahead only if the guide
 * returns 1. The backup path also checks login before opening its link, and both paths report a
 * trace tagged with a card type code.
 */
package com.platform.usercenter.vip.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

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
import com.platform.usercenter.vip.ui.mine.adapter.VipMineListAdapter;
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

public class CloudBackupAndGalleryLayout extends FrameLayout {
    private static final String TAG = "CloudBackupAndGalleryLayout";
    /**
     * 3:备份,4:共享
     */

    private static final String TRACE_BACKUP = "3";
    private static final String TRACE_SYNC_GLAAERY = "4";
    /**
     * 备份
     */
    private ViewGroup mCloudBackupLayout;
    private ImageView mCloudBackupIconIv;
    private TextView mCloudBackupTitleTv;
    private TextView mCloudBackupSubTitleTv;
    /**
     * 共享
     */
    private ViewGroup mCloudSyncLayout;
    private ImageView mCloudSyncIconIv;
    private TextView mCloudSyncTitleTv;
    private TextView mCloudSyncSubTitleTv;

    public CloudBackupAndGalleryLayout(Context context) {
        super(context);
        init(context);
    }

    public CloudBackupAndGalleryLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CloudBackupAndGalleryLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view;
        DyUtilMethod instance = new DyUtilMethod();
        // Both layout variants must define all eight ids that initView looks up, because initView
        // runs the same lookups whichever layout was chosen.
        if (instance.isGridLeast8(context)) {
            view = LayoutInflater.from(context).inflate(R.layout.ucvip_portal_mine_fragment_rv_cloud_backup_gallery_grid8, this, true);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.ucvip_portal_mine_fragment_rv_cloud_backup_gallery, this, true);
        }
        // With attachToRoot set to true, inflate returns this FrameLayout, so the lookups in
        // initView search this view's own children.
        initView(view);
    }

    private void initView(View view) {

        mCloudBackupLayout = view.findViewById(R.id.ucvip_portal_mine_fragment_cloud_backup);
        mCloudBackupIconIv = view.findViewById(R.id.ucvip_portal_mine_fragment_cloud_backup_icon);
        mCloudBackupTitleTv = view.findViewById(R.id.ucvip_portal_mine_fragment_cloud_backup_title);
        mCloudBackupSubTitleTv = view.findViewById(R.id.ucvip_portal_mine_fragment_cloud_backup_subtitle);

        mCloudSyncLayout = view.findViewById(R.id.ucvip_portal_mine_fragment_cloud_sync);
        mCloudSyncIconIv = view.findViewById(R.id.ucvip_portal_mine_fragment_cloud_sync_icon);
        mCloudSyncTitleTv = view.findViewById(R.id.ucvip_portal_mine_fragment_cloud_sync_title);
        mCloudSyncSubTitleTv = view.findViewById(R.id.ucvip_portal_mine_fragment_cloud_sync_subtitle);


    }

    private void clickStatistics(String oCloudCardContent, String oCloudCardContentType) {
        // Callers pass the page id as the first argument and TRACE_BACKUP or TRACE_SYNC_GLAAERY as
        // the content type.
        trace.TraceReporter.report(VipMinePageTrace.ocloudCardBtn(oCloudCardContent, oCloudCardContentType));
    }

    public void setData(List<MineListVo.CloudCardBean.Contents> contentDatas, String pageId) {
        // Each card checks the list size on its own. A one-item list fills only the backup card,
        // and a null or empty list fills neither, leaving the earlier contents and listeners in
        // place.
        setCloudBackup(contentDatas, pageId);
        setCloudSycGallery(contentDatas, pageId);
    }

    private void setCloudBackup(List<MineListVo.CloudCardBean.Contents> contentDatas, String pageId) {
        if (null == contentDatas || contentDatas.size() == 0) {
            McLogUtil.w(TAG, "cloud content data is invalid");
            return;
        }
        PressAnimHelper.setAnimation(mCloudBackupLayout);
        MineListVo.CloudCardBean.Contents content = contentDatas.get(0);
        // Empty icon, title or subtitle fields are skipped rather than cleared, so the card keeps
        // what the layout or an earlier setData call put there.
        if (!TextUtils.isEmpty(content.iconUrl)) {
            GlideManager.getInstance().loadView(getContext(), content.iconUrl, mCloudBackupIconIv);

        }
        if (!TextUtils.isEmpty(content.title)) {
            mCloudBackupTitleTv.setText(content.title);
        }
        if (!TextUtils.isEmpty(content.subTitle)) {
            mCloudBackupSubTitleTv.setText(content.subTitle);
        }
        mCloudBackupLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {


                // The provider is looked up on every click. If the route yields null, the click
                // does nothing at all.
                IPublicCtaProvider iPublicCtaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
                if (iPublicCtaProvider != null) {
                    // Only status 2 together with a FragmentActivity context shows the guide. Any
                    // other status, or a context that is not a FragmentActivity, jumps to the page
                    // immediately.
                    if (iPublicCtaProvider.getCtaStatus() == 2 && getContext() instanceof FragmentActivity) {
                        FragmentActivity fragmentActivity = (FragmentActivity) getContext();
                        // The observer is tied to the activity's lifecycle. A result of 1
                        // continues to jumpPage, and any other result drops the click.
                        iPublicCtaProvider.showCtaFullGuideView(fragmentActivity.getSupportFragmentManager()).observe(fragmentActivity, result -> {
                            if (result == 1) {
                                jumpPage(content, pageId);
                            }
                        });

                    } else {
                        jumpPage(content, pageId);
                    }
                }

            }
        });
    }

    private void jumpPage(MineListVo.CloudCardBean.Contents content, String pageId) {
        // 已登录时打开链接，否则请求登录
        if (CommonAccountHelper.syncIsLogin(McBaseApp.getContext())) {
            // When the user is not logged in, only a login request is made and the link stays
            // unopened; the user must tap the card again after logging in.
            VipMineListAdapter.openLinkInfo(getContext(), content.linkInfo);
        } else {
            CommonAccountHelper.reqLogin(McBaseApp.getContext());
        }
        // The trace is reported whether the link opened or a login was requested.
        clickStatistics(pageId, TRACE_BACKUP);
    }

    private void setCloudSycGallery(List<MineListVo.CloudCardBean.Contents> contentDatas, String pageId) {
        // The sync card reads index 1, so it needs at least two items. For example, a list of size
        // 1 returns here while the backup card is still filled from index 0.
        if (null == contentDatas || contentDatas.size() < 2) {
            McLogUtil.w(TAG, "cloud sync data is valid");
            return;
        }
        PressAnimHelper.setAnimation(mCloudSyncLayout);
        MineListVo.CloudCardBean.Contents content = contentDatas.get(1);
        if (!TextUtils.isEmpty(content.iconUrl)) {
            GlideManager.getInstance().loadView(getContext(), content.iconUrl, mCloudSyncIconIv);
        }
        if (!TextUtils.isEmpty(content.title)) {
            mCloudSyncTitleTv.setText(content.title);
        }
        if (!TextUtils.isEmpty(content.subTitle)) {
            mCloudSyncSubTitleTv.setText(content.subTitle);
        }
        mCloudSyncLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                IPublicCtaProvider iPublicCtaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
                if (iPublicCtaProvider != null) {
                    if (iPublicCtaProvider.getCtaStatus() == 2 && getContext() instanceof FragmentActivity) {
                        FragmentActivity fragmentActivity = (FragmentActivity) getContext();
                        iPublicCtaProvider.showCtaFullGuideView(fragmentActivity.getSupportFragmentManager()).observe(fragmentActivity, result -> {
                            if (result == 1) {
                                // Unlike the backup card, this path opens the link without
                                // checking login. The trace is reported only together with opening
                                // the link.
                                VipMineListAdapter.openLinkInfo(getContext(), content.linkInfo);
                                clickStatistics(pageId, TRACE_SYNC_GLAAERY);
                            }
                        });

                    } else {
                        VipMineListAdapter.openLinkInfo(getContext(), content.linkInfo);
                        clickStatistics(pageId, TRACE_SYNC_GLAAERY);
                    }
                }

            }
        });
    }
}
