/*
 * A single tab item: it inflates a layout with a title, an icon and a red-dot view, then binds a
 * TabVo to them. Selection state drives both the icon and the title color. setSelected swaps
 * between two optional bitmaps and two theme color attributes, and setBitmap replays the current
 * selection so new bitmaps show at once. Red-dot binding uploads a trace event the first time the
 * node reports SHOWED.
 */
package com.platform.usercenter.vip.ui.widget;

import a1.a_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.heytap.member.R;
import com.platform.usercenter.reddot.model.RedDotNode;
import com.platform.usercenter.reddot.model.RedDotState;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.vip.VipMainPageTrace;
import com.platform.usercenter.vip.data.vo.TabVo;

/**
 * @Description VIP的Tab上的单个Item
 */
public class VipTabView extends RelativeLayout {

    /**
     * Kept from setData so that setBitmap can fall back to the tab's drawableId when no bitmaps
     * are given.
     */
    TabVo mTabVo;
    private TextView tvTitle;
    public ImageView ivTab;
    public RedDotView redDotView;
    Bitmap mSelectedBitmap;
    Bitmap mUnSelectedBitmap;



    public VipTabView(Context context) {
        this(context, null);

    }

    public VipTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VipTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        //加载view
        LayoutInflater.from(getContext()).inflate(R.layout.ucvip_portal_tab_view, this);
        tvTitle = findViewById(R.id.tv_tab_title);
        ivTab = findViewById(R.id.iv_tab);
        redDotView = findViewById(R.id.iv_tab_red);
    }

    /**
     * When both bitmaps are null and the tab has a nonzero drawableId, this shows that local
     * resource and returns without touching the stored bitmaps. Otherwise it stores both, even if
     * null, and calls setSelected(mSelected) to show the one for the current state.
     */
    public void setBitmap(Bitmap unSelectedBitmap, Bitmap selectedBitmap) {
        if (unSelectedBitmap == null && selectedBitmap == null && ivTab != null && mTabVo != null) {
            if (mTabVo.drawableId != 0) {
                ivTab.setImageResource(mTabVo.drawableId);
                return;
            }
        }
        this.mUnSelectedBitmap = unSelectedBitmap;
        mSelectedBitmap = selectedBitmap;
        setSelected(mSelected);
    }

    /**
     * True whenever an unselected bitmap was stored, whatever the selected bitmap is.
     */
    public boolean isCloudPic() {
        return  mUnSelectedBitmap != null;
    }

    /**
     * vo must be non-null because its fields are read without a check; it stays in mTabVo for
     * setBitmap.
     */
    public void setData(TabVo vo) {
        mTabVo = vo;
        if (tvTitle != null) {
            tvTitle.setText(vo.tabName);
        }
        if (redDotView != null) {
            redDotView.bindNode(vo.redDotId, ViewTreeLifecycleOwner.get(this), node -> {
                if (node != null) {
                    //上传日志
                    if (node.redDotState != null && node.redDotState.ordinal() == RedDotState.SHOWED.ordinal() && !mUpload) {
                        // mUpload is never cleared, so each view instance uploads this event at
                        // most once, even across repeated setData calls or SHOWED updates.
                        AutoTrace.Companion.get().upload(VipMainPageTrace.tabRedPointPage(vo.tabId));
                        mUpload = true;
                    }
                }
            });
        }
    }

    /**
     * mSelected records the last requested state so setBitmap can reapply it; mUpload guards the
     * one-time red-dot trace.
     */
    boolean mSelected;
    boolean mUpload;

    /**
     * The state is recorded in mSelected before the child-view check, so a later setBitmap still
     * reapplies it even if the views were missing here.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mSelected = selected;
        if (ivTab == null || tvTitle == null) {
            return;
        }
        ivTab.setSelected(selected);
        if (selected) {
            // A null bitmap leaves whatever image ivTab already has, such as the drawableId
            // resource; only the title color and ivTab's selected flag change.
            if (mSelectedBitmap != null) {
                ivTab.setImageBitmap(mSelectedBitmap);
            }
            tvTitle.setTextColor(a_2.a(getContext(), R.attr.couiColorLabelPrimary));
        } else {
            if (mUnSelectedBitmap != null) {
                ivTab.setImageBitmap(mUnSelectedBitmap);
            }
            tvTitle.setTextColor(a_2.a(getContext(), R.attr.couiColorLabelSecondary));
        }
    }

}
