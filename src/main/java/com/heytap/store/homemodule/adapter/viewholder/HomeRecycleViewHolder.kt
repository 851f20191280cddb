/*
 * Binds one home-feed entry that shows a device recycle offer. bindData hides the whole item when
 * the entry has no deviceData; otherwise it picks a container type with getTarget, shows or hides
 * the header, toggles the phone and accessories containers, and then fills the chosen one. The
 * phone path loads the product image, builds a styled price line, wires taps to deep links plus
 * click statistics, and registers exposure tracking. The accessories container sits behind a
 * ViewStub that is inflated at most once, on first request. With DISABLE_ACCESSORIES set,
 * construction shrinks the item to the phone-only height and hides the phone title and switch.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.theme.OnThemeChangedListener
import com.heytap.store.base.widget.view.InterceptLinearLayout
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.data.DeviceRecycleBean
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.statistics.statisticAdClick
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.view.NoInterceptViewPager
import com.heytap.store.homemodule.widget.HomeProductHeaderLayout
import com.heytap.store.sdk.R

import java.text.DecimalFormat

/**
 * moduleName feeds both the exposure and the click statistics through
 * StoreExposureUtils.getModuleName.
 */
class HomeRecycleViewHolder(
        view: View,
        private val moduleName: String,
        private val omsId: String
) :
    BaseRViewHolder<HomeDataBean?>(view), OnThemeChangedListener {

    companion object : HolderCreator {
        private const val TAG = "HomeRecycleViewHolder"

        // accessories are disabled, only the phone container is shown
        private const val DISABLE_ACCESSORIES = true

        /**
         * Inflates the container layout into parent and copies the tab name and omsId from the
         * environment; viewType is not read.
         */
        override fun create(
                homeEnvironment: HomeEnvironment,
                parent: ViewGroup,
                viewType: Int
        ): BaseRViewHolder<HomeDataBean?> {
            return HomeRecycleViewHolder(
                    view = inflateItemView(R.layout.pf_home_store_recycler_item_container, parent),
                    moduleName = homeEnvironment.tabName,
                    omsId = homeEnvironment.omsId
            )
        }
    }

    /**
     * Selects which of the two containers updateContainerVisibility shows and updateDataImpl
     * fills.
     */
    enum class ContainerType {
        PHONE, ACCESSORIES
    }

    private val container = getView(R.id.home_store_recycler_item_layout) as ViewGroup
    private val header = getView(R.id.home_store_recycler_item_title) as HomeProductHeaderLayout
    private val phoneContainer =
        getView(R.id.home_store_recycler_item_phone) as ConstraintLayout
    private val phoneTitle =
        getView(R.id.home_store_recycler_item_phone_title) as TextView
    private val phoneSwitch =
        getView(R.id.home_store_recycler_item_phone_switch) as TextView
    private val phoneImage =
        getView(R.id.home_store_recycler_item_phone_image) as ImageView
    private val phoneLabel =
        getView(R.id.home_store_recycler_item_phone_label) as TextView
    private val phoneModel =
        getView(R.id.home_store_recycler_item_phone_model) as TextView
    private val phonePrice =
        getView(R.id.home_store_recycler_item_phone_price_info) as TextView
    private val phoneBtn =
        getView(R.id.home_store_recycler_item_phone_btn) as TextView
    private val accessoriesStub =
        getView(R.id.home_store_recycler_item_accessories_stub) as ViewStub
    /**
     * Accessory views stay null until inflateAccessories runs the stub; accessoriesInflated keeps
     * the stub from being inflated twice, which ViewStub does not allow.
     */
    private var accessoriesContainer: ConstraintLayout? = null
    private var accessoriesTitle: TextView? = null
    private var accessoriesSwitch: TextView? = null
    private var accessoriesListWrapper: InterceptLinearLayout? = null
    private var accessoriesList: RecyclerView? = null
    private var accessoriesListAdapter: HomeRecyclerAccessoriesAdapter? = null
    private var accessoriesListLm: LinearLayoutManager? = null
    private var accessoriesListFooter: View? = null
    private var accessoriesInflated = false
    /**
     * Starts as the phone container and is reassigned only when updateContainerVisibility actually
     * changes the visible container.
     */
    private var displayedContainer: ViewGroup? = phoneContainer
    /**
     * Controls whether switch views are shown and clickable; disableAccessories clears it, and
     * onSwitchClicked returns early while it is false.
     */
    private var switchable = true

    /**
     * Resolved lazily, so the resource lookup and color parsing run only when a price line is
     * first built.
     */
    private val themeColor by lazy { ContextCompat.getColor(context, R.color.widget_base_theme_color) }
    private val lightGrayColor by lazy { ThemeUtils.parseColorSafely("#FFB3B3B3", Color.BLACK) }
    private val darkGrayColor by lazy { ThemeUtils.parseColorSafely("#FF6C6C6C", Color.WHITE) }

    /**
     * Runs after every property initializer above, so container, phoneTitle and phoneSwitch are
     * already bound when disableAccessories touches them.
     */
    init {
        @Suppress("ConstantConditionIf")
        if (DISABLE_ACCESSORIES) {
            disableAccessories()
        }
    }

    /**
     * At most two decimals and no trailing zeros: 1299.0 gives "1299", 1299.5 gives "1299.5", and
     * 1299.456 gives "1299.46".
     */
    private fun toPrice(price: Double): String {
        return DecimalFormat("#.##").format(price)
    }

    /**
     * Returns silently when data or its deviceData is null. It reads the holder's data property,
     * so bindData must call super.bindData first.
     */
    private fun bindPhoneData() {
        val darkMode = r2.a_2.a(context)
        val data = data
        if (data == null) {
            return
        }
        val deviceData = data.deviceData ?: return
        // set phone image
        Glide.with(context).load(deviceData.productLogo).into(phoneImage)
        // set phone model
        phoneModel.text = deviceData.productName
        // set phone description
        val price = toPrice(deviceData.recyclePrice)
        val subsidyPrice = deviceData.discountMoney
        // Empty when discountMoney is zero or negative, which makes the two subsidy spans below
        // zero-length.
        val subsidy =
            if (subsidyPrice > 0.0) " 含补贴 ¥ $subsidyPrice" else ""
        val description = "最高可卖 ¥ $price$subsidy"
        // Span offsets assume the fixed prefix: characters 0 to 4 are the four-character lead-in,
        // 4 to 7 are " ¥ ", and the price starts at 7. With price "1299" and a discount of 50.0,
        // the price is colored over 7 to 11, and the 11-character subsidy suffix is shrunk to 60%
        // and grayed over 11 to 22.
        val spannable = SpannableStringBuilder(description)
        spannable.setSpan(RelativeSizeSpan(0.75f), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RelativeSizeSpan(0.75f), 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(themeColor), 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(themeColor), 7, 7 + price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RelativeSizeSpan(0.6f), 7 + price.length, 7 + price.length + subsidy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The subsidy gray follows the darkMode flag read at the start of this method.
        spannable.setSpan(ForegroundColorSpan(if (darkMode) darkGrayColor else lightGrayColor), 7 + price.length, 7 + price.length + subsidy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        phonePrice.text = spannable
        // The button forwards to the container's click listener, so tapping it opens the recycle
        // link and logs the same statistic. The listener is looked up at tap time, so setting it
        // on the next line is fine.
        phoneBtn.setOnClickListener { container.callOnClick() }
        // recycle item
        container.setOnClickListener {
            jumpDeepLink(itemView.context as Activity, deviceData.recycleLink)
            bindPhoneDataStatistic(deviceData, false)
        }
        // product item
        phoneModel.setOnClickListener {
            // The model name has its own listener, so it takes the tap: the product page opens
            // instead of the recycle link.
            jumpDeepLink(itemView.context as Activity, deviceData.productLink)
            bindPhoneDataStatistic(deviceData, true)
        }
        // adPosition comes from the position tag on itemView and falls back to 0 when the tag is
        // missing or not an Int. A null id turns into the string "null".
        bindExposure(itemView,
                module = StoreExposureUtils.getModuleName(context, moduleName, this.data?.title ?: ""),
                moduleCode = this.data?.id.toString(),
                adPosition = (this.itemView.getTag(R.id.pf_home_item_pos_key) as? Int ?: 0).toString()
        )
        updateSwitchDisplay(phoneSwitch)
    }

    /**
     * Reports the click with adPosition fixed to "0" and attach2 set to the link that was opened,
     * product or recycle.
     */
    private fun bindPhoneDataStatistic(data: DeviceRecycleBean.Data, jumpProductDetail: Boolean) {
        var url = if (jumpProductDetail) data.productLink else data.recycleLink
        statisticAdClick(
                module = StoreExposureUtils.getModuleName(context, moduleName, this.data?.title ?: ""),
                moduleCode = this.data?.id.toString(),
                adPosition = "0",
                adName = data.productName,
                attach = "旧机回收",
                attach2 = url
        )
    }

    /**
     * Any exception from the header while applying the color is swallowed, so theming never
     * interrupts binding.
     */
    override fun onTextColorChanged(color: String) {
        // 适配首页文字色板。
        try {
            header.setTitleColor(color)
            header.setMoreColor(color)
        } catch (exception: Exception) {
            // ignore
        }
    }

    /**
     * Writing the height into the existing layoutParams takes effect at the next layout pass; if
     * the container has no layoutParams yet, nothing is changed.
     */
    private fun disableAccessories() {
        container.layoutParams?.height = context.resources.getDimensionPixelSize(R.dimen.pf_home_recycler_phone_only_height)
        this.switchable = false
        phoneTitle?.visibility = View.GONE
        phoneSwitch?.visibility = View.GONE
    }

    /**
     * forClick separates a switch tap from a normal bind; the current body returns PHONE in both
     * cases.
     */
    private fun getTarget(forClick: Boolean): ContainerType {
        return ContainerType.PHONE
    }

    /**
     * The header is shown only when headerInfo exists, and it is set to GONE otherwise so no empty
     * title row takes space.
     */
    private fun updateTitle(data: HomeDataBean?) {
        if (data?.headerInfo == null) {
            header.visibility = View.GONE
        } else {
            header.visibility = View.VISIBLE
            header.updateHeaderInfo(data, moduleName)
        }
    }

    /**
     * Also clears the click listener when not switchable, so a reused view keeps no earlier
     * handler.
     */
    private fun updateSwitchDisplay(sw: View?) {
        if (sw == null) {
            return
        }
        sw.visibility = if (this.switchable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        sw.setOnClickListener(if (this.switchable) View.OnClickListener { onSwitchClicked() } else null)
    }

    /**
     * Hides the whole item when deviceData is absent. super.bindData must run first because
     * bindPhoneData reads data from the base holder.
     */
    override fun bindData(da: HomeDataBean?) {
        super.bindData(da)
        if (da?.deviceData == null) {
            itemView.visibility = View.GONE
            return
        } else {
            itemView.visibility = View.VISIBLE
        }
        // Visibility is switched before data binding, so an accessories request inflates the stub
        // before anything reads its views.
        val target = getTarget(false)
        updateTitle(da)
        updateContainerVisibility(target)
        updateDataImpl(target)
    }

    private fun bindAccessoriesData() {

    }

    /**
     * For ACCESSORIES, if the inflated stub is not a ConstraintLayout, the phone container stays
     * visible and displayedContainer is unchanged.
     */
    private fun updateContainerVisibility(type: ContainerType) {
        when (type) {
            ContainerType.PHONE -> {
                phoneContainer.visibility = View.VISIBLE
                accessoriesContainer?.visibility = View.GONE
                displayedContainer = phoneContainer
            }
            ContainerType.ACCESSORIES -> {
                if (!accessoriesInflated) {
                    inflateAccessories()
                }
                if (accessoriesContainer != null) {
                    phoneContainer.visibility = View.GONE
                    accessoriesContainer?.visibility = View.VISIBLE
                    displayedContainer = accessoriesContainer
                }
            }
        }
    }

    private fun updateDataImpl(type: ContainerType) {
        when (type) {
            ContainerType.PHONE -> {
                bindPhoneData()
            }
            ContainerType.ACCESSORIES -> {
                bindAccessoriesData()
            }
        }
    }

    /**
     * Looks up the accessory views and sets up a horizontal list tagged with
     * NoInterceptViewPager's key, with the wrapper given the list for horizontal scrolls.
     * accessoriesInflated is set even when the cast fails, so the stub is never inflated again.
     */
    private fun inflateAccessories() {
        accessoriesContainer = (accessoriesStub.inflate() as? ConstraintLayout)?.apply {
            accessoriesTitle =
                findViewById(R.id.home_store_recycler_item_accessories_title)
            accessoriesSwitch =
                findViewById(R.id.home_store_recycler_item_accessories_switch)
            accessoriesListWrapper =
                findViewById(R.id.home_store_recycler_item_accessories_list_wrapper)
            accessoriesList =
                findViewById(R.id.home_store_recycler_item_accessories_list)

            accessoriesListAdapter = HomeRecyclerAccessoriesAdapter()
            accessoriesListLm = LinearLayoutManager(this@HomeRecycleViewHolder.context, RecyclerView.HORIZONTAL, false)
            accessoriesList?.setTag(NoInterceptViewPager.DO_NOT_INTERCEPT_KEY, "do_not_intercept")
            accessoriesList?.adapter = accessoriesListAdapter
            accessoriesList?.layoutManager = accessoriesListLm
            // interceptor horizontal scroll
            accessoriesListWrapper?.setHorizontalRecyclerView(accessoriesList)
            // footer
            accessoriesListAdapter?.setFooterView(getFooterView(), 0, 0)
        }
        accessoriesInflated = true
    }

    /**
     * Built once and cached. The sizes are raw pixels (150 wide, 30 padding on each side) and are
     * not scaled by density.
     */
    private fun getFooterView(): View {
        if (accessoriesListFooter == null) {
            accessoriesListFooter = TextView(context).also {
                it.gravity = Gravity.CENTER
                it.maxLines = 2
                it.text = "查 看\n更 多"
                it.layoutParams = ViewGroup.LayoutParams(150, ViewGroup.LayoutParams.MATCH_PARENT)
                it.setPadding(30, 0, 30, 0)
            }
        }
        return accessoriesListFooter!!
    }

    /**
     * Re-checks switchable, then asks getTarget with forClick true and rebinds through the same
     * visibility-then-data path as bindData.
     */
    private fun onSwitchClicked() {
        if (!this.switchable) {
            return
        }
        val to = getTarget(true)
        updateContainerVisibility(to)
        updateDataImpl(to)
    }
}
