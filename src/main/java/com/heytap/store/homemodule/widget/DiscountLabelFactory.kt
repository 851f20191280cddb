/*
 * Builds the small TextView badges used as price and discount labels. Every public factory
 * delegates to createLabelImpl and passes only a background drawable and a text color, so all
 * labels share size, padding, centering and text size and differ only in those two resources.
 * Several kinds reuse the same pair: giveaway, price-cut and credit labels look identical, and
 * new-arrival, inventory and sell-point labels share one text color. The returned view has no
 * text; callers such as DiscountLabelLayout.updateLabels set it.
 */
package com.heytap.store.homemodule.widget

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.sdk.R

class DiscountLabelFactory {

    companion object {

        /**
         * Exposed as static methods on DiscountLabelFactory for Java callers; Kotlin code reaches
         * them through the companion.
         */
        @JvmStatic
        fun createNewArrivalLabel(context: Context): TextView {
            return createLabelImpl(
                context,
                R.drawable.pf_home_new_arrival_label_bg,
                R.color.pf_home_keep_white_dark
            )
        }

        @JvmStatic
        fun createInventoryLabel(context: Context): TextView {
            return createLabelImpl(
                context,
                R.drawable.pf_home_inventory_label_bg,
                R.color.pf_home_keep_white_dark
            )
        }

        @JvmStatic
        fun createLiveSellPointLabel(context: Context): TextView {
            return createLabelImpl(
                context,
                R.drawable.pf_home_live_sell_point_label_bg,
                R.color.pf_home_keep_white_dark
            )
        }

        @JvmStatic
        fun createInterestFreeLabel(context: Context): TextView {
            return createLabelImpl(
                context,
                R.drawable.pf_home_base_blue_stroke_fillet_bg,
                R.color.base_color_blue_stroke
            )
        }

        @JvmStatic
        fun createGiveawayLabel(context: Context): TextView {
            return createLabelImpl(
                context,
                R.drawable.pf_home_base_red_stroke_fillet_bg,
                R.color.base_color_red_stroke
            )
        }

        @JvmStatic
        fun createCouponLabel(context: Context): TextView {
            return createLabelImpl(
                context,
                R.drawable.pf_home_base_juan,
                R.color.base_color_red_stroke
            )
        }

        @JvmStatic
        fun createPriceCutLabel(context: Context): TextView {
            return createLabelImpl(
                context,
                R.drawable.pf_home_base_red_stroke_fillet_bg,
                R.color.base_color_red_stroke
            )
        }

        @JvmStatic
        fun createCreditLabel(context: Context): TextView {
            return createLabelImpl(
                context,
                R.drawable.pf_home_base_red_stroke_fillet_bg,
                R.color.base_color_red_stroke
            )
        }

        /**
         * 享物会员标签
         */
        @JvmStatic
        fun createHeytapVipLabel(context: Context): TextView {
            return createLabelImpl(
                context,
                R.drawable.pf_home_base_vip,
                R.color.pf_home_heytap_vip_text_color
            )
        }

        /**
         * Shared builder that returns a new, parentless TextView on every call, so each caller
         * owns the instance it gets.
         */
        private fun createLabelImpl(context: Context, @DrawableRes bgRes: Int, @ColorRes textColorRes: Int): TextView {
            val label = TextView(context)
            // MarginLayoutParams are required because DiscountLabelLayout measures children with
            // measureChildWithMargins, which casts each child's params to MarginLayoutParams. The
            // MATCH_PARENT height lets the label take the row's height when the parent passes an
            // exact height.
            label.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            label.setPadding(DisplayUtil.dip2px(context, 3F), 0, DisplayUtil.dip2px(context, 3F), 0)
            label.gravity = Gravity.CENTER
            label.setBackgroundResource(bgRes)
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
            // The color is resolved to a fixed int here, so the label keeps it until it is
            // recreated.
            label.setTextColor(ContextCompat.getColor(context, textColorRes))
            return label
        }
    }

}
