/*
 * Binds one game benefit card: title, subtitle, optional label, image and action button. Both the
 * button and the whole card open the item's link. In list mode the card is resized to a square of
 * the normal content width, while pager mode keeps the inflated size. The bound item is kept in
 * itemData, so a later click can report its title, subtitle, button text and id along with the
 * link's track id.
 */
package com.platform.usercenter.vip.ui.home.holder

import a1.a_2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.coui.appcompat.button.e_2
import com.heytap.member.R
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.newcommon.router.LinkInfoHelp
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.vip.data.vo.GameRightCardDto
import com.platform.usercenter.vip.databinding.UcvipPortalCardGameBenefitBinding
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyDeepLinkMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyImageLoaderMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

class GameRightCardItemHolder(private val context: Context, private val binding: UcvipPortalCardGameBenefitBinding, private val isViewPager: Boolean) : BaseVH<GameRightCardDto.ItemData>(context, binding.root) {
    /**
     * Set at the start of bindData. clickStatistic reports nothing while it is null.
     */
    var itemData: GameRightCardDto.ItemData? = null

    /**
     * Resolves the link from the item's account data, navigates to it, then reports the click. A
     * null track id is reported as an empty string.
     */
    private fun goDeepLink(data: GameRightCardDto.ItemData) {
        val linkInfo = LinkInfoHelp.getLinkInfoFromAccount(context, data.getLinkDataAccount())
        DyDeepLinkMethod.deepLinkByLinkInfo(context, linkInfo)
        if (linkInfo.trackId == null) {
            clickStatistic("")
        } else {
            clickStatistic(linkInfo.trackId)
        }
    }

    /**
     * Only list mode changes the size, e.g. a normal content width of 300 px makes the card 300 by
     * 300. Assigning layoutParams back to the view makes it request a new layout with the changed
     * values.
     */
    fun adapterScreen() {
        if (!isViewPager) {
            val normalContentWidth: Int = DyUtilMethod.getNormalContentWidth()
            binding.root.layoutParams.width = normalContentWidth
            binding.root.layoutParams.height = normalContentWidth
            binding.root.layoutParams = binding.root.layoutParams


            binding.glContentBottom.setGuidelineEnd(
                    mContext.resources.getDimensionPixelSize(R.dimen.usercenter_ui_size_moudle_m)
            )
        }

    }

    fun clickStatistic(trackId: String) {

        itemData?.let {
            val map = HashMap<String, String>()

            map["item_title"] = it.subTitle
            map["btn_text"] = it.btnText
            map["item_id"] = it.id.toString()
            map["item_detail"] = it.title

            DyBuryingPointMethod.clickStatisticMap(
                    "index", "index_item_btn", "", null, "native_page", map, trackId
            )
        }
    }

    /**
     * itemData is stored first, so any click after this bind reports this item.
     */
    override fun bindData(dto: GameRightCardDto.ItemData) {
        itemData = dto
        adapterScreen()
        binding.ucvipPortalTvGameTitle.text = dto.title
        binding.ucvipPortalTvGameSubtitle.text = dto.subTitle
        binding.ucvipPortalBtnGameReceive.apply {
            e_2(this, 2)

            text = dto.btnText
            setOnClickListener { goDeepLink(dto) }
        }

        // The label is shown only when it is non-empty and is hidden otherwise, so a recycled card
        // never keeps an old label.
        if (!StringUtil.isEmpty(dto.label)) {
            binding.ucvipPortalTvGameLabel.text = dto.label
            binding.ucvipPortalTvGameLabel.visibility = View.VISIBLE
        } else {
            binding.ucvipPortalTvGameLabel.visibility = View.GONE
        }

        DyImageLoaderMethod.loadImageView(
            binding.ucvipPortalIvGame,
            dto.imageUrl,
            a_2.c(mContext, com.heytap.member.R.attr.couiRoundCornerM)
        )

        PressAnimHelper.setAnimation(binding.root)
        // The card and the button both call goDeepLink, so a tap on either one navigates and
        // reports the click.
        binding.root.setOnClickListener { goDeepLink(dto) }
    }

    override fun initView() {
    }

    companion object {

        fun from(parent: ViewGroup, isViewPager: Boolean): GameRightCardItemHolder {
            val binding = UcvipPortalCardGameBenefitBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GameRightCardItemHolder(parent.context, binding, isViewPager)
        }
    }
}
