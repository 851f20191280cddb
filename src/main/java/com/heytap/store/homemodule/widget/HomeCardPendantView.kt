/*
 * Shows a small advert pendant, an icon and a line of text, filled from an AdvertPendantInfo. The
 * view binds itself to its layout, so the layout reads the imgUrl and content LiveData fields that
 * setAdvertInfo writes. The pendant stays hidden until setAdvertInfo receives non-null info. That
 * call makes it visible, registers exposure tracking and installs a click handler. The handler may
 * require login before opening the deep link, and it always records a click statistic.
 */
package com.heytap.store.homemodule.widget

import android.app.Activity
import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.home.databinding.PfHomeCardPendantLayoutBinding
import com.heytap.store.homemodule.data.AdvertPendantInfo
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.statistics.statisticAdClick
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.sdk.R
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import com.heytap.store.homemodule.utils.ThemeUtils

class HomeCardPendantView : LinearLayout {

    /**
     * Kept so callers can reach the inflated children; it is assigned once in the constructor.
     */
    var mBinding: PfHomeCardPendantLayoutBinding
    val imgUrl = MutableLiveData<String>()
    val content = MutableLiveData<String>()
    private val textPaint by lazy { TextPaint() }
    /**
     * Width cap used by measureText; text beyond it is cut off without an ellipsis.
     */
    private val maxTextWidth by lazy {
        DisplayUtil.dip2px(72f)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        var binding = DataBindingUtil.inflate<PfHomeCardPendantLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.pf_home_card_pendant_layout,
            this,
            true
        )
        mBinding = binding
        // The layout gets this view as its data, so it observes imgUrl and content directly.
        binding.data = this
        isClickable = true
        binding.apply {
            // If the context is not a LifecycleOwner this stays null, and LiveData changes are
            // then not pushed into the layout automatically.
            lifecycleOwner = context as? LifecycleOwner
        }
        this.orientation = LinearLayout.HORIZONTAL
        // Starts hidden and only becomes visible when setAdvertInfo gets non-null info.
        this.visibility = GONE
        background = context.resources.getDrawable(R.drawable.pf_home_card_pendant_bg)
        setPadding(
            DisplayUtil.dip2px(6f),
            DisplayUtil.dip2px(3f),
            DisplayUtil.dip2px(8f),
            DisplayUtil.dip2px(3f)
        )
        ThemeUtils.setForceDarkAllowed(false, this)
    }

    private fun hideView() {
        this.visibility = GONE
        // Clearing the listener stops a hidden pendant from still reacting to clicks with old
        // advert data.
        this.setOnClickListener(null)
    }

    // Returns the longest prefix of the text that fits within maxTextWidth
    private fun measureText(value: String?): String {
        if (value.isNullOrEmpty()) {
            return ""
        }
        var end = 1
        val textSize = 11f
        // Measuring happens at 11sp, so the cut point holds only if the displayed text uses the
        // same size.
        textPaint.textSize = DisplayUtil.sp2px(context, textSize).toFloat()
        val realValue = value
        // For example, if "abc" measures under the cap but "abcd" does not, end moves 1→2→3→4, the
        // check fails at 4, and substring(0, 3) returns "abc". A fully fitting string ends with
        // end = length+1 and is returned whole.
        while (end <= realValue.length) {
            // The comparison is strict, so a prefix exactly as wide as the cap is excluded.
            if (textPaint.measureText(realValue.substring(0, end)) < maxTextWidth) {
                ++end
            } else {
                break
            }
        }
        return realValue.substring(0, end - 1)
    }

    fun setAdvertInfo(info: AdvertPendantInfo?, pageName: String? = "", moduleId: String? = "") {
        if (info == null) {
            hideView()
        } else {
            this.visibility = VISIBLE
            bindExposure(
                this, null,
                pageName ?: "",
                moduleId ?: "",
                "999",
                adId = info.id ?: "",
                adName = info.pendantText ?: "",
                page_url = info.pendantLinks ?: ""
            )
            imgUrl.value = info.pendantIcon
            content.value = measureText(info.pendantText)
            this.setOnClickListener {
                // The deep link opens only from the loginSuccess callback; a failed login or a
                // missing user service does nothing.
                if (info.pendantLogin == true) {
                    HTAliasRouter
                        .getInstance()
                        .getService(IStoreUserService::class.java)
                        ?.isLogin(true, object : LoginCallBack {
                            override fun loginFailed() {

                            }

                            override fun loginSuccess(account: AccountInfo) {
                                jumpDeepLink(context as Activity, info.pendantLinks)
                            }
                        })
                } else {
                    jumpDeepLink(context as Activity, info.pendantLinks)
                }
                // The click is counted at once, whether or not login succeeds or the link opens.
                statisticAdClick(
                    null,
                    pageName ?: "",
                    moduleId ?: "",
                    "999", adId = info.id ?: "",
                    adName = info.pendantText ?: "",
                    page_url = info.pendantLinks ?: ""
                )
            }
        }
    }
}
