/*
 * Home-feed card that shows one or two media items above an optional reservation button, and books
 * the product through the user service when that button is tapped. setData picks the display mode,
 * binds the media views and sets up the button; doReservation checks login and sends the booking
 * request. reservationSuccess then updates the shared subscribe state, redraws the button and
 * people count, and can show a success dialog. All handlers read the NewProduct stored by setData,
 * so setData must run before any click or callback. The host drives video playback through
 * startPlay, stopPlay and hasPlaying.
 */
package com.heytap.store.homemodule.widget.multimediareservation

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.MediaInfo
import com.heytap.store.homemodule.data.NewProduct
import com.heytap.store.homemodule.data.NewProductSubscribe
import com.heytap.store.homemodule.data.SubscribeBean
import com.heytap.store.homemodule.model.HomeProductModel
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.utils.multimediaSubscribeSuccessDialog
import com.heytap.store.homemodule.widget.HomeProductHeaderLayout
import com.heytap.store.homemodule.widget.multimedia.MultimediaView
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.sdk.R
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class MultimediaReservationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr), OnThemeChangedListener {
    private val TAG = MultimediaReservationView::class.java.simpleName
    /**
     * tabName, moduleName and moduleCode feed StoreExposureUtils.getModuleName and the module_code
     * value of every statistics event this view sends, so set them before setData.
     */
    var tabName = ""
    var moduleName = "预约"
    var moduleCode = -1
    var positionIndex = 0
    private lateinit var mTopBackPic: ImageView
    var mTopMultimediaView: MultimediaView
    private lateinit var mReservationBottomFeatureView: BottomFeature
    private lateinit var mMultimediaWrap: RelativeLayout
    private lateinit var titleLayout: HomeProductHeaderLayout

    /**
     * Time of the last accepted reservation tap. doReservation ignores taps that come less than
     * two seconds after it.
     */
    private var mLastDoReservationTime: Long = 0

    /**
     * Display mode from the companion constants. setData forces it to 1..3 and may lower it to
     * single media.
     */
    private var mCurrentMediaType = DISPLAY_SINGLE_MEDIA_TYPE

    private var mReservationTypeSms = "1"

    /**
     * Product from the last setData call. The click handlers, the login callback and
     * reservationSuccess all read and change its subscribe object.
     */
    private var mNewProduct: NewProduct? = null

    /**
     * Open success dialog, if any. It is kept so that a later success can dismiss it and so that
     * the dialog buttons can clear it.
     */
    private var successDialog: Dialog? = null


    /**
     * Formats large booking counts in units of ten thousand to two decimals. HALF_UP rounding is
     * set in init.
     */
    private val df: DecimalFormat = DecimalFormat("0.00")

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.pf_home_multimedia_reservation_layout, this, true)
        mTopBackPic = findViewById(R.id.top_back_pic)
        mTopMultimediaView = findViewById(R.id.top_multimedia)
        mReservationBottomFeatureView = findViewById(R.id.reservation_bottom_feature)
        mMultimediaWrap = findViewById(R.id.multimedia_action_wrap)
        titleLayout = findViewById(R.id.reservation_title)
        // Clips the media wrapper to the outline from ReservationOutlineProvider.
        mMultimediaWrap.outlineProvider = ReservationOutlineProvider()
        mMultimediaWrap.clipToOutline = true
        // The top and bottom media views share one replay listener instance.
        val onVideoRePlayListener = VideoRePlayListener()
        mTopMultimediaView.setVideoRePlayListener(onVideoRePlayListener)
        mReservationBottomFeatureView.mBottomMultimedia.setVideoRePlayListener(onVideoRePlayListener)
        df.roundingMode = RoundingMode.HALF_UP
    }

    /**
     * Sends an SMS-type booking request for the current product. It assumes mNewProduct and its
     * subscribe are non-null; the button that calls it is only wired in setData after that check.
     */
    private fun doReservation() {
        // Throttle: a second tap within 2000 ms of the last accepted tap does nothing.
        if (System.currentTimeMillis() - mLastDoReservationTime < TimeUnit.SECONDS.toMillis(2)) {
            return
        }
        val sb = mNewProduct!!.subscribe!!
        if (isBooked(sb)) {
            return
        }
        // The timestamp is only updated once the product is known to be unbooked, so taps on a
        // booked product do not reset the throttle window.
        mLastDoReservationTime = System.currentTimeMillis()
        //埋点
        val bean = SensorsBean()
        bean.setValue("module", "商品")
        bean.setValue("reserve_type", "短信预约")
        bean.setValue("product_ID_SPU", mNewProduct!!.subscribe!!.goodsSpuId)
        bean.setValue("product_ID", mNewProduct!!.subscribe!!.skuId)
        bean.setValue("first_category", mNewProduct!!.subscribe!!.firstCategory)
        bean.setValue("second_category", mNewProduct!!.subscribe!!.secondCategory)
        bean.setValue("module_code", moduleCode)
        bean.setValue("reserve_place", StoreExposureUtils.getModuleName(context, tabName, moduleName))
        StatisticsUtil.sensorsStatistics("ReserveClick", bean)
        // If no IStoreUserService is registered, the tap only produces the statistics event.
        val userService = HTAliasRouter.instance?.getService(
            IStoreUserService::class.java
        ) as IStoreUserService?
        if (userService != null) {
            userService.isLogin(true, object : LoginCallBack {
                // On login failure the subscribe state is set back to unbooked and the button
                // colors are redrawn to match.
                override fun loginFailed() {
                    val subscribe = mNewProduct!!.subscribe!!
                    subscribe.isBooked = SubscribeBean.STATE_UNBOOKED
                    setReservationBtnColor(mNewProduct!!)
                }

                override fun loginSuccess(account: AccountInfo) {
                    // The SKU id and SMS type go to the subscribe request. DoReservationCallback
                    // receives this view and the already filled statistics bean.
                    HomeProductModel.getGoodsSubscribe(
                        mNewProduct!!.subscribe!!.skuId.toString(),
                        mReservationTypeSms,
                        DoReservationCallback(this@MultimediaReservationView, bean)
                    )
                }
            }
            )
        }
    }
    /**
     * Logs an ad click and opens the media deep link. Media without a skipLink ignore clicks
     * entirely.
     */
    private fun onMediaClick(info : MediaInfo) {
        if (!TextUtils.isEmpty(info.skipLink)){
            val bean = SensorsBean()
            bean.setValue("module", StoreExposureUtils.getModuleName(context, tabName, moduleName))
            bean.setValue("adPosition", positionIndex)
            bean.setValue("module_code", moduleCode)
            val subscribe = mNewProduct!!.subscribe
            if (subscribe != null) {
                bean.setValue("adId", subscribe.skuId)
            }
            // A media type of 1 is reported with the video label; any other type gets the picture
            // label.
            bean.setValue("attach",(if (info.type == 1) "视频" else "图片"))
            StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
            (context as Activity).jumpDeepLink(info.skipLink)
        }
    }

    /**
     * Returns the [start, end] gradient colors. btnColor may be one color or two separated by a
     * comma. For example, "#FF0000,#00FF00" gives red to green, and "#FF0000" gives red for both.
     * Anything that fails to parse keeps that slot's default resource color.
     */
    private fun parseReservationBtnColor(btnColor: String?): IntArray {
        val colors = IntArray(2)

        colors[0] = context.resources.getColor(R.color.pf_home_reservation_btn_default_start_color)
        colors[1] = context.resources.getColor(R.color.pf_home_reservation_btn_default_end_color)

        if (btnColor == null) {
            return colors
        }
        if (btnColor.contains(",")) {
            val btnColorArray = btnColor.split(",")
            // Only the first two parts are used. "#FF0000," splits into two parts, and the empty
            // second part falls back to the default end color.
            if (btnColorArray.size > 1) {
                colors[0] = safeParseColor(btnColorArray[0], colors[0])
                colors[1] = safeParseColor(btnColorArray[1], colors[1])
            }
        } else {
            colors[0] = safeParseColor(btnColor, colors[0])
            colors[1] = safeParseColor(btnColor, colors[1])
        }
        return colors
    }

    /**
     * Marks the product as booked and adds one to its count locally, without reloading. It then
     * redraws the button text, colors and count. The dialog appears only when showDialog is true.
     */
    internal fun reservationSuccess(showDialog: Boolean) {
        if (mNewProduct == null || mNewProduct!!.subscribe == null) return
        mNewProduct!!.subscribe!!.isBooked = SubscribeBean.STATE_BOOKED
        mNewProduct!!.subscribe!!.bookNum = mNewProduct!!.subscribe!!.bookNum + 1
        setReservationBtnColor(mNewProduct!!)
        setReservationBtnText(mNewProduct!!.subscribe!!)
        setReservationPeopleCount()
        // Any dialog still open from an earlier success is dismissed first, so at most one is
        // tracked.
        successDialog?.dismiss()
        successDialog = null
        if (!showDialog) {
            return
        }
        // The jump button only gets text when both skipLink and bookedBtnText are present.
        // Otherwise it gets an empty string.
        var isSubscribeBtnShow = false
        if (!TextUtils.isEmpty(mNewProduct!!.subscribe!!.skipLink) && !TextUtils.isEmpty(mNewProduct!!.subscribe!!.bookedBtnText)) {
            isSubscribeBtnShow = true
        }
        successDialog = multimediaSubscribeSuccessDialog(
            context as Activity,
            mNewProduct!!.subscribe!!.bookedText,
            if (isSubscribeBtnShow) mNewProduct!!.subscribe!!.bookedBtnText else "",
            { anInterface, _ ->
                anInterface.dismiss()
                // Both dialog buttons clear the reference after dismissing, so reservationSuccess
                // never dismisses a dialog that has already closed.
                successDialog = null
                (context as Activity).jumpDeepLink(mNewProduct?.subscribe?.skipLink)
            },
            context.getString(R.string.understood),
            { anInterface, _ ->
                anInterface.dismiss()
                successDialog = null
            }
        )
        successDialog?.show()
    }

    /**
     * Wraps Color.parseColor, which throws on text it cannot parse, and returns defColor in that
     * case.
     */
    private fun safeParseColor(colorString: String, defColor: Int): Int {
        try {
            return Color.parseColor(colorString)
        } catch (e: Exception) {
            e.printStackTrace()
            return defColor
        }
    }

    /**
     * A booked product gets a flat disabled look: both gradient stops use the default background
     * color, with the default text color. An unbooked product gets the configured gradient and
     * white text. Null product or subscribe leaves the button unchanged.
     */
    internal fun setReservationBtnColor(product: NewProduct?) {
        if (product == null) {
            return
        }
        product.subscribe ?: return
        var isDisableBtn = false
        val colors = IntArray(2)
        var textColor = context.resources.getColor(R.color.pf_home_reservation_btn_white_color)
        if (isBooked(product.subscribe!!)) {
            isDisableBtn = true
            colors[1] = context.resources.getColor(R.color.pf_home_reservation_btn_default_bg_color)
            colors[0] = colors[1]
            textColor = context.resources.getColor(R.color.pf_home_reservation_btn_text_default_color)
        }
        if (!isDisableBtn) {
            parseReservationBtnColor(product.subscribe?.btnColor).forEachIndexed { index, value ->
                colors[index] = value
            }
        }
        mReservationBottomFeatureView.setReservationBtnTextColor(textColor)
        mReservationBottomFeatureView.setReservationBtnGradientColors(colors)
    }

    private fun setReservationBtnText(subscribe: NewProductSubscribe) {
        // Booked products show the booked label. Otherwise the configured btnText is used, or the
        // default book-now label when it is empty.
        val text = if (isBooked(subscribe)) context.resources.getString(R.string.pf_home_booked) else if (TextUtils.isEmpty(subscribe.btnText)) context.resources.getString(R.string.pf_home_book_now) else subscribe.btnText
        mReservationBottomFeatureView.setReservationBtnText(text)
    }

    /**
     * Shows the booking count, or an empty string when the count is zero or less. Counts below
     * 100000 are shown in full, e.g. 99999.
     */
    private fun setReservationPeopleCount() {
        var reservationPeopleString = ""
        val count = mNewProduct!!.subscribe!!.bookNum
        if (count > 0) {
            val countString =
                if (count < 100000) {
                    count.toString()
                } else {
                    // Larger counts are divided by 10000 and trailing zeros are removed. For
                    // example, 150000 gives "15.00" and then "15", 125000 gives "12.50" and then
                    // "12.5", and 123456 stays "12.35". ".00" is checked before "0" so that
                    // "10.00" becomes "10" and not "10.0".
                    val countNumber = df.format(count.toDouble() / 10000)
                    val suffix =
                        when {
                            countNumber.endsWith(".00") -> ".00"
                            countNumber.endsWith("0") -> "0"
                            else -> ""
                        }
                    val number = countNumber.removeSuffix(suffix)
                    number + resources.getString(R.string.pf_home_ten_thousand)
                }
            reservationPeopleString = String.format(context.resources.getString(R.string.pf_home_has_some_people_reservated), countString)
        }
        mReservationBottomFeatureView.setReservationPeopleCount(reservationPeopleString)
    }

    private fun setTitle(bean : HomeDataBean) {
        if (bean.headerInfo == null) {
            titleLayout.visibility = View.GONE
        } else {
            titleLayout.visibility = View.VISIBLE
            titleLayout.updateHeaderInfo(bean,tabName)
        }
    }

    /**
     * Exceptions from the header color setters are swallowed, so a bad color string leaves the
     * title colors unchanged.
     */
    override fun onTextColorChanged(textColor: String?) {
        try {
            titleLayout.setTitleColor(textColor)
            titleLayout.setMoreColor(textColor)
        } catch (e: Exception) {
        }
    }

    /**
     * Binds a product to the card. The title and mNewProduct are always updated. A null or empty
     * media list returns before any media view is touched.
     */
    fun setData(newProduct: NewProduct, homeItemDetail: HomeItemDetail, homeDataBean : HomeDataBean) {
        setTitle(homeDataBean)
        mNewProduct = newProduct
        if (newProduct == null) {
            return
        }
        // A mediaType outside 1..3 becomes 1 (single media).
        mCurrentMediaType = if (newProduct.mediaType < 1 || newProduct.mediaType > 3) 1 else newProduct.mediaType
        val mediaList = newProduct.mediaList?.takeIf { it.isNotEmpty() } ?: return
        // Twin modes need two media items, and the first two must not both be type 1. For example,
        // mode 3 with [1, 2] stays 3, while [1, 1] or a one-item list drops to mode 1.
        if (mCurrentMediaType > 1) {
            if (mediaList.size < 2) {
                mCurrentMediaType = 1
            } else {
                val firstMediaType = mediaList[0].type
                val secondMediaType = mediaList[1].type
                if (firstMediaType == 1 && secondMediaType == 1) {
                    mCurrentMediaType = 1
                }
            }
        }
        mTopMultimediaView.setData(mediaList[0])
        mTopMultimediaView.setPendantData(
            if (homeItemDetail.pendantShow) homeItemDetail.advertPendantInfo else null,
            StoreExposureUtils.getModuleName(context, tabName, moduleName),
            moduleCode.toString()
        )
        // The top view always opens the first media item, and the bottom area opens the second.
        mTopMultimediaView.setOnClickListener {
            onMediaClick(mediaList[0])
        }
        //仅仅展示媒体
        if (mCurrentMediaType == DISPLAY_SINGLE_MEDIA_TYPE) {
            mReservationBottomFeatureView.visibility = GONE
            return
        }
        mReservationBottomFeatureView.visibility = VISIBLE
        mReservationBottomFeatureView.setOnClickListener{
            onMediaClick(mediaList[1])
        }
        mReservationBottomFeatureView.mBottomMultimedia.setData(mediaList[1])
        if (mCurrentMediaType == DISPLAY_TWIN_MEDIA_TYPE_WITH_RESERVATION) { // 展示双媒体与预约功能
            // Without subscribe data the method returns here. The bottom media stays bound, and
            // the reservation area keeps whatever visibility it had before.
            val subscibe = newProduct.subscribe ?: return
            mReservationBottomFeatureView.setReservationAcctionVisibilty(VISIBLE)
            setReservationBtnColor(newProduct)
            mReservationBottomFeatureView.setReservationBtnBias(if (subscibe.cardGravity == SubscribeBean.CARD_GRAVITY_CNETER)
                BottomFeature.ReservationBiasCenter
            else
                BottomFeature.ReservationBiasRight)
            mReservationBottomFeatureView.setReservationBtnOnClickListener { doReservation() }
            setReservationBtnText(subscibe)
            setReservationPeopleCount()
            // The people-count color changes only when advanceColor is non-empty. Text that cannot
            // be parsed falls back to the default count color.
            if (!TextUtils.isEmpty(subscibe.advanceColor)) {
                mReservationBottomFeatureView.setReservationPeopleCountColor(
                    safeParseColor(
                        subscibe.advanceColor,
                        context.resources.getColor(R.color.pf_home_reservation_people_count_text_color)
                    )
                )
            }
        } else {//展示双媒体
            mReservationBottomFeatureView.setReservationAcctionVisibilty(GONE)
        }
    }

    /**
     * Asks both media views to replay their video, whatever the current display mode.
     */
    fun startPlay() {
        mTopMultimediaView.rePlayVideo()
        mReservationBottomFeatureView.mBottomMultimedia.rePlayVideo()
    }

    /**
     * Stops each media view only when it reports that its video is playing.
     */
    fun stopPlay() {
        if (mTopMultimediaView.isVideoPlaying()) mTopMultimediaView.stopPlayVideo()
        if (mReservationBottomFeatureView.mBottomMultimedia.isVideoPlaying()) mReservationBottomFeatureView.mBottomMultimedia.stopPlayVideo()
    }

    private fun isBooked(sb : NewProductSubscribe) : Boolean {
        return sb.isBooked == SubscribeBean.STATE_BOOKED
    }

    companion object {
        //仅仅展示媒体
        const val DISPLAY_SINGLE_MEDIA_TYPE = 1

        //展示双媒体
        const val DISPLAY_TWIN_MEDIA_TYPE = 2

        //展示双媒体及预约功能
        const val DISPLAY_TWIN_MEDIA_TYPE_WITH_RESERVATION = 3
    }

    /**
     * True when either the top or the bottom media view reports a playing video.
     */
    fun hasPlaying() : Boolean{
        return  mTopMultimediaView.isVideoPlaying() || mReservationBottomFeatureView.mBottomMultimedia.isVideoPlaying()
    }

    /**
     * Loads the background image behind the card from the given URL.
     */
    fun setBackgroundPic(url: String){
        ImageLoader.load(url, mTopBackPic)
    }
}
