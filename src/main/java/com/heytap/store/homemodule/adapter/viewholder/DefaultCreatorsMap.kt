/*
 * Looks up which holder creator renders a home module from its numeric model code, and returns
 * null for any code not listed. Several codes share a creator: 823 and 815 both give
 * MultiScrollViewHolder, 836 and 814 give HomePageMultiTypeBlockHolder, and 843 and 8444 give
 * HomeLiveReservationViewHolder.
 */
package com.heytap.store.homemodule.adapter.viewholder

import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.homemodule.adapter.HolderCreator

fun defaultCreators(modelCode: Int): HolderCreator? {
    DisplayUtil.isPad()
    // Each branch returns a holder's companion object, which implements HolderCreator, so callers
    // call create on it to build the matching holder.
    return when (modelCode) {
        822 -> HomeVerticalImageHolder.Companion
        // 多样式横排
        823 -> MultiScrollViewHolder.Companion
        //魔方
        824 -> CubeImageViewHolder.Companion
        //视频
        825 -> HomeVideoViewHolder.Companion
        826 -> HomeParallaxBannerHolder.Companion
        821 -> HomeBannerViewHolder.Companion

        //资讯
        833 -> HomeNewsHolder.Companion
        //分页多标签导航
        831 -> HomePagingNavigationHolder.Companion
        834 -> HomeRecycleViewHolder.Companion
        835 -> HomePageOneHalfBlockHolder.Companion
        836 -> HomePageMultiTypeBlockHolder.Companion

        832 -> BrandColumnsViewHolder.Companion
        841 -> MultimediaReservationViewHolder.Companion

        //Coupon
        842 -> HomeCouponHolder.Companion

        843 -> HomeLiveReservationViewHolder.Companion
        812 -> HorThreeGoodsViewHolder.Companion
        811 -> HorTwoGoodsViewHolder.Companion
        813 -> HorOneInRowGoodsViewHolder.Companion
        // 直播模型
        8444 -> HomeLiveReservationViewHolder.Companion

        814 -> HomePageMultiTypeBlockHolder.Companion
        815 -> MultiScrollViewHolder.Companion
        816 -> NestedRecommendFlowViewHolder.Companion
        //适用推荐流
        817 -> MultiRecommendViewHolder.Companion
        // 纵向多图模型
        818 -> HomeProductGridViewHolder.Companion
        else -> null
    }
}
