/*
 * Shows the member card at the top of the VIP home list. Each bind picks either a logged-in layout
 * or a logged-out layout and inflates it lazily from a stub inside the card. In the logged-in
 * layout, up to three member-info slots are filled. A rotating "get growth" notice bar is also
 * shown there, and it advances one entry after each click on an entry marked to disappear on
 * click. Tapping the card deep-links into member pages or opens the login flow. Show and click
 * events are reported, except when the data came from cache.
 */
package com.platform.usercenter.vip.ui.home.holder

import trace.TraceReporter
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.coui.appcompat.button.e_2
import com.heytap.member.R
import com.platform.usercenter.mctools.json.JsonUtil
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.util.CommonAccountHelper
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.HomeDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.MemberCardInfoDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.MemberCardInfoDto.MemberCardInfoContent.MemberCardExtConfig
import com.platform.usercenter.vip.data.vo.VipHomeDto.OppoMemberInfoDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.OppoMemberInfoVo
import com.platform.usercenter.vip.databinding.UcvipPortalMemberInfoBinding
import com.platform.usercenter.vip.databinding.UcvipPortalMemberLoginBinding
import com.platform.usercenter.vip.databinding.UcvipPortalMemberNoticeBinding
import com.platform.usercenter.vip.databinding.UcvipPortalMemberUnloginBinding
import com.platform.usercenter.vip.ui.widget.NumberScrollTextView
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.ViewUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyJumpMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod
import java.util.LinkedHashMap

class MemberInfoViewHolder(private val context: Context, private val binding: UcvipPortalMemberInfoBinding) :
  BaseVH<HomeDto>(context, binding.root) {
  /**
   * Set on each bind; it decides whether a card tap opens the member link or the login flow.
   */
  private var mIsLogin = false
  /**
   * Once any notice button is clicked, later binds stop resetting the notice bar to its first
   * entry.
   */
  private var mIsClicked = false //记录用户是否点击过获取成长值
  /**
   * One-based position of the notice entry on screen; a value above the entry count means the bar
   * is hidden.
   */
  private var mGrowthIndex = 0
  /**
   * Last bound item; updateText and the card click listener read its memberInfo.
   */
  private var oppoMemberInfoDto: OppoMemberInfoVo? = null
  /**
   * The three bindings stay null until their stubs are inflated, so every access goes through safe
   * calls.
   */
  private var loginBinding: UcvipPortalMemberLoginBinding? = null
  private var unLoginBinding: UcvipPortalMemberUnloginBinding? = null
  private var noticeBinding: UcvipPortalMemberNoticeBinding? = null

  companion object {
    /**
     * The type strings are matched ignoring case against MemberCardExtConfig.type.
     */
    const val CLICK_DISPLAY = "clickDisplay"
    const val CLICK_DISAPPEAR = "clickDisappear"
    const val MEMBER_CARD_EXP = "MEMBER_CARD_EXP"
    const val MEMBER_CARD_CREDIT = "MEMBER_CARD_CREDIT"
    const val MEMBER_CARD_CUSTOM = "MEMBER_CARD_CUSTOM"
    /**
     * Inflates without attaching to the parent, as a RecyclerView holder requires.
     */
    fun from(parent: ViewGroup): MemberInfoViewHolder {
      return MemberInfoViewHolder(
        parent.context,
        UcvipPortalMemberInfoBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )
      )
    }
  }

  override fun initView() {}

  override fun bindData(vo: HomeDto) {
    // Any other HomeDto subtype leaves the holder exactly as it was.
    if (vo !is OppoMemberInfoVo) {
      return
    }

    PressAnimHelper.setAnimation(binding.userContent)
    oppoMemberInfoDto = vo
    val extConfig = vo.extConfigDto
    // Without a config, login state comes from the account helper instead of the config type.
    if (extConfig == null) {
      showDefaultData()
    } else {
      mIsLogin = "LOGIN".equals(extConfig.type, ignoreCase = true)
      if (mIsLogin) {
        inflateLoginView()
        showLoginView(extConfig, vo.isCache)
      } else {
        inflateUnLoginView()
        showUnLoginView(extConfig)
      }
    }
    // The card background falls back to the default whenever the image URL is missing. This also
    // covers the null-config case, so showDefaultData's own background call is repeated here.
    if (extConfig != null && !TextUtils.isEmpty(extConfig.imageUrl)) {
      ImageLoaderUtil.loadImageView(
        binding.card, extConfig.imageUrl,
        McDisplayUtil.dip2px(context, 16f)
      )
    } else {
      ImageLoaderUtil.setDefaultCardBackground(
        binding.card,
        McDisplayUtil.dip2px(context, 16f)
      )
    }
    // extConfig is captured at bind time, so a logged-in tap on a card bound without config does
    // nothing.
    binding.userContent.setOnClickListener {
      if (mIsLogin) {
        if (extConfig != null) {
          val linkInfo = oppoMemberInfoDto?.memberInfo?.linkInfo
          // A non-empty memberInfo link takes priority; otherwise cardLinkInfo is serialized to
          // JSON and passed as the deep link.
          if (TextUtils.isEmpty(linkInfo)) {
            DeepLinkUtil.deepLink(context, JsonUtil.toJson(extConfig.cardLinkInfo))
          } else {
            DeepLinkUtil.deepLink(context, linkInfo!!)
          }
          val map: MutableMap<String, String> =
            LinkedHashMap()
          val level = extConfig.level
          map["grade_type"] = level
          DyBuryingPointMethod.clickStatisticMap(
            "index",
            "user_card_btn",
            extConfig.upgradeScore.toString(), null, "native_page", map, null
          )
        }
      } else {
        goLoginPage()
      }
    }
  }

  /**
   * 未登录页面跳转登录页
   */
  private fun goLoginPage() {
    DyJumpMethod.processLoginJump(context, false, "")
    val map: MutableMap<String, String> =
      LinkedHashMap()
    map["log_tag"] = "index"
    map["event_id"] = "user_card_login"
    map["type"] = "click"
    map["event_result"] = "page"
    map["page_mode"] = "native_page"
    TraceReporter.report(map)
  }

  /**
   * 展示具体数据
   *
   * @param dto 会员卡配置
   */
  private fun setDefaultText(dto: OppoMemberInfoDto.OppoMemberInfoConfigDto) {
    // A score of 0 hides the growth number and its suffix instead of showing "0".
    val upgradeScore = dto.upgradeScore
    if (upgradeScore == 0) {
      ViewUtil.setViewGone(loginBinding?.growth, loginBinding?.growthValueSuffix)
    } else {
      ViewUtil.setViewVisible(
        loginBinding?.icon,
        loginBinding?.growthValueSuffix,
        loginBinding?.growth
      )
      loginBinding?.growth?.setText(upgradeScore.toString())
    }
    // The two-or-three-slot row and its top icon belong to setView's layout, so they are always
    // hidden in this simpler layout.
    ViewUtil.setViewGone(
      loginBinding?.ll,
      loginBinding?.iconTop,
      loginBinding?.dividerOne,
      loginBinding?.dividerTwo
    )
  }

  /**
   * 登录信息设置view
   *
   * @param memberCardInfoDto memberCardInfoDto
   */
  private fun setView(memberCardInfoDto: MemberCardInfoDto) {
    // Only called when there are at least two contents; it switches from the single-score layout
    // to the slot row.
    ViewUtil.setViewGone(
      loginBinding?.icon,
      loginBinding?.growth,
      loginBinding?.growthValueSuffix,
      loginBinding?.dividerOne,
      loginBinding?.dividerTwo
    )
    ViewUtil.setViewVisible(loginBinding?.iconTop, loginBinding?.ll)
    // The first entry fills the growth slot and the second fills the points slot. Beyond that,
    // entries use the custom slot. Each slot's click opens its own entry's link.
    memberCardInfoDto.contents.forEachIndexed { index, content ->
      when (index) {
        0 -> {
          updateText(0)
          loginBinding?.growthLl?.setOnClickListener { DeepLinkUtil.deepLink(it.context, content.linkInfo) }
        }
        1 -> {
          ViewUtil.setViewVisible(
            loginBinding?.growthLl,
            loginBinding?.dividerOne,
            loginBinding?.pointLl
          )
          updateText(1)
          loginBinding?.pointLl?.setOnClickListener { DeepLinkUtil.deepLink(it.context, content.linkInfo) }
        }
        else -> {
          ViewUtil.setViewVisible(loginBinding?.customLl, loginBinding?.dividerTwo)
          updateText(2)
          loginBinding?.customLl?.setOnClickListener { DeepLinkUtil.deepLink(it.context, content.linkInfo) }
        }
      }
    }
    // With exactly two entries, the custom slot, possibly visible from an earlier bind, is hidden
    // again.
    if (memberCardInfoDto.contents.size == 2) {
      ViewUtil.setViewGone(loginBinding?.customLl, loginBinding?.dividerTwo)
    }
  }

  private fun setMemberCardExtValue(tvValue: TextView?, tvTip: TextView?,
                                    memberCardExtConfig: MemberCardExtConfig) {
    val type = memberCardExtConfig.type
    // An unknown type leaves both texts unchanged, but the scroll animation below still runs.
    if (MEMBER_CARD_EXP.equals(type, ignoreCase = true)) {
      tvValue?.text = memberCardExtConfig.exp.toString()
      tvTip?.text = context.getString(R.string.ucvip_portal_growth_amount)
    } else if (MEMBER_CARD_CREDIT.equals(type, ignoreCase = true)) {
      tvValue?.text = memberCardExtConfig.amount.toString()
      tvTip?.text = context.getString(R.string.ucvip_portal_credit_point)
    } else if (MEMBER_CARD_CUSTOM.equals(type, ignoreCase = true)) {
      tvValue?.text = memberCardExtConfig.col1
      tvTip?.text = memberCardExtConfig.col2
    }
    if (tvValue is NumberScrollTextView) {
      // The flag is cleared after the first animated start, so rebinding the same data scrolls
      // without the update animation.
      if (memberCardExtConfig.isUpdate) {
        tvValue.setSpeeds().start(true)
        memberCardExtConfig.isUpdate = false
      } else {
        tvValue.setSpeeds().start(false)
      }
    }
  }

  /**
   * 展示登录View信息
   *
   * @param dto 会员卡配置
   * @param isCache 是否为缓存数据
   */
  private fun showLoginView(dto: OppoMemberInfoDto.OppoMemberInfoConfigDto, isCache: Boolean) {
    // Hides the logged-out layout if an earlier bind had inflated it.
    ViewUtil.setViewGone(unLoginBinding?.root)
    //等级
    val level = dto.level
    if (!TextUtils.isEmpty(level)) {
      loginBinding?.level?.let {
        it.visibility = View.VISIBLE
        it.text = level
      }
    } else {
      // An empty level falls back to account-based default inflation. The icon and counter setup
      // below still runs.
      showDefaultData()
    }
    //图标
    val iconUrl = dto.iconUrl
    if (!TextUtils.isEmpty(iconUrl)) {
      loginBinding?.icon?.let {
        ImageLoaderUtil.loadImageView(it, iconUrl, 0)
      }
      loginBinding?.iconTop?.let {
        ImageLoaderUtil.loadImageView(it, iconUrl, 0)
      }
    } else {
      loginBinding?.icon?.setImageResource(R.drawable.ucvip_portal_default_login_icon)
      loginBinding?.iconTop?.setImageResource(R.drawable.ucvip_portal_default_login_icon)
    }

    //成长值展示
    if (!mIsClicked) {
      // First bind shows notice entry 1; after a user click this is skipped, so a rebind keeps the
      // bar where it was.
      updateGetGrowth(true, oppoMemberInfoDto)
    }

    //头部信息
    var bound = false
    // run is inline, so these returns leave showLoginView itself and skip the show report below.
    // For example, with one content the report is skipped, and with three contents setView runs
    // and the report is sent.
    oppoMemberInfoDto?.memberInfo?.run {
      if (contents == null || this.contents.size == 0) {
        setDefaultText(dto)
        return
      } else if (this.contents != null && contents.size == 1) {
        setDefaultText(dto)
        val linkInfo = contents[0].linkInfo
        // With exactly one entry, its link is attached to the growth suffix rather than to a slot.
        loginBinding?.growthValueSuffix?.setOnClickListener {
          DeepLinkUtil.deepLink(
            loginBinding!!.growthValueSuffix.context,
            linkInfo
          )
        }
        return
      } else {
        setView(this)
        bound = true
      }
    }
    // Reached without binding when memberInfo itself is null.
    if (!bound) {
      setDefaultText(dto)
    }

    if (!isCache) {
      DyBuryingPointMethod.showStatisticMap(
        "index",
        "user_card", dto.upgradeScore.toString(), null, "native_page", null, null
      )
    }
  }

  private fun inflateLoginView() {
    // While the stub still has a parent it has not been inflated; after inflate() the stub leaves
    // the hierarchy, so later binds only make the existing view visible again.
    if (binding.login.parent != null) {
      loginBinding = UcvipPortalMemberLoginBinding.bind(binding.login.inflate())
    } else {
      ViewUtil.setViewVisible(loginBinding?.root)
    }
    var name = DyUtilMethod.getAccountName()
    // Falls back to the app name when no account name is available.
    if (TextUtils.isEmpty(name)) {
      name = DyUtilMethod.getAppName(context)
    }
    loginBinding?.username?.text = name
  }

  private fun inflateUnLoginView() {
    if (binding.unLogin.parent != null) {
      unLoginBinding = UcvipPortalMemberUnloginBinding.bind(binding.unLogin.inflate())
      // The click listener is set only on first inflation; the view is reused afterwards.
      unLoginBinding?.noLoginButton?.let {
        e_2(it, 2)
        it.setOnClickListener {
          goLoginPage()
        }
      }
    } else {
      ViewUtil.setViewVisible(unLoginBinding?.root)
    }
  }

  /**
   * 展示未登录view信息
   *
   * @param dto 会员卡配置
   */
  private fun showUnLoginView(dto: OppoMemberInfoDto.OppoMemberInfoConfigDto) {
    // Hides both the logged-in card and the notice bar, which belongs only to the logged-in state.
    ViewUtil.setViewGone(loginBinding?.root, noticeBinding?.root)
    // Without a title, the texts from the layout or a previous bind are kept.
    if (!TextUtils.isEmpty(dto.title)) {
      unLoginBinding?.noLoginTitle?.text = dto.title
      unLoginBinding?.noLoginDesc?.text = dto.desc
      unLoginBinding?.noLoginButton?.text = dto.button
    }
  }

  /**
   * 展示提示信息（获取成长值）
   */
  private fun updateGetGrowth(isInit: Boolean, contentVo: OppoMemberInfoDto?) {
    // Also reached on each rebind with no notice entries, hiding any bar shown before.
    if (contentVo?.contents == null || contentVo.contents.size == 0) {
      ViewUtil.setViewGone(noticeBinding?.root)
      return
    }
    // The notice layout is inflated on first use only, like the other stubs.
    if (binding.notice.parent != null) {
      noticeBinding = UcvipPortalMemberNoticeBinding.bind(binding.notice.inflate())
    } else {
      ViewUtil.setViewVisible(noticeBinding?.root)
    }

    //更新展示的成长值信息
    if (isInit) {
      // For follow-up calls, the click on the current entry is reported before moving on. For
      // example, with two entries: init shows entry 1, a disappearing click shows entry 2 after
      // 500 ms, and the next one makes the index 3 and hides the bar.
      mGrowthIndex = 1
    } else {
      uploadTrack(contentVo.isCache, contentVo.contents, false)
      mGrowthIndex++
    }

    //展示完退出逻辑（dismiss）
    if (mGrowthIndex > contentVo.contents.size) {
      ViewUtil.setViewGone(noticeBinding?.root)
      return
    }
    //更新成长值内容
    noticeBinding?.btnText?.let {
      // The listener reads mGrowthIndex when clicked, so it always acts on the entry currently
      // displayed.
      it.text = contentVo.contents.get(mGrowthIndex - 1).btnText
      PressAnimHelper.setAnimation(it)
      it.setOnClickListener {
        mIsClicked = true
        DeepLinkUtil.deepLink(it.context,
          contentVo.contents.get(mGrowthIndex - 1).linkInfo)
        //根据类型选择性退出 dismiss
        val extConfig = contentVo.contents.get(mGrowthIndex - 1).extConfig
        // Entries without a click-to-disappear rule stay in place after their link is opened.
        if (extConfig != null && !TextUtils.isEmpty(extConfig.displayRule)) {
          //点击消失逻辑
          if (CLICK_DISAPPEAR == extConfig.displayRule) {
            val handler = BackgroundExecutor.getMainHandler()
            //500ms后展示下一条
            handler.postDelayed({ updateGetGrowth(false, contentVo) }, 500)
          }
        }
      }
    }
    noticeBinding?.title?.run {
      text = contentVo.contents.get(mGrowthIndex - 1).title
    }
    // Each newly displayed entry sends one show event, unless the data is cached.
    uploadTrack(contentVo.isCache, contentVo.contents, true)
  }

  /**
   * 展示当前用户默认数据信息
   */
  private fun showDefaultData() {
    // Read synchronously from the account helper, since there is no config type to decide by.
    mIsLogin = CommonAccountHelper.syncIsLogin(context)
    if (mIsLogin) {
      inflateLoginView()
    } else {
      inflateUnLoginView()
    }
    ImageLoaderUtil.setDefaultCardBackground(
      binding.card,
      McDisplayUtil.dip2px(context, 16f)
    )
  }

  /**
   * 根据是否缓存刷新或点击，上报不同埋点信息
   *
   * @param isCache
   * @param memberInfoContents
   * @param isShow              是否是展示状态，false 是点击状态
   */
  private fun uploadTrack(isCache: Boolean, memberInfoContents: List<VipHomeDto.OppoMemberInfoDto.Content>, isShow: Boolean) {
    // Cached data sends nothing. The index check stops the call made just before the bar hides
    // from reading past the list, because it reports the entry still on screen.
    if (!isCache) {
      if (mGrowthIndex <= memberInfoContents.size) {
        // The track id is derived from the entry's link and sent along with its title.
        val trackId = TrackIdUtil.getTrackId(memberInfoContents[mGrowthIndex - 1].linkInfo)
        val map: MutableMap<String, String> =
          LinkedHashMap()
        map["bar_text"] = memberInfoContents[mGrowthIndex - 1].title
        if (isShow) {
          DyBuryingPointMethod.showStatisticMap(
            "index",
            "get_growth_bar", "", null, "native_page", map, trackId
          )
        } else {
          DyBuryingPointMethod.clickStatisticMap(
            "index",
            "get_growth_btn", "", null, "native_page", map, trackId
          )
        }
      }
    }
  }

  private fun updateText(index: Int) {
    // contents[index] is read directly; setView passes index 2 only when there are at least three
    // entries.
    oppoMemberInfoDto ?: return
    // An entry without extConfig leaves its slot texts untouched.
    val memberCardExtConfig = oppoMemberInfoDto?.memberInfo?.contents?.get(index)?.extConfig ?: return
    // Index 0 goes to the growth slot and index 1 to the points slot; any other index uses the
    // custom slot, matching setView's layout.
    when(index) {
      0 -> {
        setMemberCardExtValue(
          loginBinding?.growthTitle,
          loginBinding?.growthSubTitle,
          memberCardExtConfig
        )
      }
      1 -> {
        setMemberCardExtValue(
          loginBinding?.pointTitle,
          loginBinding?.pointSubTitle,
          memberCardExtConfig
        )
      }
      else -> {
        setMemberCardExtValue(
          loginBinding?.customTitle,
          loginBinding?.customSubTitle,
          memberCardExtConfig
        )
      }
    }

  }
}
