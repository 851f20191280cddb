/*
 * Binds one coupon item: button text, title, an optional level tag, a coupon value shown as an
 * enlarged number with a unit, and a price line. It also makes the whole item open the item's link
 * when tapped. bindData stores the item in itemData so clickStatistic can report it. The click
 * listener first navigates through DyDeepLinkMethod and then reports the click with the link's
 * trackId. Because holders are recycled, each bind sets or resets every view, including restoring
 * the price text color captured at construction.
 */
package com.platform.usercenter.vip.ui.home.holder

import theme.ThemeColorUtil

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.heytap.member.R
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.newcommon.router.LinkInfoHelp
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.vip.data.vo.CouponCardDto
import com.platform.usercenter.vip.databinding.UcvipPortalCardCouponItemBinding
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyDeepLinkMethod

class CouponItemHolder(private val context: Context, private val binding: UcvipPortalCardCouponItemBinding) : BaseVH<CouponCardDto.ItemData>(context, binding.root) {

    /**
     * Latest bound item; while it is null, clickStatistic returns without reporting.
     */
    var itemData: CouponCardDto.ItemData? = null

    /**
     * Color state of tvPrice taken from the inflated layout, so bindData can undo the red color it
     * applies for rewardsPoints.
     */
    private val defaultPriceColors = binding.tvPrice.textColors

    companion object {
        private const val TAG = "CouponItemHolder"

        fun from(parent: ViewGroup): CouponItemHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = UcvipPortalCardCouponItemBinding.inflate(layoutInflater, parent, false)
            return CouponItemHolder(parent.context, binding)
        }
    }

    /**
     * item_title carries the item's subTitle and item_detail carries its title.
     */
    fun clickStatistic(trackId: String) {
        var itemData = itemData ?: return
        val map = HashMap<String, String>()
        map.put("item_title", itemData.subTitle)
        map.put("btn_text", itemData.btnText)
        map.put("item_id", itemData.id.toString())
        map.put("item_detail", itemData.title)
        DyBuryingPointMethod.clickStatisticMap("index", "index_item_btn", "", null, "native_page", map, trackId)
    }

    override fun bindData(vo: CouponCardDto.ItemData) {
        itemData = vo
        if (StringUtil.isEmpty(vo.btnText)) {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            binding.tvBtn.visibility = View.INVISIBLE
        } else {
            binding.tvBtn.text = vo.btnText
            binding.tvBtn.visibility = View.VISIBLE
        }
        binding.tvSubTitle.text = vo.title

        if (StringUtil.isEmpty(vo.levelName)) {
            binding.tvLevelTag.visibility = View.GONE
        } else {
            binding.tvLevelTag.visibility = View.VISIBLE
            binding.tvLevelTag.text = vo.levelName
        }

        PressAnimHelper.setAnimation(binding.root)
        binding.root.setOnClickListener {
            // The link is resolved at click time from the vo captured by this bind's listener;
            // trackId falls back to an empty string when no link info is returned.
            val linkInfo = LinkInfoHelp.getLinkInfoFromAccount(context, vo.getLinkDataAccount())
            DyDeepLinkMethod.deepLinkByLinkInfo(context, linkInfo)
            this.clickStatistic(linkInfo?.trackId ?: "")
        }
        // A non-zero value is shown as the number followed by the unit string, with only the
        // number sized at 32dp. For couponValue 50, the first 2 characters get the size span and
        // the unit keeps the view's size. A zero value shows the unit string alone.
        if (vo.couponValue != 0) {
            var vipText = vo.couponValue.toString()
            var vipUnitText = context.getString(R.string.ucvip_portal_dy_exchange_coupon_unit)
            var totalSpan = SpannableString(vipText + vipUnitText)

            vipText.let {
                val size = McDisplayUtil.dp2px(McBaseApp.getContext(), 32)
                totalSpan.setSpan(AbsoluteSizeSpan(size), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            binding.tvKekecoin.text = totalSpan

        } else {
            binding.tvKekecoin.setText(R.string.ucvip_portal_dy_exchange_coupon_unit)
        }
        // Reset first, so a recycled view does not keep an earlier item's text or the red color.
        binding.tvPrice.text = ""
        binding.tvPrice.setTextColor(defaultPriceColors)
        // rewardsPoints wins and is shown in the theme red; otherwise subTitle is shown in the
        // default color; if both are empty the price stays blank.
        if (!StringUtil.isEmpty(vo.rewardsPoints)) {
            binding.tvPrice.text = vo.rewardsPoints
            binding.tvPrice.setTextColor(ThemeColorUtil.getColor(context, R.attr.couiColorRed))
        } else if(!StringUtil.isEmpty(vo.subTitle)) {
            binding.tvPrice.text = vo.subTitle
        }
    }

    override fun initView() {
    }


}
