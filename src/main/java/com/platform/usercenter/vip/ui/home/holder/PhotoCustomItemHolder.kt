/*
 * Binds one photo-benefit item: its title, image, current price and original price, with a press
 * animation on the whole item. Each price view is hidden when its text is empty. A click on the
 * item opens the item's link through deep linking and then reports a click statistic named from
 * the item's title and id.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalPhotoCustomBinding
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

class PhotoCustomItemHolder constructor(private val context: Context, private val binding: UcvipPortalPhotoCustomBinding) :
    BaseVH<VipHomeDto.CustomDto.CustomContent>(context, binding.root) {
    companion object {
        private const val TAG = "PhotoCustomItemHolder"
        fun from(parent: ViewGroup): PhotoCustomItemHolder {
            val binding = UcvipPortalPhotoCustomBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            return PhotoCustomItemHolder(parent.context, binding)
        }
    }

    override fun initView() {

    }

    /**
     * The reported name is the title followed directly by the id with no separator; a null title
     * adds nothing, so only the id is used.
     */
    fun clickStatistic(dto: VipHomeDto.CustomDto.CustomContent) {
        val title = (dto.title ?: "") + dto.id
        DyBuryingPointMethod.clickStatisticMap("index", "photo_benefit_click", title, null, "native_page", null, null)
    }

    override fun bindData(dto: VipHomeDto.CustomDto.CustomContent) {
        PressAnimHelper.setAnimation(binding.root)
        binding.customTitle.text = dto.title


        // The image is loaded only when a URL is present; otherwise the image view is not touched
        // during this bind.
        if (!TextUtils.isEmpty(dto.imageUrl)) {
            ImageLoaderUtil.loadImageView(binding.customImage, dto.imageUrl, 0)
        }

        if (TextUtils.isEmpty(dto.price)) {
            binding.customPrice.visibility = View.GONE
        } else {
            binding.customPrice.visibility = View.VISIBLE
            binding.customPrice.text = dto.price
        }

        // DyUtilMethod.setFlags is applied only when an original price is shown.
        if (TextUtils.isEmpty(dto.originPrice)) {
            binding.customOriginPrice.visibility = View.GONE
        } else {
            binding.customOriginPrice.visibility = View.VISIBLE
            binding.customOriginPrice.text = dto.originPrice
            DyUtilMethod.setFlags(binding.customOriginPrice)
        }

        // Set on every bind, replacing the listener from the previous item, so a reused holder
        // always opens the link of the item it now shows.
        binding.root.setOnClickListener {
            DeepLinkUtil.deepLink(context, dto.linkInfo)
            clickStatistic(dto)
        }
    }
}
