/*
 * Shows a centered dialog built from the view model's requestPleaseStayInfo. It offers discount
 * entries and recommended products, or a single linked image, and its buttons either dismiss the
 * dialog or finish the host activity. afterInitView runs a fixed order: initData clears old
 * content, picks the style and fills the texts; setPageState hides every section, reveals the ones
 * that style needs and loads the backing lists; only then are the two grids built, because the
 * discount grid's span count is set while loading. The lists preferentialInfo and productInfo are
 * shared with the adapters, and group holds the next recommendation page for the change buttons.
 */
package com.heytap.store.product.productdetail.dialog

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.heytap.store.base.core.data.ActivityInfo
import com.heytap.store.base.core.data.RecommendGoodsDetailVo
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.base.core.vm.PleaseStayViewModel
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.databinding.PfProductProductDetailDialogPleaseStayBinding
import com.heytap.store.product.productdetail.adapter.ProductPleaseStayDialogPreferentialInfoAdapter
import com.heytap.store.product.productdetail.adapter.ProductPleaseStayDialogProductAdapter
import com.heytap.store.product.productdetail.base.StoreBaseDialogFragment
import com.heytap.store.product.productdetail.utils.setRectRadius
import com.heytap.store.sdk.R

/**
 * Listens to its own buttons; onClick tells them apart by comparing the clicked view with the
 * binding's views.
 */
class PleaseStayDialogFragment :
    StoreBaseDialogFragment<PleaseStayViewModel, PfProductProductDetailDialogPleaseStayBinding>(),
    View.OnClickListener {
    override fun getGravity(): Int = Gravity.CENTER
    override fun getBgDrawable(): GradientDrawable = GradientDrawable().apply { setColor(Color.TRANSPARENT) }
    override var style: Int = R.style.pf_product_CenterDialogFragment
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Dims the screen behind the dialog to 70 percent; the background drawable above is
     * transparent, so only the layout's own views are visible.
     */
    override val dimAmount: Float = 0.7f
    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_dialog_please_stay
    private val preferentialInfoAdapter = ProductPleaseStayDialogPreferentialInfoAdapter()
    private val productAdapter = ProductPleaseStayDialogProductAdapter()
    private val preferentialInfo = mutableListOf<ActivityInfo>()
    private val productInfo = mutableListOf<RecommendGoodsDetailVo>()
    /**
     * Column count of the discount grid; setPreferentialAndRecommendData replaces it with the
     * number of activities so they all sit on one row, and clearData restores 3.
     */
    private var preferentialInfoSpanCount = 3
    /**
     * Serves both as the product grid's column count and as the page size that setRecommendData
     * slices from the product list.
     */
    private var productSpanCount = 3
    /**
     * Style chosen by initData; it stays CLOSE when the data matches neither known frame type, and
     * setPageState then dismisses the dialog.
     */
    private var type: StayDialogStyleTye = StayDialogStyleTye.CLOSE
    /**
     * Called only by the top close button, after the dialog has been dismissed.
     */
    var topCloseListener : (() -> Unit)? = null
    /**
     * Index of the next recommendation page to show; setRecommendData advances it, or sets it to 1
     * after wrapping.
     */
    var group = 0

    /**
     * Empties both lists, hands them to the adapters and blanks every text, so a re-shown dialog
     * keeps no content from an earlier configuration.
     */
    private fun clearData() {
        preferentialInfo.clear()
        productInfo.clear()
        preferentialInfoAdapter.setNewData(preferentialInfo)
        preferentialInfoSpanCount = 3
        productAdapter.setNewData(productInfo)

        binding.titleTv.text = ""
        binding.productTitle.text = ""
        binding.changeTv.text = ""
        binding.changeBottomTv.text = ""
        binding.cancelTv.text = ""
        binding.bottomCloseTv.text = ""
        binding.stayTv.text = ""
    }

    private fun initData() {
        clearData()
        // With no data the texts stay blank and type keeps its previous value.
        val releaseStayVo = viewModel.requestPleaseStayInfo.value
        if (releaseStayVo != null) {
            if (releaseStayVo.frameType == StayDialogStyleTye.PREFERENTIAL_AND_RECOMMEND.value) {
                val list = releaseStayVo.activityList
                // An empty or null activity list downgrades the combined style to recommendations
                // only, so the discount grid later gets a span count of at least 1.
                type = if (list.isNullOrEmpty()) {
                    StayDialogStyleTye.RECOMMEND
                } else {
                    StayDialogStyleTye.PREFERENTIAL_AND_RECOMMEND
                }
            } else if (releaseStayVo.frameType == StayDialogStyleTye.ICON_LINK.value) {
                type = StayDialogStyleTye.ICON_LINK
            }

            // Missing strings become blank; the toggle and return texts go to both the top and
            // bottom variants, and setPageState decides which of them are visible.
            binding.titleTv.text = releaseStayVo.mainTitle?: ""
            binding.productTitle.text = releaseStayVo.subTitle?: ""
            binding.changeTv.text = releaseStayVo.toggle?:""
            binding.changeBottomTv.text = releaseStayVo.toggle?:""
            binding.cancelTv.text = releaseStayVo.returnDesc?:""
            binding.bottomCloseTv.text = releaseStayVo.returnDesc?:""
            binding.stayTv.text = releaseStayVo.remainDesc?: ""
        }
    }

    /**
     * Every button routes to this fragment's onClick.
     */
    private fun initListener() {
        binding.closeBtn.setOnClickListener(this)
        binding.changeTv.setOnClickListener(this)
        binding.changeIv.setOnClickListener(this)
        binding.changeBottomTv.setOnClickListener(this)
        binding.cancelTv.setOnClickListener(this)
        binding.stayTv.setOnClickListener(this)
        binding.bottomCloseTv.setOnClickListener(this)
        binding.linkIv.setOnClickListener(this)
    }

    private fun initPreferentialInfoRv() {
        binding.preferentialInfoRv.let {
            // preferentialInfoSpanCount must already hold the activity count here, which is why
            // afterInitView calls setPageState first.
            it.layoutManager = GridLayoutManager(it.context, preferentialInfoSpanCount, GridLayoutManager.VERTICAL, false)
            it.adapter = preferentialInfoAdapter
            preferentialInfoAdapter.setNewData(preferentialInfo)
            it.overScrollMode = View.OVER_SCROLL_NEVER
            val decorationCount = it.itemDecorationCount
            for (idx in 0 until decorationCount) {
                it.removeItemDecorationAt(idx)
            }
            it.addItemDecoration(PreferentialInfoDecoration())
        }
        // 点推荐商品
        val releaseStayVo = viewModel.requestPleaseStayInfo.value
        // Each tap on a recommended product records an element click carrying its skuId, then an
        // ad click event when the dialog data exists.
        productAdapter.clickAction = { recommendGoodsDetailVo, _ ->
            run {
                elementClick(
                    "点推荐商品",
                    recommendGoodsDetailVo.skuId.toString()
                )
                releaseStayVo?.run {
                    val map = SensorsBean()
                    map.setValue("module", "挽留弹窗-" + this.pleaseStayName)
                    map.setValue("transparent", "挽留弹窗-" + this.transparent)
                    map.setValue("adPosition", recommendGoodsDetailVo.index.toString())
                    map.setValue("adId", recommendGoodsDetailVo.skuId.toString())
                    map.setValue("adName", recommendGoodsDetailVo.goodsSpuName?: "")
                    map.setValue("addetail", viewModel.addetail)
                    StatisticsUtil.sensorsStatistics("storeapp_ad_clk", map)
                }
            }
        }
        // Exposure events carry the same payload as clicks under a different event name, and they
        // record no element click.
        productAdapter.exposureAction = { _, recommendGoodsDetailVo, _ ->
            run {
                releaseStayVo?.run {
                    val map = SensorsBean()
                    map.setValue("module", "挽留弹窗-" + this.pleaseStayName)
                    map.setValue("transparent", "挽留弹窗-" + this.transparent)
                    map.setValue("adPosition", recommendGoodsDetailVo.index.toString())
                    map.setValue("adId", recommendGoodsDetailVo.skuId.toString())
                    map.setValue("adName", recommendGoodsDetailVo.goodsSpuName?: "")
                    map.setValue("addetail", viewModel.addetail)
                    StatisticsUtil.sensorsStatistics("storeapp_ad_exp", map)
                }
            }
        }

        // Records one exposure of the whole dialog when the grids are set up.
        val map = SensorsBean()
        map.setValue("page_id", viewModel.pleaseStay)
        map.setValue("page_name", releaseStayVo?.pleaseStayName?:"")
        // frameType 2 gets the custom-picture label; otherwise an empty or missing activity list
        // gets the recommend-only label and anything else gets the combined label. elementClick
        // applies the same rule.
        val module = if (releaseStayVo?.frameType == 2) {
            "自定义图片"
        } else if (releaseStayVo?.activityList.isNullOrEmpty()) {
            "仅推荐"
        } else {
            "优惠及推荐"
        }
        map.setValue("module", module)
        // Product identifiers are sent only when the view model has a non-empty skuId.
        if (viewModel.skuId.isNotEmpty()) {
            map.setValue("sku_id", viewModel.skuId)
            map.setValue("spu_id", releaseStayVo?.spuId?:"")
        }
        map.setValue("link", viewModel.putLink)
        StatisticsUtil.sensorsStatistics("ElementExposure", map)
    }

    /**
     * Builds the product grid with productSpanCount columns over the shared productInfo list, and
     * reuses the discount grid's decoration type.
     */
    private fun initProductRv() {
        binding.productRv.let {
            it.layoutManager = GridLayoutManager(it.context, productSpanCount, GridLayoutManager.VERTICAL, false)
            it.adapter = productAdapter
            productAdapter.setNewData(productInfo)
            it.overScrollMode = View.OVER_SCROLL_NEVER
            val decorationCount = it.itemDecorationCount
            for (idx in 0 until decorationCount) {
                it.removeItemDecorationAt(idx)
            }
            it.addItemDecoration(PreferentialInfoDecoration())
        }
    }

    /**
     * Hides every optional section, so setPageState only has to switch on what the chosen style
     * needs.
     */
    private fun reset() {
        binding.preferentialInfoRv.visibility = View.GONE
        binding.timeIv.visibility = View.GONE
        binding.productTitle.visibility = View.GONE
        binding.changeIv.visibility = View.GONE
        binding.changeIv.visibility = View.GONE
        binding.productRv.visibility = View.GONE
        binding.linkIv.visibility = View.GONE

        binding.btnLl.visibility = View.GONE
        binding.cancelTv.visibility = View.GONE
        binding.stayTv.visibility = View.GONE

        binding.changeBottomTv.visibility = View.GONE
        binding.bottomCloseTv.visibility = View.GONE
    }

    private fun setIconLinkData() {
        viewModel.requestPleaseStayInfo.value?.run {
            // A missing picture URL is passed as an empty string instead of skipping the load.
            ImageLoader.load(this.customPicture?:"").into(binding.linkIv)
        }
    }

    /**
     * Runs reset first, then shows the sections for the chosen style and fills their data; CLOSE
     * shows nothing and dismisses at once.
     */
    private fun setPageState(type: StayDialogStyleTye) {
        // 重置页面
        reset()
        when (type) {
            // 挽留优惠 和 推荐 类型
            StayDialogStyleTye.PREFERENTIAL_AND_RECOMMEND -> {
                binding.preferentialInfoRv.visibility = View.VISIBLE
                binding.timeIv.visibility = View.VISIBLE
                binding.productTitle.visibility = View.VISIBLE
                binding.changeTv.visibility = View.VISIBLE
                binding.changeIv.visibility = View.VISIBLE
                binding.productRv.visibility = View.VISIBLE
                binding.btnLl.visibility = View.VISIBLE
                binding.cancelTv.visibility = View.VISIBLE
                binding.stayTv.visibility = View.VISIBLE
                // Fills the discount list and its span count before the grid exists;
                // setRecommendData then takes the page at group.
                setPreferentialAndRecommendData()
                setRecommendData(group)
            }
            StayDialogStyleTye.RECOMMEND -> {
                // 仅推荐 类型
                binding.productRv.visibility = View.VISIBLE
                binding.btnLl.visibility = View.VISIBLE
                binding.cancelTv.visibility = View.VISIBLE
                binding.changeBottomTv.visibility = View.VISIBLE
                setRecommendData(group)
            }
            StayDialogStyleTye.ICON_LINK -> {
                binding.linkIv.visibility = View.VISIBLE
                binding.bottomCloseTv.visibility = View.VISIBLE
                setIconLinkData()
            }
            StayDialogStyleTye.CLOSE -> {
                dismiss()
            }
        }
    }

    private fun setPreferentialAndRecommendData() {
        val releaseStayVo = viewModel.requestPleaseStayInfo.value
        if (releaseStayVo != null) {
            val list = releaseStayVo.activityList
            if (list != null) {
                preferentialInfoSpanCount = list.size
                preferentialInfo.addAll(list)
            }
        }
    }

    // Shows the given group of recommended products, starting over at the first group once the list runs out
    private fun setRecommendData(index: Int) {
        // Cleared before any check, so missing or empty product data leaves the grid empty.
        productInfo.clear()
        val releaseStayVo = viewModel.requestPleaseStayInfo.value
        if (releaseStayVo != null) {
            val list = releaseStayVo.productDetailss
            if (list.isNullOrEmpty()) {
                return
            }

            // Lists of fewer than 3 products add nothing, so the grid stays empty.
            if (releaseStayVo.productDetailss!!.size >= 3) {
                val exposuredList = releaseStayVo.productDetailss!!
                // Takes the page at index only if it fits completely, else restarts at page 0 and
                // sets group to 1. With 7 products and 3 columns: index 0 gives items 0-2 and
                // group 1, index 1 gives 3-5 and group 2, and index 2 needs items up to 9, which
                // exceeds 7, so items 0-2 show again and group becomes 1. The seventh item is
                // never shown.
                if (((index * productSpanCount) + (productSpanCount)) <= exposuredList.size) {
                    productInfo.addAll(exposuredList.subList(index * productSpanCount, (index * productSpanCount) + (productSpanCount)))
                    group = index + 1
                } else {
                    productInfo.addAll(exposuredList.subList(0, productSpanCount))
                    group = 1
                }
            }
        }
    }

    override fun afterInitView() {
        // Back press and outside touches cannot dismiss the dialog; only its buttons close it.
        isCancelable = false
        viewModel.pageBehavior = true
        viewModel.addPleaseStay()

        // On tablets or split windows the content gets a fixed width of 360sp in pixels and is
        // centered, but only when its layout params are FrameLayout params.
        if (DisplayUtil.isPad() || DisplayUtil.isRealSpitWindow()) {
            binding.contentContainerAll.layoutParams.let { itt ->
                val params = itt as? FrameLayout.LayoutParams
                params?.let {
                    it.width = SizeUtils.sp2px(360f)
                    it.gravity = Gravity.CENTER
                }
            }

        }
        // A 12 dp corner radius in pixels from the system display density, for example 36 px at
        // density 3.
        val cornersRadius = 12 * Resources.getSystem().displayMetrics.density
        binding.linkIv.setRectRadius(cornersRadius)
        // Order matters: data and type first, then visibility and lists, then the grids that read
        // the span counts, then the listeners.
        initData()
        setPageState(type)
        initPreferentialInfoRv()
        initProductRv()
        initListener()
    }

    /**
     * Reports an ElementClick event with the page, the module label derived as in
     * initPreferentialInfoRv and the element name; ext_sku_id is added only when non-empty.
     */
    fun elementClick(
        element_name: String,
        ext_sku_id: String = ""
    ) {
        val releaseStayVo = viewModel.requestPleaseStayInfo.value
        val map = SensorsBean()
        map.setValue("page_id", viewModel.pleaseStay)
        map.setValue("page_name", releaseStayVo?.pleaseStayName?:"")
        val module = if (releaseStayVo?.frameType == 2) {
            "自定义图片"
        } else if (releaseStayVo?.activityList.isNullOrEmpty()) {
            "仅推荐"
        } else {
            "优惠及推荐"
        }
        map.setValue("module", module)
        map.setValue("element_name", element_name)
        if (viewModel.skuId.isNotEmpty()) {
            map.setValue("sku_id", viewModel.skuId)
            map.setValue("spu_id", releaseStayVo?.spuId?:"")
        }
        map.setValue("link", viewModel.putLink)
        if (ext_sku_id.isNotEmpty()) {
            map.setValue("ext_sku_id", ext_sku_id)
        }
        StatisticsUtil.sensorsStatistics("ElementClick", map)
    }

    override fun onClick(v: View?) {
        when(v) {
            binding.closeBtn -> {
                elementClick("点关闭")
                dismiss()
                topCloseListener?.invoke()
            }
            // Any of the three change controls loads the next page and pushes the refilled
            // productInfo list back to the adapter.
            binding.changeTv, binding.changeIv, binding.changeBottomTv -> {
                elementClick("换一换")
                setRecommendData(group)
                productAdapter.setNewData(productInfo)
            }
            binding.cancelTv -> {
                elementClick("放弃优惠")
                // Finishes the host activity; there is no separate dismiss call here.
                activity?.finish()
            }
            binding.stayTv -> {
                elementClick("留下享优惠")
                dismiss()
            }
            binding.bottomCloseTv -> {
                elementClick("忍痛离开")
                activity?.finish()
            }
            // Opens popUpLink through DeeplinkHelper only when the context is an Activity and the
            // link is non-empty; the dialog is dismissed either way.
            binding.linkIv -> {
                elementClick("点自定义图片")
                (context as? Activity)?.let { act ->
                    viewModel.requestPleaseStayInfo.value?.popUpLink?.let {
                        if (it.isNotEmpty()) {
                            DeeplinkHelper.navigation(act, it)
                        }
                    }

                }
                dismiss()
            }
        }
    }

    /**
     * Loads the top and bottom background images; a null URL leaves that image unchanged.
     */
    fun setBackground(bgTop: String?, bgBottom: String?) {
        bgTop?.let {
            ImageLoader.load(it).into(binding.bgTopIv)
        }
        bgBottom?.let {
            ImageLoader.load(it).into(binding.bgBottomIv)
        }
    }

    /**
     * The dialog reads all its data, including requestPleaseStayInfo and skuId, from the view
     * model returned by getActivityScopeViewModel.
     */
    override fun createViewModel(): PleaseStayViewModel {
        return getActivityScopeViewModel(PleaseStayViewModel::class.java)
    }
}
