/*
 * Binds one rights card: its title, optional image, subtitle, button text and label. A click
 * handler on the whole card opens its link and reports the item's title, id and link. Empty fields
 * are handled in different ways: the button is removed from the layout, the label keeps its space,
 * and an empty image or subtitle is simply not written.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.vip.data.vo.VipHomeDto.RightsSlideDto.RightsSlideContent
import com.platform.usercenter.vip.databinding.UcvipPortalMallRightBinding
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

class MallRightCardItemHolder(private val context: Context, private val binding: UcvipPortalMallRightBinding) : BaseVH<RightsSlideContent>(context, binding.root) {

    companion object {
        private const val TAG = "MallRightCardItemHolder"

        fun from(parent: ViewGroup): MallRightCardItemHolder {
            val binding = UcvipPortalMallRightBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return MallRightCardItemHolder(parent.context, binding)
        }
    }

    override fun initView() {
    }

    override fun bindData(dto: RightsSlideContent) {
        // Press animations are set on both the card and its button on each bind.
        PressAnimHelper.setAnimation(binding.root)
        PressAnimHelper.setAnimation(binding.btntext)
        binding.title.text = dto.title
        // When imageUrl or subTitle is empty the view is left untouched, so it keeps whatever it
        // showed before this bind.
        if (!TextUtils.isEmpty(dto.imageUrl)) {
            ImageLoaderUtil.loadImageView(binding.image, dto.imageUrl, 0)
        }
        if (!TextUtils.isEmpty(dto.subTitle)) {
            binding.subtitle.text = dto.subTitle
        }
        // GONE takes the button out of the layout. The label below uses INVISIBLE, so it still
        // holds its space.
        if (TextUtils.isEmpty(dto.btnText)) {
            binding.btntext.visibility = View.GONE
        } else {
            binding.btntext.visibility = View.VISIBLE
            binding.btntext.text = dto.btnText
        }
        if (TextUtils.isEmpty(dto.label)) {
            binding.label.visibility = View.INVISIBLE
        } else {
            binding.label.visibility = View.VISIBLE
            binding.label.text = dto.label
        }
        binding.root.setOnClickListener {
            // The link opens before the event is reported. jump_url carries the raw linkInfo, and
            // the track id in the last argument is derived from that same string.
            DeepLinkUtil.deepLink(context, dto.linkInfo)
            val propsMap = mutableMapOf<String, String>()
            val title = dto.title
            propsMap["item_text"] = title
            // The numeric id is sent in its string form because the props map holds only strings.
            val id = dto.id.toString()
            propsMap["item_id"] = id
            val linkInfo = dto.linkInfo
            propsMap["jump_url"] = linkInfo

            DyBuryingPointMethod.clickStatisticMap("index", "shopping_center_btn", "", null, "native_page", propsMap, TrackIdUtil.getTrackId(dto.linkInfo))
        }
    }
}
