/*
 * Builds the VIP home top toolbar from server entrance data and adjusts its background and divider
 * as the page scrolls. setToolbarMenu is the entry point. It inflates the ViewStub the first time
 * non-empty data arrives, then binds up to three entrance slots, each with an icon, a red dot and
 * a click listener that deep-links and reports a statistics event. setAlpha and
 * setAlphaByVerticalOffset do nothing until that inflation has happened. The constructor registers
 * the observer on the fragment's lifecycle.
 */
package com.platform.usercenter.vip.ui.home.observer;

import theme.ThemeColorHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.heytap.member.R;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.support.base.BaseObserver;
import com.platform.usercenter.vip.data.vo.VipHomeDto;
import com.platform.usercenter.vip.ui.widget.RedDotView;
import com.platform.usercenter.vip.utils.DeepLinkUtil;
import com.platform.usercenter.vip.utils.ImageLoaderUtil;
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod;
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod;

/**
 * @desc Vip主页顶部菜单栏
 */
public class HomeTopMenuObserver extends BaseObserver {

    /**
     * Null until the first setToolbarMenu call with non-empty contents; the alpha methods skip
     * their work while it is null.
     */
    View mRootView;
    ViewStub vsTopView;
    Fragment mFragment;

    public HomeTopMenuObserver(Fragment fragment, ViewStub viewStub) {
        this.mFragment = fragment;
        this.vsTopView = viewStub;
        fragment.getLifecycle().addObserver(this);
    }

    private void initTopViewByData(VipHomeDto.TopEntranceDto data) {
        // The tag marks the stub as inflated, because a ViewStub can be inflated only once; later
        // calls reuse mRootView and rebind the same views.
        if (vsTopView.getTag() == null) {
            mRootView = vsTopView.inflate();
            vsTopView.setTag(true);
        }
        if (mRootView == null) {
            return;
        }
        RelativeLayout entrance1Layout = mRootView.findViewById(R.id.rl_vip_home_toolbar_1);
        RelativeLayout entrance2Layout = mRootView.findViewById(R.id.rl_vip_home_toolbar_2);
        RelativeLayout entrance3Layout = mRootView.findViewById(R.id.rl_vip_home_toolbar_3);
        ImageView entrance1Icon = mRootView.findViewById(R.id.vip_home_toolbar_iv_1);
        ImageView entrance2Icon = mRootView.findViewById(R.id.vip_home_toolbar_iv_2);
        ImageView entrance3Icon = mRootView.findViewById(R.id.vip_home_toolbar_iv_3);
        RedDotView entranceReddot1 = mRootView.findViewById(R.id.vip_home_toolbar_reddot_1);
        RedDotView entranceReddot2 = mRootView.findViewById(R.id.vip_home_toolbar_reddot_2);
        RedDotView entranceReddot3 = mRootView.findViewById(R.id.vip_home_toolbar_reddot_3);
        int contentsSize = data.getContents().size();
        // Slot visibility follows the item count, e.g. two items show slots 1 and 2 and hide slot
        // 3.
        entrance1Layout.setVisibility(contentsSize >= 1 ? View.VISIBLE : View.GONE);
        entrance2Layout.setVisibility(contentsSize >= 2 ? View.VISIBLE : View.GONE);
        entrance3Layout.setVisibility(contentsSize >= 3 ? View.VISIBLE : View.GONE);

        for (VipHomeDto.TopEntranceDto.EntranceContent item : data.getContents()) {
            // indexOf gives the first element equal to item. Index 0 and 1 bind the first two
            // slots and every other index binds slot 3, so with four items the fourth rebinds slot
            // 3 over the third.
            int position = data.getContents().indexOf(item);
            switch (position) {
                case 0:
                    setToolbarImageView(item.getImageUrl()
                            , item.getPoint()
                            , entrance1Icon, entranceReddot1);
                    entrance1Layout.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            // Opens the item's link, then reports a toolbar click whose last
                            // argument is the slot number as a string.
                            DeepLinkUtil.deepLink(getContext(), item.getLinkInfo());
                            DyBuryingPointMethod.quickEntryClickStatisticMap("index", "toolbar_btn_click", "",
                                    null, "native_page", null, "",
                                    item.getTitle(), "1");
                        }
                    });
                    break;
                case 1:
                    setToolbarImageView(item.getImageUrl()
                            , item.getPoint()
                            , entrance2Icon, entranceReddot2);
                    entrance2Layout.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            DeepLinkUtil.deepLink(getContext(), item.getLinkInfo());
                            DyBuryingPointMethod.quickEntryClickStatisticMap("index", "toolbar_btn_click", "",
                                    null, "native_page", null, "",
                                    item.getTitle(), "2");
                        }
                    });
                    break;
                default:
                    setToolbarImageView(item.getImageUrl()
                            , item.getPoint()
                            , entrance3Icon, entranceReddot3);
                    entrance3Layout.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            DeepLinkUtil.deepLink(getContext(), item.getLinkInfo());
                            DyBuryingPointMethod.quickEntryClickStatisticMap("index", "toolbar_btn_click", "",
                                    null, "native_page", null, "",
                                    item.getTitle(), "3");
                        }
                    });
                    break;
            }
        }
    }

    /**
     * An empty URL leaves the icon's current image, and an empty point skips red-dot binding.
     */
    private void setToolbarImageView(String imgUrl, String point, ImageView imageView, RedDotView layout) {
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoaderUtil.Companion.loadImageView(imageView, imgUrl, 0);
        }
        if (!TextUtils.isEmpty(point)) {
            DyUtilMethod.bindNode(layout, point,getContext());
        }
    }

    /**
     * Fragment.getContext returns null when the fragment is not attached to a host.
     */
    private Context getContext() {
        return mFragment.getContext();
    }

    /**
     * Any non-zero value gives the themed card background color; zero gives color 0, a fully
     * transparent background.
     */
    public void setAlpha(Float visible) {
        if (mRootView != null) {
            View topToolbar = mRootView.findViewById(R.id.vip_home_container_toolbar);
            int alphaColor = ThemeColorHelper.getAttrColor(mRootView.getContext(), R.attr.couiColorBackgroundWithCard);
            topToolbar.setBackgroundColor(visible != 0 ? alphaColor : 0);
        }
    }

    public void setAlphaByVerticalOffset(int verticalOffset, boolean visible) {
        if (mRootView != null){
            View divider = mRootView.findViewById(R.id.divider_line);
            // An offset above 1 makes the background opaque, and an offset of 0 with visible true
            // makes it transparent. An offset of exactly 1, or 0 with visible false, leaves it
            // unchanged.
            if (verticalOffset > 1){
                setAlpha(1f);
            }else if (verticalOffset == 0 && visible){
                setAlpha(0f);
            }

            // 大于60显示
            if (verticalOffset <= McDisplayUtil.dip2px(getContext(), 60)){
                divider.setVisibility(View.GONE);
            }else{
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setToolbarMenu(VipHomeDto.TopEntranceDto data){
        // Null or empty data returns before inflation, so the stub stays uninflated and earlier
        // toolbar content is left untouched.
        if (data == null || data.getContents() == null
                || data.getContents().size() == 0){
            return;
        }
        initTopViewByData(data);
    }
}
