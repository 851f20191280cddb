/*
 * Builds the small text tags shown next to a product, with one public factory per tag kind. Every
 * factory delegates to createLabelImpl, and the only things that differ are the background
 * drawable and the text colour. The text is left empty for the caller to fill in, as
 * DiscountLabelLayout.updateLabels does. Each call returns a new TextView with no parent.
 */
package com.heytap.store.product_support.widget

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.sdk.R

class DiscountLabelFactory {
    companion object{
        /** 实现 */
        private fun createLabelImpl(
            context: Context,
            @DrawableRes bgResId: Int,
            @ColorRes textColorId: Int
        ): TextView {
            return TextView(context).apply {
                // MATCH_PARENT height makes the tag take the row height its parent offers.
                // MarginLayoutParams is the type DiscountLabelLayout accepts without converting
                // it.
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Padding is 3dp on the left and right only; centred gravity handles the vertical
                // placement inside the matched height.
                setPadding(
                    SizeUtils.dp2px(3f),
                    0,
                    SizeUtils.dp2px(3f),
                    0
                )
                gravity = Gravity.CENTER
                setBackgroundResource(bgResId)
                // The size is in dp, not sp, so the 8 stays fixed when the system font scale
                // changes.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f
                )
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        textColorId
                    )
                )
            }
        }

        /** 到手付标签 */
        @JvmStatic
        fun createCreditLabel(context: Context): TextView {
            // The credit, giveaway and price-cut tags share the red stroke background and red text
            // colour, so only their text tells them apart.
            return createLabelImpl(context, R.drawable.pf_product_red_stroke_fillet_bg, R.color.pf_product_base_color_red)
        }

        /** 赠品 */
        @JvmStatic
        fun createGiveawayLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.pf_product_red_stroke_fillet_bg, R.color.pf_product_base_color_red)
        }

        /** 免息标签 */
        @JvmStatic
        fun createInterestFreeLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.pf_product_blue_stroke_fillet_bg, R.color.pf_product_blue_stroke)
        }

        /** 库存 */
        @JvmStatic
        fun createInventoryLabel(context: Context): TextView {
            // The inventory and live sell-point tags both use white text, each on its own
            // background drawable.
            return createLabelImpl(context, R.drawable.pf_product_inventory_label_bg, R.color.pf_product_base_white)
        }

        /** 直播卖点 */
        @JvmStatic
        fun createLiveSellPointLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.pf_product_live_sell_point_label_bg, R.color.pf_product_base_white)
        }

        /** 新品标签 */
        @JvmStatic
        fun createNewArrivalLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.pf_product_new_arrival_label_bg, R.color.pf_product_widget_label_new_text_color)
        }

        /** 价保标签 */
        @JvmStatic
        fun createPriceCutLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.pf_product_red_stroke_fillet_bg, R.color.pf_product_base_color_red)
        }

        /** 优惠券 */
        @JvmStatic
        fun createCouponLabel(context: Context): TextView {
            // The coupon tag keeps the red text but swaps in widget_coupon_bg as its background.
            return createLabelImpl(context, R.drawable.widget_coupon_bg , R.color.pf_product_base_color_red)
        }

        /** 欢太会员
        * */
        @JvmStatic
        fun createHeytapVipLabel(context: Context): TextView {
            // The member tag takes its look from widget_vip_icon used as the background, plus its
            // own text colour.
            return createLabelImpl(context, R.drawable.widget_vip_icon , R.color.pf_product_heytap_vip_text_color)
        }
    }
}
