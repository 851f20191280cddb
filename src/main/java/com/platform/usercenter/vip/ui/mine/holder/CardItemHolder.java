/*
 * Binds one membership card entry of a horizontal card strip: it fills a rounded background image,
 * an icon and two text lines, and makes the whole item open the entry's link and report a click.
 * It also prepares a horizontal slide animator on the card container. The card strip adapter in
 * VipMineCardRvHolder sets that animator's start offset and starts it when the item is attached
 * during a drag.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import trace.TraceReporter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;
import com.platform.usercenter.vip.ui.mine.adapter.VipMineListAdapter;

public class CardItemHolder extends BaseVH<MineListVo.VipCardBean.Contents> {
    private static final String TAG = "CardItemHolder";
    private ViewGroup mContainer;
    private ImageView mBgIv;
    private ImageView mIconIv;
    private TextView mTitleTv;
    private TextView mSubTitleTv;
    /**
     * Public so the owning adapter can set its float values and start or end it; it is null until
     * initView has run createAnimator.
     */
    public ObjectAnimator mItemAnimator;

    public CardItemHolder(Context context, View itemView) {
        super(context, itemView);
    }

    /**
     * Only the target, the 360 ms duration, the easing curve and the translationX property are
     * fixed here. The values are supplied before each start, e.g. 400 to 0 slides the card in from
     * 400 px to the right.
     */
    private void createAnimator() {
        mItemAnimator = new ObjectAnimator();
        mItemAnimator.setTarget(mContainer);
        mItemAnimator.setDuration(360);
        PathInterpolator pathInterpolator = new PathInterpolator(0.05f, 0.15f, 0.15f, 1.0f);
        mItemAnimator.setInterpolator(pathInterpolator);
        mItemAnimator.setPropertyName("translationX");
    }

    @Override
    protected void initView() {
        mContainer = itemView.findViewById(R.id.ucvip_portal_vip_mine_fragment_rv_card_rv_item);
        mBgIv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_card_rv_item_bg);
        mIconIv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_card_rv_item_icon);
        mTitleTv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_card_rv_item_title);
        mSubTitleTv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_card_rv_item_subtitle);
        createAnimator();
    }

    @Override
    public void bindData(MineListVo.VipCardBean.Contents contents) {
        if (null == contents) {
            McLogUtil.w(TAG, "card item bean data is null");
            return;
        }

        // Each field is applied only when non-empty; otherwise the view keeps whatever it already
        // shows. The 12 dp corner radius is converted to pixels for the rounded background.
        if (!TextUtils.isEmpty(contents.imageUrl)) {
            GlideManager.getInstance().setCircularImage(mBgIv, contents.imageUrl, true, McDisplayUtil.dip2px(McBaseApp.getContext(), 12.0f));
        }

        if (!TextUtils.isEmpty(contents.iconUrl)) {
            GlideManager.getInstance().loadView(mContext, contents.iconUrl, mIconIv);
        }

        if (!TextUtils.isEmpty(contents.title)) {
            mTitleTv.setText(contents.title);
        }

        if (!TextUtils.isEmpty(contents.subTitle)) {
            mSubTitleTv.setText(contents.subTitle);
        }

        // NoDoubleClickListener filters repeated taps. The reported label is read from the title
        // view rather than from contents, so it matches the text on screen.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                VipMineListAdapter.openLinkInfo(mContext, contents.linkInfo);
                TraceReporter.report(VipMinePageTrace.myClickMap("user_id_btn", "", TextUtils.isEmpty(mTitleTv.getText().toString()) ? "" : mTitleTv.getText().toString()));
            }
        });
        PressAnimHelper.setAnimation(itemView);
    }
}
