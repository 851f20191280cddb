/*
 * Binds one carousel item into the banner layout for the horizontal list used on wide screens,
 * loading its image and wiring a tap to a deep link and a click event.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.vip.data.vo.CarouselCardDto
import com.platform.usercenter.vip.databinding.UcvipPortalCarouselBinding
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

class CarouselItemHolder(
    private val context: Context,
    private val binding: UcvipPortalCarouselBinding
) : BaseVH<CarouselCardDto.ItemData>(context, binding.root) {

    companion object {
        private const val TAG = "CarouselItemHolder"

        /**
         * Inflates without attaching to the parent, because the RecyclerView attaches item views
         * itself.
         */
        fun from(parent: ViewGroup): CarouselItemHolder {
            val binding =
                UcvipPortalCarouselBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return CarouselItemHolder(parent.context, binding)
        }
    }

    override fun initView() {
    }

    /**
     * Runs on every bind, so the click listener is replaced and always refers to the item just
     * bound. Unlike a pager page, the click event here carries the banner id and link but no index
     * key.
     */
    override fun bindData(dto: CarouselCardDto.ItemData) {
        PressAnimHelper.setAnimation(binding.ll)
        if (!TextUtils.isEmpty(dto.imageUrl)) {
            ImageLoaderUtil.loadImageView(
                binding.iv,
                dto.imageUrl,
                McDisplayUtil.dip2px(context, 16f)
            )
        }
        binding.ll.setOnClickListener {
            DeepLinkUtil.deepLink(context, dto.linkInfo)
            val map = mutableMapOf<String, String>()
            map["banner_id"] = dto.id.toString()
            map["jump_url"] = dto.linkInfo
            DyBuryingPointMethod.clickStatisticMap(
                "index",
                "lunbo_click",
                "",
                null,
                "native_page",
                map,
                TrackIdUtil.getTrackId(dto.linkInfo)
            )
        }
    }

}
