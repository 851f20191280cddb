/*
 * Binds one SpecialAreaOneContent card inside the strip. It keeps the parent SpecialAreaOneDto so
 * it can find the card's position and the outer title for click reports. bindData adds the press
 * animation, sets the start margin from the card's position and the screen grid, loads the image
 * and texts, and sets a click listener that opens the card's link and then reports the click.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto.SpecialAreaOneDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.SpecialAreaOneDto.SpecialAreaOneContent
import com.platform.usercenter.vip.databinding.UcvipPortalVipCardBinding
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

class VipCardViewHolder(
    private val context: Context,
    private val dto: SpecialAreaOneDto,
    private val binding: UcvipPortalVipCardBinding
) :
    BaseVH<SpecialAreaOneContent>(context, binding.root) {

    /**
     * 初始化View
     */
    override fun initView() {}

    /**
     * 适配屏幕
     */
    private fun adapterScreen(vo: SpecialAreaOneContent) {
        // indexOf compares with equals, so a card that is not found gets -1 and takes the else
        // branch with margin 0.
        val index = dto.contents.indexOf(vo)
        if (index == 0) {
            // Only the first card is offset: 24dp on an 8-column grid, 16dp below a 4-column grid,
            // and no change on a 4-column grid.
            if (ScreenAdapterUtil.isGridLeast8(context)) {
                setMargin(24f)
            } else if (ScreenAdapterUtil.isGridLeast4(context)) {
                // 不设置边距
            } else {
                setMargin(16f)
            }
        } else {
            // Later cards are reset to 0 so that a recycled view that was once the first card
            // loses its offset.
            setMargin(0f)
        }
    }

    /**
     * Converts dp to px, and leaves layout params that are not RecyclerView.LayoutParams
     * unchanged. Reassigning the params makes the view lay out again with the new margin.
     */
    private fun setMargin(start: Float) {
        val layoutParams = binding.root.layoutParams
        val params = layoutParams as? RecyclerView.LayoutParams
        params?.marginStart = McDisplayUtil.dip2px(context, start)
        if (params != null) {
            binding.root.layoutParams = params
        }
    }

    /**
     * A null card or outer title is reported as "", and the trackId comes from the card's
     * linkInfo.
     */
    fun clickStatistic(vo: SpecialAreaOneContent) {
        val recommendTitle = dto.title ?: ""
        DyBuryingPointMethod.clickStatisticMap(
            "index",
            "official_recommendation_right",
            vo.title ?: "",
            null,
            "native_page",
            hashMapOf("recommend_title" to recommendTitle),
            TrackIdUtil.getTrackId(vo.linkInfo)
        )
    }

    /**
     * 界面更新
     */
    override fun bindData(vo: SpecialAreaOneContent) {
        // 按压动画
        PressAnimHelper.setAnimation(binding.root)
        adapterScreen(vo)
        ImageLoaderUtil.loadImageView(binding.image, vo.imageUrl, 0)
        binding.title.text = vo.title
        binding.subTitle.text = vo.subTitle
        // Each bind replaces the listener, so a click always uses the card bound most recently,
        // and the deep link opens before the click report.
        binding.root.setOnClickListener {
            // 跳转
            DeepLinkUtil.deepLink(context, vo.linkInfo)
            clickStatistic(vo)
        }
    }

    companion object {

        /**
         * 构造函数
         */
        fun from(parent: ViewGroup, dto: SpecialAreaOneDto): VipCardViewHolder {
            val binding =
                UcvipPortalVipCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The dto passed here is fixed for the holder's life, and adapterScreen and
            // clickStatistic read it.
            val vipCardViewHolder = VipCardViewHolder(parent.context, dto, binding)
            return vipCardViewHolder
        }
    }
}
