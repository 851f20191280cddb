/*
 * Product selection dialog. It loads product detail for a SKU and shows SKU attributes, laser
 * personalisation, insurance services and add-on goods as rows of one adapter. It turns the order
 * buttons into ProductOrderDelegate calls. Data flows from
 * ProductDetailMainViewModel.productEntity into SelectProductViewModel.entity, whose observer
 * rebuilds the rows through transformData. User choices stay in SelectProductViewModel and are
 * read back by updateUserSelectOrderParams. When add-buy recommendations arrive, the selection
 * panel is replaced by an add-buy panel with its own adapter, animation and savings total.
 * onDismiss clears add-buy state and unregisters from RxBus.
 */
package com.heytap.store.product.productdetail.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.base.core.vm.PleaseStayViewModel
import com.heytap.store.platform.imagepicker.gallerypager.ImageGalleryActivity
import com.heytap.store.platform.imagepicker.gallerypager.startImageGalleryActivityUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.common.utils.DecimalFormatUtils
import com.heytap.store.product.common.utils.toast
import com.heytap.store.product.databinding.PfProductProductDetailDialogSelectProductBinding
import com.heytap.store.product.productdetail.adapter.CommonAdapter
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.adapter.holder.AddBuyMatchingTitleViewHolder
import com.heytap.store.product.productdetail.adapter.holder.AddBuyMatchingViewHolder
import com.heytap.store.product.productdetail.adapter.holder.DialogAddBuyViewHolder
import com.heytap.store.product.productdetail.adapter.holder.InsuranceSelectViewHolder
import com.heytap.store.product.productdetail.adapter.holder.LaserViewHolder
import com.heytap.store.product.productdetail.adapter.holder.SkuDiscountInformationViewHolder
import com.heytap.store.product.productdetail.adapter.holder.SkuSelectViewHolder
import com.heytap.store.product.productdetail.base.StoreBaseNearDialogFragment
import com.heytap.store.product.productdetail.data.OrderButtonDataBean
import com.heytap.store.product.productdetail.data.SelectProductDialogBean
import com.heytap.store.product.productdetail.data.ServicesSkuBean
import com.heytap.store.product.productdetail.delegate.IOrderParamsGetter
import com.heytap.store.product.productdetail.delegate.ProductOrderDelegate
import com.heytap.store.product.productdetail.delegate.interfaces.IProductRefresh
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.businessbase.util.addTouchArea
import com.heytap.store.product.productdetail.utils.getStock
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.setRectRadius
import com.heytap.store.product.productdetail.utils.showNearAlertDialog
import com.heytap.store.product.productdetail.utils.toPrice
import com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel
import com.heytap.store.product.productdetail.viewmodel.SelectProductViewModel
import com.heytap.store.product.productdetail.widget.newsku.SkuLayout
import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.sdk.R

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlin.math.min

/**
 * Tag text for this dialog; the same text is passed to the delegate as reservePlace.
 */
const val SELECT_DIALOG_TAG: String = "品相弹窗"

class SelectProductDialogFragment :
    StoreBaseNearDialogFragment<SelectProductViewModel, PfProductProductDetailDialogSelectProductBinding>(),
    IOrderParamsGetter, IProductRefresh {
    /**
     * Set by show(manager, tag, typ). A value of 1 hides the laser row. A value of 3 makes that
     * row checkable and runs the laser stock check whenever data arrives.
     */
    private var weakTyp = 0
    /**
     * Holds the selection rows. addBuyAdapter holds only the add-buy panel's
     * DialogAddBuyViewHolder rows, which displayMaxSavedMoney reads.
     */
    val adapter = CommonAdapter()
    private val addBuyAdapter = CommonAdapter()
    private var subscription: Disposable? = null
    private var observable: Observable<RxBus.Event>? = null
    private val productDetailMainViewModel: ProductDetailMainViewModel by lazy {
        getActivityScopeViewModel(
            ProductDetailMainViewModel::class.java
        )
    }

    private val pleaseStayViewModel: PleaseStayViewModel by lazy {
        getActivityScopeViewModel(
            PleaseStayViewModel::class.java
        )
    }
    private var buttonData: OrderButtonDataBean? = null
    /**
     * Created on first use and connected back to this fragment. It reads order params through
     * IOrderParamsGetter and asks for refreshes through IProductRefresh. It can dismiss the
     * dialog, opens the add-buy panel by requesting recommendations, and sets
     * pleaseStayViewModel.pageBehavior when jumping to the order page.
     */
    internal val orderDelegate: ProductOrderDelegate by lazy {
        ProductOrderDelegate(requireActivity()).apply {
            skuExceptedDelivery = productDetailMainViewModel.skuExceptedDelivery
            paramsGetter = this@SelectProductDialogFragment
            productRefreshListener = this@SelectProductDialogFragment
            reservePlace = "品相弹窗"
            selectDialogDismissAction = {
                this@SelectProductDialogFragment.dismiss()
            }
            addBuyDialogShowAction = {
                viewModel.getAddBuyDialogRecommend(it)
            }
            jumpToOrderPageAction = {
                pleaseStayViewModel.pageBehavior = true
            }
        }
    }
    /**
     * Shared handler for both order buttons: action 0 is the main button, anything else is the sub
     * button. Nothing is submitted while any SKU attribute is unselected; a toast names the
     * missing ones instead. With laser personalisation active and more than one unit, the main
     * button first asks for confirmation quoting the quantity.
     */
    private val orderButtonAction = { action: Int ->
        val unSelectAttribute = unSelectAttributes
        if (unSelectAttribute.isEmpty()) {
            if (action == 0) {
                if (isShowLaserDialog()) {
                    showNearAlertDialog(requireActivity()) {
                        title = ""
                        msg = "\n确定为 ${viewModel.number.value} 台手机添加相同的个性化定制内容吗？"
                        confirmText = "确定"
                        confirmListener = {
                            orderDelegate.dialogMainButtonClick()
                        }
                    }
                } else {
                    orderDelegate.dialogMainButtonClick()
                }
            } else {
                orderDelegate.dialogSubButtonClick()
            }
        } else {
            toast("请选择 $unSelectAttribute")
        }
        Unit
    }

    /**
     * True only while the add-buy panel is showing, and onDismiss then reports a mask-tap event.
     * The panel's own buttons clear it before dismissing, so their exit is not also counted as a
     * mask tap.
     */
    internal var needStatistics = false

    /**
     * Run once in onDismiss; does nothing unless the host replaces it.
     */
    var releaseAction: () -> Unit = {}
    /**
     * The order button's own params, cached on the first visible-count change and restored
     * whenever the count is not 1.
     */
    var layoutParams: LinearLayout.LayoutParams? = null
    /**
     * Runs when the user picks a new SKU. updateOrderButtonEnable must come before skuId is set,
     * since it compares against the old value. When initBundle has run, setting skuId triggers
     * requestDetailData through its observer. Services, quantity and the attribute map are reset
     * because they belong to the previous SKU.
     */
    private var onSkuSelectChangeListener: (String) -> Unit = {
        updateOrderButtonEnable(it)
        viewModel.skuId.value = it
        viewModel.insuranceBean.value = mutableListOf<ServicesSkuBean>()
        viewModel.insurance.value = mutableListOf<String>()
        // 重置购买数量为1
        viewModel.number.value = 1
        viewModel.map = null
    }

    /**
     * Fallback for unSelectAttributes when no SkuLayout is in the view tree; updated through
     * SkuSelectViewHolder's listener.
     */
    private var unSelectAttributesTips: String = ""

    /**
     * Totals the add-buy items already added to the cart. Example: added items with raiseMoney 80
     * and 40, goodsPrice 100 and 50, and saveMoney 20 and 10. The raiseMoney total is 120, which
     * is below 150, so the text shows 120 followed by 150 struck through, and the tag shows a
     * saving of 30. Otherwise the one-argument overload shows only the saving.
     */
    private fun displayMaxSavedMoney() {
        var dOriginalPrice = 0.0
        var dPackagePrice = 0.0
        var dSavePrice = 0.0
        for (holder in addBuyAdapter.data) {
            if (holder is DialogAddBuyViewHolder) {
                for (sku in holder.entity.addPriceGoods) {
                    if (sku.hasAdd2Cart) {
                        dPackagePrice += sku.goodsPrice
                        dSavePrice += sku.saveMoney
                        dOriginalPrice += sku.raiseMoney
                    }
                }
            }
        }
        if (dOriginalPrice < dPackagePrice) {
            val builder = SpannableStringBuilder().apply {
                append("合计 ${dOriginalPrice.toPrice()} ")
                val span = StrikethroughSpan()
                // The strikethrough covers only the appended package price, from its start index
                // to the builder's end.
                val start = length
                append(dPackagePrice.toPrice())
                setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            binding.tvDes.text = SpannedString(builder)
            binding.tvTags.text = "省 ${dSavePrice.toPrice()}"
            binding.tvTags.visibility = View.VISIBLE
        } else {
            displayMaxSavedMoney(dSavePrice)
        }
    }

    /**
     * Shows the top-saving line and hides the tag. At zero or below nothing changes, so earlier
     * text stays in place.
     */
    private fun displayMaxSavedMoney(dSavePrice: Double) {
        if (dSavePrice > 0) {
            binding.tvDes.text = "搭配购买最高省 ${dSavePrice.toPrice()}"
            binding.tvTags.visibility = View.GONE
        }
    }


    /**
     * Recomputes the checked add-on SKU ids from the rows on every checkbox change; rows with a
     * null goodsSkuId are skipped.
     */
    private fun getAddBuyGoodIds() {
        val mutableList = mutableListOf<Long>()
        adapter.data.forEach { holder ->
            if (holder is AddBuyMatchingViewHolder) {
                if (holder.isCheck.value == true) {
                    holder.bean.goodsSkuId?.let { mutableList.add(it) }
                }
            }
        }
        viewModel.selectProductIds.value = mutableList
    }

    /**
     * Order payload for add-on goods. If matching rows exist, it returns a JSON array with an
     * id-and-price object per checked row, or an empty array when none is checked. Without such
     * rows it falls back to viewModel.addBuyGoods.
     */
    private fun getAddBuyGoods(): String {
        return if (adapter.data.any { it is AddBuyMatchingViewHolder }) {
            JsonArray().apply {
                adapter.data.forEach { data ->
                    if (data is AddBuyMatchingViewHolder) {
                        if (data.isCheck.value == true) {
                            val addBuyJson = JsonObject()
                            addBuyJson.addProperty("id", data.bean.goodsSkuId)
                            addBuyJson.addProperty("price", data.bean.price)
                            add(addBuyJson)
                        }
                    }
                }
            }.toString()
        } else {
            viewModel.addBuyGoods.value ?: ""
        }
    }

    /**
     * Read on each order click; SkuLayout's own answer wins over the cached tips.
     */
    private val unSelectAttributes: String
        get() {
            val skuLayout: SkuLayout? = binding.root.findViewById(R.id.new_sku_layout)
            return skuLayout?.getUnSelectAttributes() ?: unSelectAttributesTips
        }

    /**
     * Runs only when the dialog was given arguments. It clears productEntity so the entity
     * observer skips stale data until the new request answers, and copies the entry parameters
     * into the main view model. It resets quantity, services and add-on selection, then observes
     * skuId. Each SKU value, including the current one delivered on observe, requests fresh detail
     * data.
     */
    private fun initBundle(bundle: Bundle) {
        val skuId = bundle.getString("skuId", "")
        val streamCode = bundle.getString("streamCode", "")
        val secKillRoundId = bundle.getString("secKillRoundId", "")
        val cfId = bundle.getString("cfId", "")
        val jfId = bundle.getString("jfId", "")
        val referId = bundle.getString("referId", "")
        val ut = bundle.getString("ut", "")
        viewModel.skuId.value = skuId
        productDetailMainViewModel.productEntity.value = null
        productDetailMainViewModel.streamCode = streamCode
        productDetailMainViewModel.secKillRoundId = secKillRoundId
        productDetailMainViewModel.crowdFundingId = cfId
        productDetailMainViewModel.skuId = skuId
        productDetailMainViewModel.ut = ut
        productDetailMainViewModel.integralId = jfId
        productDetailMainViewModel.referId = referId


        viewModel.insuranceBean.value = mutableListOf<ServicesSkuBean>()
        viewModel.number.value = 1
        viewModel.selectProductIds.value = mutableListOf<Long>()
        viewModel.skuId.observe(viewLifecycleOwner) {
            productDetailMainViewModel.requestDetailData(it)
        }
    }

    /**
     * Registers every LiveData observer against viewLifecycleOwner plus the RxBus listener; called
     * once from afterInitView.
     */
    private fun initDataObserve() {
        // Null entries are skipped, which is how the reset in initBundle hides stale data. Button
        // data is bound to orderDelegate and to the button view, the no-stock note is hidden, and
        // with weakTyp 3 the laser stock check reruns.
        productDetailMainViewModel.productEntity.observe(viewLifecycleOwner) { entity ->
            if (entity == null) {
                return@observe
            }
            val productDetailData = entity.productDetailData
            viewModel.entity.value = productDetailData?.selectProductDialogBean
            viewModel.priceBarEntity.value = productDetailData?.priceBarEntity
            productDetailData?.let { data ->
                val buttonData = data.selectProductDialogBean.dialogOrderButton
                buttonData?.let {
                    orderDelegate.bindData(it, data.orderParamsData)
                    binding.pfProductDialogOrderButton.setData(weakTyp, it)
                    binding.tvNoStock.visibility = View.GONE
                    if (weakTyp == 3) {
                        val laserPersonal = entity.productDetailData?.selectProductDialogBean?.laserPersonal
                        laserPersonal?.let {
                            selectLaserPersonal()
                        }
                    }
                }
            }
        }
        // Any error value switches the dialog to the failed state; onLoadRetry then requests the
        // detail data again.
        productDetailMainViewModel.errorData.observe(viewLifecycleOwner) {
            showLoadFailed()
        }

        // A null entity closes the dialog instead of showing an empty state.
        viewModel.entity.observe(viewLifecycleOwner) {
            if (it == null) {
                dismiss()
                return@observe
            }
            onBindView(it)
            transformData(it)
            showLoadSuccess()
        }

        // Quantity changes recheck laser stock, but only when a checkable LaserViewHolder is
        // present.
        viewModel.number.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            val holder =
                adapter.data.firstOrNull { data -> data is LaserViewHolder } ?: return@observe
            if ((holder as LaserViewHolder).isCheckable) {
                selectLaserPersonal()
            }
        }

        // clickHolder is handed to every DialogAddBuyViewHolder, so a tap on any add-buy row ends
        // up here.
        viewModel.clickHolder.observe(viewLifecycleOwner) { holder ->
            if (holder == null) {
                return@observe
            }
            viewModel.upDateCartAddBuy()
        }
        // After a successful add, the tapped row's current SKU is reported, flagged hasAdd2Cart
        // and reassigned so its observers are notified. Then the savings are recomputed.
        viewModel.addBuySuccess.observe(viewLifecycleOwner) { aBoolean ->
            if (aBoolean != true) {
                return@observe
            }
            val addBuyViewHolder = viewModel.clickHolder.value ?: return@observe
            val match = addBuyViewHolder.currentSku.value ?: return@observe
            //上报数据
            val sensorsBean = SensorsBean()
            sensorsBean.setValue("page_id", "300")
            sensorsBean.setValue("page_name", "商品详情页")
            sensorsBean.setValue("module_id", "10")
            sensorsBean.setValue("module", "加购浮层弹窗")
            sensorsBean.setValue("position_id", "03")
            sensorsBean.setValue("element_id", "3001003")
            sensorsBean.setValue("element_name", "加购浮层添加商品")
            sensorsBean.setValue("sku_id", "${match.goodsSkuId}")
            sensorsBean.setValue("sku_name", match.goodsName)
            sensorsBean.setValue("goods_num", "1")
            StatisticsUtil.sensorsStatistics("ElementClick", sensorsBean)
            addBuyViewHolder.currentSku.value = match.apply {
                hasAdd2Cart = true
            }
            displayMaxSavedMoney()
        }
        viewModel.priceBarEntity.observe(viewLifecycleOwner) {
            it?.let { priceBarEntity ->
                binding.productJiFenValueView.priceBarEntity = priceBarEntity
            }
        }
        // A non-null list means the cart add has finished. An empty list closes the dialog with a
        // success toast; otherwise the selection panel is replaced by the add-buy panel.
        viewModel.listAddBuyRecommend.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            if (it.isEmpty()) {
                dismiss()
                toast("加入购物车成功")
                return@observe
            }
            binding.addBuyContinueShopping.noFastClickListener {
                needStatistics = false
                this@SelectProductDialogFragment.dismiss()

                val sensorsBean = SensorsBean()
                sensorsBean.setValue("page_id", "300")
                sensorsBean.setValue("page_name", "商品详情页")
                sensorsBean.setValue("module_id", "10")
                sensorsBean.setValue("module", "加购浮层弹窗")
                sensorsBean.setValue("position_id", "01")
                sensorsBean.setValue("element_id", "3001001")
                sensorsBean.setValue("element_name", "加购浮层继续逛")
                StatisticsUtil.sensorsStatistics("ElementClick", sensorsBean)
            }
            binding.tvGoCart.noFastClickListener {
                needStatistics = false
                navigation(AppConfig.getInstance()?.cartUrl ?: "", requireActivity())
                this@SelectProductDialogFragment.dismiss()

                val sensorsBean = SensorsBean()
                sensorsBean.setValue("page_id", "300")
                sensorsBean.setValue("page_name", "商品详情页")
                sensorsBean.setValue("module_id", "10")
                sensorsBean.setValue("module", "加购浮层弹窗")
                sensorsBean.setValue("position_id", "02")
                sensorsBean.setValue("element_id", "3001002")
                sensorsBean.setValue("element_name", "加购浮层去购物车结算")
                StatisticsUtil.sensorsStatistics("ElementClick", sensorsBean)
            }
            binding.containerSelectProduct.visibility = View.GONE
            binding.containerAddBuy.visibility = View.VISIBLE
            needStatistics = true
            startAnim()
            binding.addBuyRcv.layoutManager = LinearLayoutManager(binding.addBuyRcv.context)
            binding.addBuyRcv.adapter = addBuyAdapter
            var showSavePrice = 0.0
            val result = it.map { suit ->
                suit.addPriceGoods = suit.addPriceGoods.sortedByDescending { it.sort }
                suit.addPriceGoods.forEach { sku ->
                    showSavePrice += (sku.saveMoney)
                }
                DialogAddBuyViewHolder(suit).apply {
                    clickHolder = viewModel.clickHolder
                }
            }
            displayMaxSavedMoney(showSavePrice)
            addBuyAdapter.setNewData(result)
        }

        // Reports gallery image selection events; unregistered in onDismiss.
        observable = RxBus.get().register(RxBus.Event::class.java)
        val subscriber: Observer<RxBus.Event> = object : Observer<RxBus.Event> {
            override fun onSubscribe(disposable: Disposable) {
                subscription = disposable
            }

            override fun onNext(event: RxBus.Event) {
                when (event.tag) {
                    "image_gallery_select" -> {
                        val sensorsBean = SensorsBean()
                        sensorsBean.setValue("page_id", "300")
                        sensorsBean.setValue("page_name", "商品详情页")
                        sensorsBean.setValue("module_id", "02")
                        sensorsBean.setValue("module", "品相图")
                        sensorsBean.setValue("position_id", "02")
                        sensorsBean.setValue("element_id", "3000202")
                        sensorsBean.setValue("element_name", "品相图")
                        StatisticsUtil.sensorsStatistics("PopView", sensorsBean)
                    }
                }
            }

            override fun onError(e: Throwable) {}

            override fun onComplete() {
            }
        }
        observable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(subscriber)
    }

    private fun onBindView(dataBean: SelectProductDialogBean) {
        // The enlarge icon shows only when largePic is non-null; tapping the card opens the
        // gallery with that list and reports the click.
        binding.ivLarge.visibility = if (dataBean.largePic == null) View.GONE else View.VISIBLE
        binding.cardView.noFastClickListener {
            val list = dataBean.largePic
            if (list != null) {
                startImageGalleryActivityUtils(requireActivity(), ImageGalleryActivity::class.java, list)
                ProductDetailDataReport.elementClick(
                    "300",
                    "商品详情页",
                    "33",
                    "",
                    "03",
                    "3003303",
                    "品相图右上角"
                )
            }
        }
    }

    /**
     * Rebuilds all selection rows in a fixed order: discount tips, SKU selector, laser
     * personalisation, insurance, then the add-on title and items. Each row is added only when its
     * data is non-null.
     */
    private fun transformData(dataBean: SelectProductDialogBean) {
        val result = mutableListOf<ViewHolderProxy>()
        dataBean.dialogPromotionTips?.let {
            result.add(SkuDiscountInformationViewHolder(it))
        }
        dataBean.skuSelectBean?.let {
            result.add(SkuSelectViewHolder().apply {
                suitsId = productDetailMainViewModel.selectedSuits.value?.suitsId
                currentSuitsChangeListener = { currentSuits, isReRequest ->
                    productDetailMainViewModel.selectedSuits.value = currentSuits
                    if (isReRequest) {
                        productDetailMainViewModel.getSuitsCal()
                    }
                }
                // The holder shares number, supportType and map with the view model, so its
                // choices are what updateUserSelectOrderParams reads later.
                supportType = viewModel.supportType
                number = viewModel.number
                map = viewModel.map
                skuSelectBean = it
                onSkuSelectChangeListener = this@SelectProductDialogFragment.onSkuSelectChangeListener
                onSkuSelectMapListener = { mutableMap ->
                    viewModel.map = mutableMap
                    this.map = mutableMap
                }
                selectProductDialogBean = dataBean
                unSelectAttributesChangeListener = { unSelectAttributesString ->
                    unSelectAttributesTips = unSelectAttributesString
                }
            })
        }

        dataBean.laserPersonal?.let {
            // The laser row appears only without arguments and when weakTyp is not 1. With weakTyp
            // 3 it is checkable and the stock check runs at once.
            if (weakTyp != 1 && arguments == null) {
                result.add(LaserViewHolder().apply {
                    isCheckable = weakTyp == 3
                    // Checking reruns the stock check. Unchecking hides the no-stock note and
                    // resets the order button. Both cases are reported.
                    laserOnChangeListener = { isChecked ->
                        if (isChecked) {
                            selectLaserPersonal()
                        } else {
                            binding.tvNoStock.visibility = View.GONE
                            binding.pfProductDialogOrderButton.reset()
                        }
                        ProductDetailDataReport.productPageClick("免费定制", null, if (isChecked) "选中" else "取消")
                    }
                    if (weakTyp == 3) {
                        selectLaserPersonal()
                    }
                })
            }
        }

        // An empty service list adds no row. Selections are stored both as beans and as display
        // strings of the name plus the formatted promoted fee.
        dataBean.insuranceServiceList?.let {
            it.takeIf { list ->
                list.isNotEmpty()
            }?.let { services ->
                result.add(InsuranceSelectViewHolder().apply {
                    serviceRuleLink = dataBean.serviceRuleLink
                    selectService = viewModel.insuranceBean.value ?: mutableListOf()
                    list = services
                    onSelectChangeListener = {
                        viewModel.insuranceBean.value = it
                        val selectInsurance = mutableListOf<String>()
                        it.forEach { item ->
                            selectInsurance.add(item.name + DecimalFormatUtils.priceFormat(item.promotedFee, true))
                        }
                        viewModel.insurance.value = selectInsurance
                    }
                })
            }
        }

        dataBean.additionGoodsInfo?.let {
            result.add(AddBuyMatchingTitleViewHolder(it))
            it.forEach { bean ->
                val addBuyMatchingViewHolder = AddBuyMatchingViewHolder(bean).apply {
                    // Check state is restored from selectProductIds, so a rebuild keeps earlier
                    // choices.
                    isCheck.value = viewModel.selectProductIds.value?.contains(bean.goodsSkuId) ?: false
                    checkAction = {
                        getAddBuyGoodIds()
                    }
                }
                result.add(addBuyMatchingViewHolder)
            }
        }

        adapter.setNewData(result)
    }

    /**
     * Disables the order button while a different SKU is being loaded. The productEntity observer
     * calls setData again when the new data arrives.
     */
    private fun updateOrderButtonEnable(newSkuId: String) {
        if (newSkuId != viewModel.skuId.value) {
            binding.pfProductDialogOrderButton.disableButton()
        }
    }

    private fun isShowLaserDialog(): Boolean {
        // Confirmation is needed only above one unit, for example quantity 2 with laser active.
        return (viewModel.number.value ?: 0) > 1 && isLaser()
    }

    /**
     * Laser counts as active only when all of these hold: the product is not out of stock (a null
     * stock result does not block it), a checkable LaserViewHolder exists, the no-stock note is
     * hidden, and the laser event has a type.
     */
    private fun isLaser(): Boolean {
        if (productDetailMainViewModel.productEntity.value?.productDetailData?.goodsDetailForm?.getStock() == false) {
            return false
        }
        val holder = adapter.data.find { data -> data is LaserViewHolder } ?: return false
        return (holder as LaserViewHolder).isCheckable
                && binding.tvNoStock.visibility == View.GONE
                && viewModel.entity.value?.laserPersonal?.eventType != null
    }

    /**
     * Updates the no-stock note and order button for the laser option. A missing eventType or an
     * out-of-stock product resets the button. Otherwise quantity is compared with laser stock:
     * stock 3 and quantity 5 shows the note and resets the button, while quantity 2 hides it and
     * switches to the laser button. Missing stock counts as 0 and a missing quantity as 1.
     */
    private fun selectLaserPersonal() {
        val laserPersonal = viewModel.entity.value?.laserPersonal
        if (laserPersonal?.eventType == null) {
            binding.tvNoStock.visibility = View.GONE
            binding.pfProductDialogOrderButton.reset()
            return
        }
        if (productDetailMainViewModel.productEntity.value?.productDetailData?.goodsDetailForm?.getStock() == false) {
            binding.tvNoStock.visibility = View.GONE
            binding.pfProductDialogOrderButton.reset()
            return
        }
        val stock = laserPersonal?.stock ?: 0L
        val cartNum = viewModel.number.value?.toLong() ?: 1L
        if (cartNum > stock) {
            binding.tvNoStock.visibility = View.VISIBLE
            binding.pfProductDialogOrderButton.reset()
        } else {
            binding.tvNoStock.visibility = View.GONE
            binding.pfProductDialogOrderButton.updateLdButton()
        }
    }

    private fun startAnim() {
        // Posted so the title ghost is laid out and its top is known. The title grows from 8 to 16
        // over 500 ms, then slides up by its top offset over 400 ms. Then the list, description
        // and tags fade in together over 600 ms.
        binding.addCartSuccessTitleGhost.post {
            val animTitleSize = ObjectAnimator.ofFloat(
                binding.addCartSuccessTitleGhost,
                "textSize",
                8f,
                16f
            ).setDuration(500)

            val translationY = -binding.addCartSuccessTitleGhost.top.toFloat()
            System.out.println("--------------------->$translationY")

            val animTranslationY = ObjectAnimator.ofFloat(
                binding.addCartSuccessTitleGhost,
                "translationY",
                0f,
                translationY
            ).setDuration(400)
            val animRcv = ObjectAnimator.ofFloat(binding.addBuyRcv, "alpha", 0f, 1f).setDuration(600)
            val animDes = ObjectAnimator.ofFloat(binding.tvDes, "alpha", 0f, 1f).setDuration(600)
            val animTags = ObjectAnimator.ofFloat(binding.tvTags, "alpha", 0f, 1f).setDuration(600)
            val animFadeInSet = AnimatorSet().apply {
                playTogether(animRcv, animDes, animTags)
            }
            val animSet = AnimatorSet().apply {
                playSequentially(animTitleSize, animTranslationY, animFadeInSet)
            }
            animSet.start()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_dialog_select_product
    }

    override fun createViewModel(): SelectProductViewModel =
        getActivityScopeViewModel(SelectProductViewModel::class.java)

    override fun getWrappedView(): View {
        return binding.containerSelectProduct
    }

    /**
     * Panel height is 700dp on screens taller than 740dp, otherwise screen height minus 40dp, and
     * never above getPanelMaxHeight. A 700dp-tall screen gives 660dp.
     */
    override fun getHeight(): Int {
        return min(
            getPanelMaxHeight(context),
            if (DisplayUtil.getScreenHeight(context) > SizeUtils.dp2px(740)) {
                SizeUtils.dp2px(700)
            } else {
                DisplayUtil.getScreenHeight(context) - SizeUtils.dp2px(40)
            }
        )
    }

    /**
     * Used when exactly one order button is visible: centred, 220dp wide (280dp on pads), 44dp
     * high, with fixed margins.
     */
    fun getOneOrderButtonLayoutParam(): LinearLayout.LayoutParams {
        var buttonWidth = if (DisplayUtil.isPad()) 280 else 220
        val buttonHeight = 44
        val buttonLayoutParam = LinearLayout.LayoutParams(SizeUtils.dp2px(buttonWidth), SizeUtils.dp2px(buttonHeight))
        buttonLayoutParam.topMargin = SizeUtils.dp2px(16)
        buttonLayoutParam.bottomMargin = SizeUtils.dp2px(20)
        buttonLayoutParam.leftMargin = SizeUtils.dp2px(24f)
        buttonLayoutParam.rightMargin = SizeUtils.dp2px(24f)
        buttonLayoutParam.gravity = Gravity.CENTER_HORIZONTAL
        return buttonLayoutParam
    }


    /**
     * Requests detail data again; results come back through the productEntity and errorData
     * observers.
     */
    override fun onLoadRetry() {
        productDetailMainViewModel.requestDetailData()
    }

    /**
     * Shows loading until the entity observer calls showLoadSuccess. initBundle runs before
     * initDataObserve, so productEntity is cleared before that observer is attached.
     */
    override fun afterInitView() {
        showLoadingView()
        binding.containerSelectProduct.layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getHeight())
        arguments?.let {
            initBundle(it)
        }
        // The first call caches the button's own layout params, so they can be restored when the
        // visible count is no longer 1.
        binding.pfProductDialogOrderButton.buttonVisibleNumberChangeListener = {
            if (layoutParams == null) {
                layoutParams = binding.pfProductDialogOrderButton.layoutParams as? LinearLayout.LayoutParams
            }
            if (it == 1) {
                binding.pfProductDialogOrderButton.layoutParams = getOneOrderButtonLayoutParam()
            } else {
                binding.pfProductDialogOrderButton.layoutParams = layoutParams
            }
        }
        initDataObserve()
        binding.ivClose.addTouchArea(SizeUtils.dp2px(11))
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvGoCart.setRectRadius(23 * Resources.getSystem().displayMetrics.density)
        binding.pfProductDialogOrderButton.action = orderButtonAction
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        if (DisplayUtil.isPad()) {
            binding.addBuyContinueShopping.maxWidth = SizeUtils.dp2px(280f)
            binding.tvGoCart.maxWidth = SizeUtils.dp2px(280f)
        } else {
            binding.addBuyContinueShopping.maxWidth = SizeUtils.dp2px(220f)
            binding.tvGoCart.maxWidth = SizeUtils.dp2px(220f)
        }
    }

    /**
     * Clears add-buy state and the SKU map for the next showing. Reports a mask tap only while the
     * add-buy panel was open, then runs releaseAction and unregisters from RxBus before the base
     * dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.clearAddBuy()
        if (needStatistics) {
            val sensorsBean = SensorsBean()
            sensorsBean.setValue("page_id", "300")
            sensorsBean.setValue("page_name", "商品详情页")
            sensorsBean.setValue("module_id", "10")
            sensorsBean.setValue("module", "加购浮层弹窗")
            sensorsBean.setValue("position_id", "10")
            sensorsBean.setValue("element_id", "3001010")
            sensorsBean.setValue("element_name", "加购浮层蒙层点击")
            StatisticsUtil.sensorsStatistics("ElementClick", sensorsBean)
        }
        releaseAction()
        observable?.let {
            RxBus.get().unregister(RxBus.Event::class.java, it)
        }
        viewModel.map = null
        super.onDismiss(dialog)
    }

    /**
     * Reapplies ut to the statistics params each time the dialog resumes.
     */
    override fun onResume() {
        super.onResume()
        StatisticsUtil.updateInternalUtmParam(productDetailMainViewModel.ut)
    }

    /**
     * Shows the dialog and stores typ as weakTyp, which the productEntity observer and
     * transformData read.
     */
    fun show(manager: FragmentManager, tag: String?, typ: Int) {
        super.show(manager, tag)
        weakTyp = typ
    }

    /**
     * Called by orderDelegate when an order is submitted. It fills quantity (default 1), services,
     * suits, add-on goods and support type from the current selections. activityId is taken from
     * the laser activity only when isLaser holds; otherwise it is cleared to an empty string.
     */
    override fun updateUserSelectOrderParams(orderParamsData: OrderParamsData) {
        orderParamsData.quantity = viewModel.number.value?.toString() ?: "1"
        orderParamsData.services = viewModel.getOrderInsurance()
        orderParamsData.suits = productDetailMainViewModel.getOrderSuits()
        orderParamsData.addBuyPackages = getAddBuyGoods()
        orderParamsData.crowdFundingType = viewModel.supportType.value
        if (isLaser()) {
            ProductDetailDataReport.productPageClick("免费个性化定制")
            productDetailMainViewModel.productEntity.value
                ?.productDetailData
                ?.goodsDetailForm
                ?.laserPersonal
                ?.activityId
                ?.let {
                    orderParamsData.activityId = it.toLong().toString()
                }
        } else {
            orderParamsData.activityId = ""
        }
    }

    /**
     * IProductRefresh callbacks used by orderDelegate: reload the detail data, or reload the cart
     * count.
     */
    override fun refreshProductDetailData() {
        productDetailMainViewModel.requestDetailData()
    }

    override fun refreshCartCount() {
        productDetailMainViewModel.getShopCartCount()
    }
}
