/*
 * Builds a card with one top media item (picture or video), an optional header and an optional row
 * of bottom pictures, and opens a deep link when either part is tapped. Callers pass data through
 * setData. It stores the item and page bean, turns the item into a MediaInfo for the top
 * MultimediaView and fills the bottom row. The bottom-row click handler set up in init reads the
 * stored item later, so setData must run before that row can be tapped. startPlay, stopPlay and
 * hasPlaying pass playback control to the top view, and onTextColorChanged recolors the header.
 */
package com.heytap.store.homemodule.widget.videocmp

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.MediaInfo
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.widget.HomeProductHeaderLayout
import com.heytap.store.homemodule.widget.multimedia.MultimediaView
import com.heytap.store.homemodule.widget.multimediareservation.RatioLinearLayout
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.sdk.R
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * @Description 广告卡片视频控件
 */
class VideoCmpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr), OnThemeChangedListener {
    private val TAG = VideoCmpView::class.java.simpleName
    var tabName: String = ""
    var moduleName: String = "视频"
    /**
     * Reported as module_code in click statistics, and passed as a string with the pendant data.
     */
    var moduleCode: Int = -1
    /**
     * Reported as adPosition when the top media is clicked.
     */
    var positionIndex: Int = 0

    /**
     * Set by setData and read with !! by the bottom-row click handler, so a tap before setData
     * throws.
     */
    private var mHomeItemDetail: HomeItemDetail? = null
    private var mHomeDataBean: HomeDataBean? = null

    private val df = DecimalFormat("0.00")

    private lateinit var mTitleLayout: HomeProductHeaderLayout
    private lateinit var mTopBackPic: ImageView
    lateinit var mTopMultimediaView: MultimediaView
    private lateinit var mMultimediaWrap: RelativeLayout
    private lateinit var mBottomMultiPic: RatioLinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.pf_home_layout_video_cmp, this, true)
        mTitleLayout = findViewById(R.id.top_multimedia_title)
        mTopBackPic = findViewById(R.id.top_back_pic)
        mTopMultimediaView = findViewById(R.id.top_multimedia)
        mMultimediaWrap = findViewById(R.id.multimedia_action_wrap)
        // With clipToOutline set, the wrap's children are cut to the shape that
        // VideoCmpOutlineProvider returns, not just shadowed by it.
        mMultimediaWrap.outlineProvider = VideoCmpOutlineProvider()
        mMultimediaWrap.clipToOutline = true
        // The replay/stop callback has an empty body, so replays or stops trigger nothing in this
        // view.
        mTopMultimediaView.setVideoRePlayListener(object :
            MultimediaView.VideoRePlayOrStopPlayListener {
            override fun onRePlayOrStopPlay(multimediaView: MultimediaView, play: Boolean) {}
        })
        mBottomMultiPic = findViewById(R.id.bottom_multiPic)
        mBottomMultiPic.setOnItemClickListener(object : RatioLinearLayout.OnItemClickListener {
            override fun onItemClick(index: Int) {
                // The index is used directly on picList, so it must match the order of the list
                // given to mBottomMultiPic.setData.
                val bean = mHomeItemDetail!!.picList!![index]
                // For items flagged isLogin, navigation waits for loginSuccess. A failed login, or
                // a missing user service (null), leaves the tap with no effect.
                if (bean.isLogin) {
                    val service = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
                    service?.isLogin(true, object : LoginCallBack {
                        override fun loginFailed() {}
                        override fun loginSuccess(accountInfo: AccountInfo) {
                            // The context is cast to Activity, so this view must be inflated with
                            // an Activity context.
                            jumpDeepLink(context as Activity, bean.link)
                        }
                    })
                } else {
                    jumpDeepLink(context as Activity, bean.link)
                }
            }
        })
        df.roundingMode = RoundingMode.HALF_UP
    }

    /**
     * Swaps the type codes: mediaType 1 gives type 2 and mediaType 2 gives type 1. Any other value
     * keeps MediaInfo's default type. Null pic, video or link fields are skipped, so the defaults
     * stay. For example, showSoundButton true gives video_sound 1.
     */
    private fun adapter2MediaInfo(itemDetail: HomeItemDetail): MediaInfo {
        val mediaInfo = MediaInfo()
        if (itemDetail.mediaType == 1) {
            mediaInfo.type = 2
        } else if (itemDetail.mediaType == 2) {
            mediaInfo.type = 1
        }
        if (itemDetail.pic != null) {
            mediaInfo.pic = itemDetail.pic
        }
        if (itemDetail.video != null) {
            mediaInfo.video = itemDetail.video
        }
        if (itemDetail.link != null) {
            mediaInfo.skipLink = itemDetail.link
        }
        mediaInfo.video_sound = if (itemDetail.showSoundButton) 1 else 0
        mediaInfo.id = itemDetail.id
        return mediaInfo
    }

    /**
     * Does nothing when skipLink is empty. Otherwise it sends the storeapp_ad_clk event first,
     * with adName only when headerInfo exists, and then jumps.
     */
    private fun onMediaClick(mediaInfo: MediaInfo) {
        if (!TextUtils.isEmpty(mediaInfo.skipLink)) {
            val sensorsBean = SensorsBean()
            sensorsBean.setValue("module", StoreExposureUtils.getModuleName(context, tabName, moduleName))
            sensorsBean.setValue("adPosition", positionIndex)
            sensorsBean.setValue("module_code", moduleCode)
            sensorsBean.setValue("attach2", mediaInfo.skipLink)
            mHomeDataBean?.headerInfo?.let {
                sensorsBean.setValue("adName", it.title)
            }
            StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
            jumpDeepLink(context as Activity, mediaInfo.skipLink)
        }
    }

    /**
     * The header is hidden when either the bean or its headerInfo is null.
     */
    private fun updateTitleLayout(bean: HomeDataBean?) {
        if (bean?.headerInfo == null) {
            mTitleLayout.visibility = View.GONE
        } else {
            mTitleLayout.visibility = View.VISIBLE
            mTitleLayout.updateHeaderInfo(bean, tabName)
        }
    }

    /**
     * Any exception thrown while recoloring is swallowed, so a theme change leaves the colors as
     * they were.
     */
    override fun onTextColorChanged(textColor: String) {
        try {
            mTitleLayout.setTitleColor(textColor)
            mTitleLayout.setMoreColor(textColor)
        } catch (e: Exception) {
        }
    }

    fun setData(itemDetail: HomeItemDetail, homeDataBean: HomeDataBean?) {
        // 标题栏
        updateTitleLayout(homeDataBean)

        // 视频
        mHomeItemDetail = itemDetail
        mHomeDataBean = homeDataBean

        // This mediaInfo is captured by the click listener below, so each setData call replaces
        // the listener with one bound to the new item.
        val mediaInfo = adapter2MediaInfo(itemDetail)
        mTopMultimediaView.setData(mediaInfo)
        // The pendant is passed only when pendantShow is true; otherwise null is sent.
        mTopMultimediaView.setPendantData(
            if (itemDetail.pendantShow) itemDetail.advertPendantInfo else null,
            StoreExposureUtils.getModuleName(context, tabName, moduleName),
            moduleCode.toString()
        )
        mTopMultimediaView.setOnClickListener { onMediaClick(mediaInfo) }

        // 下方图片
        if (mHomeItemDetail!!.picList == null || mHomeItemDetail!!.picList!!.isEmpty()) {
            mBottomMultiPic.visibility = View.GONE
        } else {
            // The row takes this container's own current visibility, not a fixed VISIBLE.
            mBottomMultiPic.visibility = visibility
            mBottomMultiPic.setData(mHomeItemDetail!!.picList!!)
        }
    }

    fun stopPlay() {
        // Stopping is skipped when nothing is playing.
        if (mTopMultimediaView.isVideoPlaying) {
            mTopMultimediaView.stopPlayVideo()
        }
    }

    fun hasPlaying() = mTopMultimediaView.isVideoPlaying

    fun setBackgroundPic(url: String) {
        ImageLoader.load(url, mTopBackPic)
    }

    /**
     * Delegates to rePlayVideo, so starting playback here also covers replaying a video that was
     * stopped.
     */
    fun startPlay() {
        mTopMultimediaView.rePlayVideo()
    }
}
