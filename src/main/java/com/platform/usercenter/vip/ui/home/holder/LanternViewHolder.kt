/*
 * Binds one tile in a row of icon shortcuts: its image, its title and its red-dot badge. Tapping
 * the tile opens its link and reports a click event. When isMatchParent is set the tile stretches
 * to full width; otherwise the column settings in the shared UnSlideDto decide how many tiles
 * divide the row. from() inflates the binding without attaching it, and the parent attaches it.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.platform.usercenter.mctools.os.McRuntimeEnvironment
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto.UnSlideDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.UnSlideDto.UnSlideContent
import com.platform.usercenter.vip.databinding.UcvipPortalItemLanternBinding
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.ViewUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

/**
 * 走马灯处理
 */
class LanternViewHolder(private val context: Context, private val listVo: UnSlideDto, private val isMatchParent: Boolean, private val binding: UcvipPortalItemLanternBinding) : BaseVH<UnSlideContent>(context, binding.root) {

    /**
     * Count of tiles that share the row width, recomputed by getSizeValue on each bind that is not
     * full-width.
     */
    private var size = 0

    /**
     * Takes the smaller of contents.size and padCol on a grid of at least 8 columns, otherwise of
     * contents.size and phoneCol. If either setting is 0, both are overwritten with 5 and 8 in the
     * shared listVo, so later binds keep these values. Example: 3 contents on a phone with
     * phoneCol 5 gives 3; 10 contents on a pad with padCol 8 gives 8.
     */
    private fun getSizeValue() {
        if (listVo.ext.phoneCol == 0 || listVo.ext.padCol == 0) {
            listVo.ext.phoneCol = 5
            listVo.ext.padCol = 8
        }
        size = if (ScreenAdapterUtil.isGridLeast8(context)) if (listVo.contents.size < listVo.ext.padCol) listVo.contents.size else listVo.ext.padCol else if (listVo.contents.size < listVo.ext.phoneCol) listVo.contents.size else listVo.ext.phoneCol
    }

    override fun initView() {
    }

    override fun bindData(vo: UnSlideContent) {
        ImageLoaderUtil.loadImageView(binding.lanternImage, vo.imageUrl, 0)
        PressAnimHelper.setAnimation(binding.lanternCl)
        binding.lanternCl.setOnClickListener {
            DeepLinkUtil.deepLink(context, vo.linkInfo)
            val propsMap: MutableMap<String, String> = mutableMapOf()
            // The red-dot state is read before clickLanternRedDot runs, so is_redpoint describes
            // the badge as it was when tapped. It is 1 only when point is exactly "1" and ViewUtil
            // reports the dot as showing.
            if ("1" == vo.point && ViewUtil.isShowLanternRedDot(context, vo.title)) {
                propsMap["is_redpoint"] = "1"
            } else {
                propsMap["is_redpoint"] = "0"
            }
            DyBuryingPointMethod.clickStatisticMap("index", "small_module_btn", vo.title, null, "native_page", propsMap, TrackIdUtil.getTrackId(vo.linkInfo))

            if (!TextUtils.isEmpty(vo.title)) {
                DyUtilMethod.clickLanternRedDot(mContext, vo.title)
            }
        }
        binding.lanternTv.text = vo.title
        // Any point value other than "1", including null, passes false.
        if ("1" == vo.point) {
            ViewUtil.showLanternRedDot(context, binding.lanternReddot, vo.title, true)
        } else {
            ViewUtil.showLanternRedDot(context, binding.lanternReddot, vo.title, false)
        }

        if (isMatchParent) {
            ViewUtil.setWidthMatchParent(binding.lanternFl)
        } else {
            // Example: with an edge distance of 16dp and size 5, the second argument is 16*2 + 4*8
            // = 64.
            val dp = ScreenAdapterUtil.getScreenEdgeDistanceByDp(context, false)
            getSizeValue()
            // horizontal space taken by both screen edges plus the 8dp gaps between items
            ViewUtil.setProportion(binding.lanternFl, dp * 2 + (size - 1) * 8, size)
        }

        // maxLines is only ever set here, so when sIsExp is false the value from the layout stays.
        if (McRuntimeEnvironment.sIsExp) {
            binding.lanternTv.maxLines = 2
        }
    }

    companion object {
        fun from(parent: ViewGroup, listVo: UnSlideDto, isMatchParent: Boolean): LanternViewHolder {
            val binding = UcvipPortalItemLanternBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return LanternViewHolder(parent.context, listVo, isMatchParent, binding)
        }
    }
}
