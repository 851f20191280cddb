/*
 * Builds a rounded home-page card. A FrameLayout stacks a static background image, a Lottie
 * animation layer and a vertical text column with a label, name, description and price. It can
 * instead host a live or seckill card inflated from a layout. setData, setLiveContent and
 * setSecKillContent each call clearContentView first, so at most one of the three content views
 * stays attached after any of them. The card background is a GradientDrawable built from
 * comma-separated color strings, and the image and animation layers are clipped to the same corner
 * radius.
 */
package com.heytap.store.homemodule.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.widget.view.PriceTextView
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.sdk.R
import com.heytap.store.homemodule.utils.ThemeUtils

class MultiBlockCardView(context: Context) : FrameLayout(context) {
    /**
     * cardBgImg and cardBgAnim are alternative background layers. setBgImg and setAnimationBg each
     * make one visible and hide the other.
     */
    private val cardBgImg = ImageView(context)
    private val cardBgAnim = LottieAnimationView(context)
    private val contentLayout = LinearLayout(context)

    /**
     * This radius is shared by the card background, the label's corners and the outline clipping
     * of both image layers. It is first resolved in init through setBgColor.
     */
    private val radius by lazy { DisplayUtil.dip2px(8f).toFloat() }
    private val tvStartMargin by lazy { DisplayUtil.dip2px(12f) }
    /**
     * The label row keeps this fixed height, and setProductLabel reapplies it to the label's
     * existing layout params.
     */
    private val labelHeight by lazy { DisplayUtil.dip2px(22.33f) }

    private val productLabelTv = TextView(context)
    private val productNameTv = TextView(context)
    private val productDesTv = TextView(context)
    private val productPriceTv = PriceTextView(context)

    /**
     * These views are inflated on first use and then reused. They are attached only while their
     * content type is shown.
     */
    private var liveCardView: LiveCardView? = null
    private var secKillCardView: SecKillCardView? = null

    init {
        cardBgImg.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        cardBgAnim.scaleType = ImageView.ScaleType.FIT_XY
        cardBgImg.scaleType = ImageView.ScaleType.FIT_XY
        cardBgImg.visibility = GONE
        // The card starts with a white rounded background before any data is bound.
        setBgColor(intArrayOf(Color.WHITE))

        contentLayout.layoutParams =
            LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        contentLayout.orientation = LinearLayout.VERTICAL
        contentLayout.gravity = Gravity.START


        // INVISIBLE, unlike GONE, keeps the label's row height. Without it, the name and price
        // would shift up on cards without a label.
        productLabelTv.visibility = INVISIBLE
        productDesTv.visibility = INVISIBLE
        contentLayout.addView(productLabelTv, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, labelHeight))
        contentLayout.addView(productNameTv)
        contentLayout.addView(productDesTv)
        contentLayout.addView(productPriceTv)

        ThemeUtils.setForceDarkAllowed(false, this)

        // Children are added in this order, so the image draws below the animation, which draws
        // below the text column.
        addView(cardBgImg)
        addView(cardBgAnim)
        addView(contentLayout)
    }

    /**
     * This detaches every content view. Callers then add back the one they need, so kinds never
     * stack when a recycled card switches type.
     */
    private fun clearContentView() {
        removeView(contentLayout)
        removeView(secKillCardView)
        removeView(liveCardView)
    }

    // Parses a comma-separated list of "#..." colors; falls back to white when none is valid.
    private fun getColors(colorString: String): List<Int> {
        val colorArray = ArrayList<Int>()
        if (TextUtils.isEmpty(colorString)) {
            return colorArray
        }
        // Entries are not trimmed. In "#FF0000, #00FF00" the second entry starts with a space,
        // fails the '#' check and is dropped.
        val split = colorString.split(",").toTypedArray()
        for (i in split.indices) {
            val textColor = split[i]
            try {
                if (!TextUtils.isEmpty(textColor)) {
                    // Entries without a leading '#' are skipped silently. A bad hex value makes
                    // parseColor throw, and the catch logs it and moves on.
                    if (textColor[0] == '#') {
                        colorArray.add(Color.parseColor(textColor))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // This fallback applies only when a non-empty string yields no parsable color. An empty
        // string already returned an empty list above.
        if (colorArray.isEmpty()) {
            colorArray.add(Color.WHITE)
        }
        return colorArray
    }

    private fun getCurrPrice(bean: HomeItemDetail): String {
        // marketPrice wins when present. For marketPrice "" and price "99", the result is "99".
        // For marketPrice "129", it is "129" whatever price holds.
        return if (bean.goodsForm?.marketPrice.isNullOrEmpty()) {
            bean.goodsForm?.price.orEmpty()
        } else {
            bean.goodsForm?.marketPrice.orEmpty()
        }
    }

    private fun getPriceSymbol(bean: HomeItemDetail): String {
        // The "¥" prefix appears only when both thirdTitle and marketPrice are empty. Otherwise no
        // symbol is passed to the price view.
        return if (bean.goodsForm?.thirdTitle.orEmpty().isEmpty() &&
            bean.goodsForm?.marketPrice.orEmpty().isEmpty()) {
            "¥"
        } else {
            ""
        }
    }

    private fun setProductDes(title: String?) {
        val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginStart = tvStartMargin
        productDesTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        productDesTv.setTextColor(Color.parseColor("#565656"))
        productDesTv.text = title
        productDesTv.setSingleLine()
        productNameTv.gravity = Gravity.CENTER
        // The 140dp max width, together with single-line mode and the END ellipsis, truncates long
        // subtitles on one line.
        productDesTv.maxWidth = DisplayUtil.dip2px(140f)
        productDesTv.visibility = VISIBLE
        productDesTv.ellipsize = TextUtils.TruncateAt.END
        productDesTv.setSingleLine(true)
        productDesTv.layoutParams = layoutParams
    }

    private fun setProductLabel(title: String?, colorStr: IntArray) {
        // Each corner takes an x,y pair in the order top-left, top-right, bottom-right,
        // bottom-left. So only the top-left and bottom-right corners are rounded.
        val radii = floatArrayOf(
            radius, radius, 0f, 0f, radius, radius, 0f, 0f
        )
        val drawable = GradientDrawable()
        drawable.cornerRadii = radii
        // Two or more colors give a left-to-right gradient and one color gives a solid fill. An
        // empty array leaves the drawable with no fill set.
        if (colorStr.size >= 2) {
            drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            drawable.setColors(colorStr)
        } else if (colorStr.isNotEmpty()) {
            drawable.setColor(colorStr[0])
        }
        val padding = DisplayUtil.dip2px(8f)
        productLabelTv.background = drawable
        productLabelTv.text = title
        productLabelTv.gravity = Gravity.CENTER
        productLabelTv.visibility = VISIBLE
        productLabelTv.includeFontPadding = false
        productLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        productLabelTv.setTextColor(Color.WHITE)
        productLabelTv.maxWidth = DisplayUtil.dip2px(66f)
        productLabelTv.setSingleLine()
        // This edits the layout params set in init rather than replacing them, so the label keeps
        // the LinearLayout params it was added with.
        productLabelTv.layoutParams.height = labelHeight
        productLabelTv.setPadding(padding, 0, padding, 0)
    }

    private fun setProductName(productName: String?) {
        val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginStart = tvStartMargin
        layoutParams.topMargin = DisplayUtil.dip2px(5.67f)
        productNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        productNameTv.setTextColor(Color.parseColor("#000000"))
        productNameTv.typeface = Typeface.DEFAULT_BOLD
        productNameTv.text = productName
        productNameTv.maxWidth = DisplayUtil.dip2px(140f)
        productNameTv.setSingleLine()
        productNameTv.gravity = Gravity.CENTER
        productNameTv.visibility = VISIBLE
        productNameTv.setSingleLine(true)
        productNameTv.ellipsize = TextUtils.TruncateAt.END
        productNameTv.layoutParams = layoutParams
    }

    /**
     * The price view gets the chosen price, the optional suffix and the conditional currency
     * symbol. Prefix and original price are always empty.
     */
    private fun setProductPrice(bean: HomeItemDetail) {
        val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginStart = tvStartMargin
        layoutParams.topMargin = DisplayUtil.dip2px(1f)
        productPriceTv.layoutParams = layoutParams
        productPriceTv.update(
            dPriceC = getCurrPrice(bean),
            dPrefixC = "",
            dBold = true,
            oPriceC = "",
            dSufC = bean.goodsForm?.priceSuffix.orEmpty(),
            specialPrefix = getPriceSymbol(bean),
            cSize = DisplayUtil.dip2px(12f),
            middleDot = 1.0f
        )
    }

    /**
     * The Lottie JSON loads asynchronously. If it fails, the failure listener switches to the
     * static image from url, which hides this layer again.
     */
    fun setAnimationBg(jsonUrl: String, url: String) {
        cardBgImg.visibility = GONE
        cardBgAnim.layoutParams =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        cardBgAnim.visibility = VISIBLE
        com.airbnb.lottie.LottieCompositionFactory.fromUrl(context, jsonUrl).addListener { composition ->
            cardBgAnim.setComposition(composition)
            // A repeat count of -1 makes the animation loop indefinitely.
            cardBgAnim.repeatCount = -1
            cardBgAnim.playAnimation()
        }.addFailureListener {
            // Fall back to the static image when the animation cannot be loaded
            setBgImg(url)
        }
        // Clipping to the outline keeps the animation inside the same rounded corners as the card
        // background.
        cardBgAnim.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        cardBgAnim.clipToOutline = true
    }

    /**
     * An empty string goes straight to white. Otherwise getColors parses the string and supplies
     * its own white fallback.
     */
    fun setBgColor(colorStr: String) {
        if (TextUtils.isEmpty(colorStr)) {
            setBgColor(intArrayOf(Color.WHITE))
        } else {
            setBgColor(getColors(colorStr).toIntArray())
        }
    }

    fun setBgImg(url: String) {
        cardBgImg.visibility = VISIBLE
        cardBgAnim.visibility = GONE
        // The outline clip below rounds the loaded image to match the card.
        ImageLoader.load(url, cardBgImg)
        cardBgImg.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        cardBgImg.clipToOutline = true
    }

    /**
     * When both picJson and pic are empty, neither background method runs. The image layers then
     * keep whatever visibility an earlier bind left them with.
     */
    fun setData(bean: HomeItemDetail) {
        clearContentView()

        val labelDetailsInfo = bean.labelDetailsInfo
        val pigment = labelDetailsInfo?.pigment
        if (!pigment.isNullOrEmpty()) {
            val labelColors = getColors(pigment)
            setProductLabel(labelDetailsInfo?.name.orEmpty(), labelColors.toIntArray())
        } else {
            productLabelTv.visibility = INVISIBLE
        }

        setProductName(bean.title)
        setProductDes(bean.secondTitle)
        setProductPrice(bean)

        if (bean.picJson.isNotEmpty()) {
            setAnimationBg(bean.picJson, bean.pic)
        } else if (bean.pic.isNotEmpty()) {
            setBgImg(bean.pic)
        }

        // This sets the FrameLayout's own background drawable, which is drawn behind both image
        // layers.
        if (!TextUtils.isEmpty(bean.backgroundColor)) {
            setBgColor(getColors(bean.backgroundColor).toIntArray())
        } else {
            setBgColor(intArrayOf(Color.WHITE))
        }

        // Re-adding the column last keeps it above the background layers. It was removed by
        // clearContentView at the start.
        addView(contentLayout)
    }

    fun setLiveContent(bean: HomeItemDetail?) {
        clearContentView()

        // A null bean leaves the card empty, because its content was already cleared.
        bean ?: return

        // The first business detail only has to exist. Its value is not used further, and
        // setContent receives the whole bean and its pic.
        val businessDetail = bean.cardSpecialInfo?.cardSpecialDetails?.getOrNull(0)?.businessDetails?.getOrNull(0)
            ?: return

        if (liveCardView == null) {
            // Inflating with this as parent but without attaching gives the view FrameLayout
            // params. addView below then attaches it.
            liveCardView = LayoutInflater.from(context).inflate(R.layout.pf_home_item_card_live_layout, this, false) as LiveCardView
        }
        addView(liveCardView)
        liveCardView?.setContent(bean, bean.pic)
    }

    fun setSecKillContent(bean: HomeItemDetail?, endTime: Long) {
        clearContentView()

        bean ?: return

        if (secKillCardView == null) {
            // Like the live card, this is inflated once, reused afterwards, and given the end time
            // on every call.
            secKillCardView = LayoutInflater.from(context).inflate(R.layout.pf_home_item_card_sec_kill_layout, this, false) as SecKillCardView
        }
        addView(secKillCardView)
        secKillCardView?.setContent(bean, endTime)
    }

    /**
     * All four corners use the same radius. Setting cornerRadius afterwards replaces the radii
     * array with an equal uniform radius, so the shape does not change.
     */
    private fun setBgColor(colors: IntArray) {
        val radii = floatArrayOf(
            radius, radius, radius, radius, radius, radius, radius, radius
        )
        val drawable = GradientDrawable()
        drawable.cornerRadii = radii
        if (colors.size >= 2) {
            drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            drawable.setColors(colors)
        } else if (colors.isNotEmpty()) {
            drawable.setColor(colors[0])
        }
        drawable.cornerRadius = radius
        background = drawable
    }
}
