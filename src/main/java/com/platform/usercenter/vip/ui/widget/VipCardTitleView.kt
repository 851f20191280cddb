/*
 * Builds the header of a VIP card: a title, plus a "more" image and button that are inflated from
 * a ViewStub only the first time a non-empty prompt arrives. Clicks on the title area open a deep
 * link and report a click statistic. setTitleAndLinkInfo calls setTitle first and then either
 * hides the more views or calls setLinkInfo, depending on whether the jump URL is empty. The click
 * listener captures its arguments when it is set, so calling setLinkInfo again replaces the
 * earlier behaviour.
 */
package com.platform.usercenter.vip.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.platform.usercenter.vip.databinding.UcvipPortalVipCardTitleViewBinding
import com.platform.usercenter.vip.databinding.UcvipPortalVipCardTitleViewMoreBinding
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

class VipCardTitleView : ConstraintLayout {
    /**
     * Stays null until setTitle first gets a non-empty prompt and inflates vsMore; every later
     * call reuses the same inflated image and button.
     */
    private var mMoreViewBinding: UcvipPortalVipCardTitleViewMoreBinding? = null
    private var binding: UcvipPortalVipCardTitleViewBinding
    @JvmOverloads
    constructor(context: Context,attrs: AttributeSet ? = null):super(context, attrs){
        // Inflated with attachToParent false and then added explicitly, so the binding root
        // becomes a direct child of this layout.
        binding = UcvipPortalVipCardTitleViewBinding.inflate(LayoutInflater.from(context),this,false)
        addView(binding.root)
    }


    /**
     * 设置头部跳转信息
     */
    fun setLinkInfo(jumpUrl: String?, isHome: Boolean, moduleName: String?, moduleCode: String? = null) {
        setLinkInfo(jumpUrl, isHome, moduleName, moduleCode, null)
    }

    /**
     * 设置头部跳转信息
     */
    fun setLinkInfo(jumpUrl: String?, isHome: Boolean, moduleName:String? ,moduleCode: String?=null, onApplyClick: View.OnClickListener?){
        // An empty or null URL returns early, so a listener set by an earlier call stays in place.
        if (jumpUrl.isNullOrEmpty()){
            return
        }
        // The click runs in this order: the optional callback, then the deep link, then the
        // statistic. Home cards report only jump_url and return early. Other cards add the module
        // name and card code only when those are non-empty.
        binding.titleLayout.setOnClickListener {
            onApplyClick?.onClick(it)
            DeepLinkUtil.deepLink(context,jumpUrl)
            val extraMap = mutableMapOf<String, String>()
            if (isHome){
                extraMap["jump_url"] = jumpUrl
                DyBuryingPointMethod.clickStatisticMap(
                    "index",
                    "photo_benefit_more",
                    "title",
                    null,
                    "native_page",
                    extraMap,
                    null
                )
                return@setOnClickListener
            }
            if (!moduleName.isNullOrEmpty()){
                extraMap["modular_name"] = moduleName
            }
            if (!moduleCode.isNullOrEmpty()){
                extraMap["card_code"] = moduleCode
            }
            DyBuryingPointMethod.clickStatisticMap(
                "index",
                "rights_view_all_btn",
                "",
                null,
                "native_page",
                extraMap,
                null
            )
        }
    }

    /**
     * 设置标题，以及更多
     */
    fun setTitle(title: String?, morePrompt: String?) {
        if (TextUtils.isEmpty(title)){
            binding.titleLayout.visibility = View.GONE
        } else {
            binding.titleLayout.visibility = View.VISIBLE
            binding.title.text = title
        }
        if (TextUtils.isEmpty(morePrompt)){
            // A ViewStub loses its parent once it has been inflated, so a null parent means the
            // more views exist and can be hidden; before inflation there is nothing to hide.
            if (binding.vsMore.parent == null){//没有分解过引用
                mMoreViewBinding?.img?.visibility = View.GONE
                mMoreViewBinding?.btn?.visibility = View.GONE
            }
            // setOnClickListener marks a view clickable again, so a later setLinkInfo call
            // overrides this.
            binding.titleLayout.isClickable = false
        } else {
            if (binding.vsMore.parent != null){//分解出引用
                // inflate() replaces the stub in its parent, so this branch runs at most once per
                // view.
                mMoreViewBinding = UcvipPortalVipCardTitleViewMoreBinding.bind(binding.vsMore.inflate())
            }
            mMoreViewBinding?.img?.visibility = View.VISIBLE
            mMoreViewBinding?.btn?.visibility = View.VISIBLE
            mMoreViewBinding?.btn?.text = morePrompt
            binding.titleLayout.isClickable = true
        }
    }
    /**
     * 设置标题，以及更多,跳转链接
     */
    fun setTitleAndLinkInfo(jumpUrl: String?, morePrompt: String?, isHome: Boolean, title: String?, moduleCode: String?=null, onApplyClick: View.OnClickListener? = null) {
        setTitle(title,morePrompt)
        if (jumpUrl.isNullOrEmpty()){
            // This hides the more views even when a prompt was given. For example, prompt "More"
            // with a null URL: setTitle shows the button, and this branch hides it again.
            if (binding.vsMore.parent == null){//没有分解过引用
                mMoreViewBinding?.img?.visibility = View.GONE
                mMoreViewBinding?.btn?.visibility = View.GONE
            }
        } else {
            // The title is passed as the module name, so the click statistic reports it as
            // modular_name.
            setLinkInfo(jumpUrl,isHome,title,moduleCode,onApplyClick)
        }
    }
}
