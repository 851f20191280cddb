/*
 * Supplies the pages of an image banner carousel to a ViewPager, one inflated image page per entry
 * in a swiper bean's contents. The adapter copies those contents into its own list when it is
 * built and again in refresh, which also replaces the bean, so a click reports whichever card code
 * is current when the tap happens. Each page view is its own key object: instantiateItem adds it
 * to the container and returns it, isViewFromObject matches by identity, and destroyItem removes
 * it.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import statistics.TraceReporter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.heytap.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心【图片banner】-ViewPageAdapter
 * 不要改包名和类名
 */
@Keep
public class ImgPageAdapter extends PagerAdapter {
    private final Context mContext;
    /**
     * Corner radius for the rounded banner images. It is 16dp converted to pixels once, when the
     * class loads, using the application context rather than the adapter's context.
     */
    private static final int FIX_ROUND = McDisplayUtil.dip2px(McBaseApp.getContext(), 16.0F);
    private MineListVo.ResourceSwiperBean mBean;
    private final List<MineListVo.ResourceSwiperBean.Contents> mLists = new ArrayList<>();

    public ImgPageAdapter(Context context, MineListVo.ResourceSwiperBean data) {
        mContext = context;
        mBean = data;
        // Copies the entries into the adapter's own list, so later changes to the bean's list are
        // not seen until refresh is called.
        mLists.addAll(data.getContents());
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View bannerLayout = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_mine_fragment_rv_img_viewpage_item, container, false);
        ImageView imageView = bannerLayout.findViewById(R.id.ucvip_portal_mine_fragment_rv_img_viewpage_item_bg);
        final MineListVo.ResourceSwiperBean.Contents contents = mLists.get(position);

        // With no URL, no load is requested and the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(contents.imageUrl)) {
            GlideManager.getInstance().setCircularImage(imageView, contents.imageUrl, true, FIX_ROUND);
        }
        imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                VipMineListAdapter.openLinkInfo(mContext, contents.linkInfo);
                // position is this page's index in the adapter, captured when the page was
                // created.
                TraceReporter.report(VipMinePageTrace.bannerClk("", mBean.cardCode, String.valueOf(position), contents.linkInfo));
            }
        });

        // The page was inflated without attaching, so it is added here by hand and then returned
        // as the key that destroyItem removes.
        container.addView(bannerLayout);
        PressAnimHelper.setAnimation(bannerLayout);
        return bannerLayout;
    }

    public void refresh(MineListVo.ResourceSwiperBean data) {
        mBean = data;
        mLists.clear();
        mLists.addAll(data.getContents());
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mLists != null ? mLists.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as no longer present, so notifyDataSetChanged in refresh destroys
        // and re-creates all pages. New contents therefore show even when the count stays the
        // same.
        return POSITION_NONE;
    }
}
