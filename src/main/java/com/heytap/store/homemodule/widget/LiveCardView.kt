/*
 * Fills a live-stream card from a home item detail: a background picture, a title, a live status
 * pill, and up to two rounded images taken from the first special-detail entry's business details.
 * When the detail is null or that list is missing or empty, only the background is shown, loaded
 * from liveUrl, and the title, pill and images keep whatever an earlier call put in them. Child
 * views and the corner radius are looked up lazily and cached on first use, so the card must be
 * inflated before setContent runs.
 */
package com.heytap.store.homemodule.widget

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.sdk.R

class LiveCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Status value that marks the stream as live; any other value hides the status pill.
     */
    private val LIVE_STATUS_LIVING = 1

    private val titleTv: TextView by lazy {
        findViewById(R.id.live_card_title)
    }

    private val liveStatusLayout: LinearLayout by lazy {
        findViewById(R.id.live_card_status_anim)
    }

    private val profileImg: LoadImageView by lazy {
        findViewById(R.id.live_card_profile_img)
    }

    private val productImg: LoadImageView by lazy {
        findViewById(R.id.live_card_product_img)
    }

    private val cardBg: LoadImageView by lazy {
        findViewById(R.id.live_card_default_view)
    }

    /**
     * Corner radius in pixels, shared by the clipped profile and product images.
     */
    private val radius by lazy {
        resources.getDimensionPixelSize(R.dimen.pf_home_card_round_corner)
    }

    fun setContent(detail: HomeItemDetail?, liveUrl : String = "") {
        // Only the first cardSpecialDetails entry is used; a null anywhere along the chain yields
        // null and sends the card to the fallback branch.
        val specialDetails = detail?.cardSpecialInfo
            ?.cardSpecialDetails?.getOrNull(0)?.businessDetails

        if (detail != null && specialDetails != null && specialDetails.isNotEmpty()) {
            cardBg.visibility = VISIBLE
            // The background prefers backgroundPicJson, then backgroundPic; with neither, the
            // background view is hidden.
            if (detail.backgroundPicJson.isNotEmpty())
                cardBg.setImageResource(detail.backgroundPicJson)
            else if (detail.backgroundPic.isNotEmpty()) {
                cardBg.setImageResource(detail.backgroundPic)
            } else {
                cardBg.visibility = GONE
            }
            titleTv.text = detail.title
            // 直播中
            liveStatusLayout.visibility =
                if (detail.cardSpecialInfo?.status == LIVE_STATUS_LIVING) {
                    // The pill gets a new filled, rounded background on each live bind, its corner
                    // radius coming from dp2px of the item radius dimension.
                    liveStatusLayout.background = GradientDrawable().apply {
                        this.setColor(
                            ContextCompat.getColor(
                                context,
                                R.color.pf_home_one_half_card_des_bg_color
                            )
                        )
                        this.cornerRadius =
                            SizeUtils.dp2px(resources.getDimension(R.dimen.pf_home_base_item_radius))
                                .toFloat()
                    }
                    VISIBLE
                } else {
                    liveStatusLayout.background = null
                    GONE
                }

            if (!specialDetails.getOrNull(0)?.url.isNullOrEmpty()) {
                // Element 0 is the profile picture; the outline rounds its corners with radius and
                // turns on clipping whenever the outline is computed.
                profileImg.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        view?.let {
                            outline?.setRoundRect(0, 0, it.width, it.height, radius.toFloat())
                            it.setClipToOutline(true)
                        }
                    }
                }
                profileImg.visibility = VISIBLE
                profileImg.setImageResource(specialDetails[0].url)
            } else {
                profileImg.visibility = GONE
            }

            // Element 1 is the product picture, so a one-element list leaves it hidden. Example:
            // two entries with urls show both images, while an entry with an empty url hides only
            // its own view.
            if (!specialDetails.getOrNull(1)?.url.isNullOrEmpty()) {
                productImg.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        view?.let {
                            outline?.setRoundRect(0, 0, it.width, it.height, radius.toFloat())
                            it.setClipToOutline(true)
                        }
                    }
                }
                productImg.visibility = VISIBLE
                productImg.setImageResource(specialDetails[1].url)
            } else {
                productImg.visibility = GONE
            }

        } else {
            // This branch changes only the background, leaving the title, status pill and images
            // as they were.
            cardBg.setImageResource(liveUrl)
            cardBg.visibility = VISIBLE
        }
    }


}
