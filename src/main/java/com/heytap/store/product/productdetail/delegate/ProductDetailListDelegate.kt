/*
 * Turns a product's detail data into the ordered rows of the product page list and keeps those
 * rows fed. bindData replaces the adapter's rows with buildList's output, pushes to the new rows
 * whatever the view model already holds, then starts the section requests. The observers
 * registered in init forward each later result to the adapter. The quantity, services and
 * promotion are stored here and sent to the adapter whenever they are set, and buildList reads
 * them again when it makes the selection row.
 */
package com.heytap.store.product.productdetail.delegate

import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.location.base.ILocation
import com.heytap.store.platform.location.base.entity.LocationInfo
import com.heytap.store.platform.location.base.listener.LocationListener
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.adapter.holder.AddBuyViewHolder
import com.heytap.store.product.productdetail.adapter.holder.BottomMarginViewHolder
import com.heytap.store.product.productdetail.adapter.holder.BottomRecommendTitleViewHolder
import com.heytap.store.product.productdetail.adapter.holder.BottomRecommendViewHolder
import com.heytap.store.product.productdetail.adapter.holder.ChangeNewViewHolder
import com.heytap.store.product.productdetail.adapter.holder.EvaluationViewHolder
import com.heytap.store.product.productdetail.adapter.holder.ExtendInfoViewHolder
import com.heytap.store.product.productdetail.adapter.holder.PriceBarViewHolder
import com.heytap.store.product.productdetail.adapter.holder.ProductAdvertiseViewHolder
import com.heytap.store.product.productdetail.adapter.holder.ProductDetailsDataTitleViewHolder
import com.heytap.store.product.productdetail.adapter.holder.ProductDetailsPackListViewHolder
import com.heytap.store.product.productdetail.adapter.holder.ProductDetailsSpecificationViewHolder
import com.heytap.store.product.productdetail.adapter.holder.ProductDetailsViewHolder
import com.heytap.store.product.productdetail.adapter.holder.ProductIntroduceViewHolder
import com.heytap.store.product.productdetail.adapter.holder.ProductServiceViewHolder
import com.heytap.store.product.productdetail.adapter.holder.ProductVipViewHolder
import com.heytap.store.product.productdetail.adapter.holder.RankingViewHolder
import com.heytap.store.product.productdetail.adapter.holder.RecommendForYouViewHolder
import com.heytap.store.product.productdetail.adapter.holder.SellingPointViewHolder
import com.heytap.store.product.productdetail.data.GoodsParamBean
import com.heytap.store.product.productdetail.data.ProductDetailDataBean
import com.heytap.store.product.productdetail.data.bean.AddBuyBean
import com.heytap.store.product.productdetail.data.bean.ProductDetailsBean
import com.heytap.store.product.productdetail.data.bean.ProductServiceBean
import com.heytap.store.product.common.utils.isLoginAsync

/**
 * The product detail list: builds the page's sections from the detail data (price, introduction,
 * selection and services, trade-in, add-on goods, comments, recommendations, details, parameters,
 * purchase notes and the bottom recommendations), starts the requests for what loads later, and
 * passes what the page model loads later (ranking, ads, recommendations, shop, trade-in,
 * delivery, new-user offer, comparison, evaluation) to the list's holders. It keeps the choices
 * made in the select dialog (quantity, services, promotion) in step with them.
 */
class ProductDetailListDelegate : ProductDetailBaseDelegate() {

    /**
     * Setting the quantity forwards it to the adapter at once. bindData re-applies it because a
     * rebuilt list starts from new rows.
     */
    var selectedNumber: Int = 1
        set(value) {
            field = value
            adapter.setSelectedNumber(value)
        }

    /**
     * Service names for the selection row. The setter forwards them, and serviceViewHolder copies
     * the current list into each new row.
     */
    var selectedService: List<String> = emptyList()
        set(value) {
            field = value
            adapter.setSelectedService(value)
        }

    /**
     * An empty value means no promotion has been chosen yet. In that case the selection row falls
     * back to the view model's suit name or 单品.
     */
    var selectedPromo: String = ""
        set(value) {
            field = value
            adapter.setSelectedPromo(value)
        }

    override fun init() {
        val owner = fm
        // Each observer forwards later values of one view model LiveData to the matching adapter
        // setter, tied to fm's lifecycle. init registers them once, so bindData can run many times
        // without adding observers.
        viewModel.rankingBean.observe(owner) { adapter.setRankingBean(it) }
        viewModel.products.observe(owner) { adapter.setAdvertise(it) }
        viewModel.recommendBean.observe(owner) { adapter.setRecommendBean(it) }
        viewModel.jsdShopBean.observe(owner) { adapter.setJsdShopBean(it) }
        viewModel.changeNewBean.observe(owner) { adapter.setChangeNewBean(it) }
        viewModel.skuExceptedDelivery.observe(owner) { adapter.setSkuExceptedDelivery(it) }
        viewModel.productNewPeopleBean.observe(owner) { adapter.setProductNewPeopleBean(it) }
        viewModel.paramsComparison.observe(owner) { adapter.setParamsComparison(it) }
        viewModel.evaluationBean.observe(owner) { adapter.setEvaluationBean(it) }
    }

    override fun bindData(data: ProductDetailDataBean) {
        // Replaces all rows. Holders from an earlier call are dropped, so state such as the
        // quantity must be pushed again below.
        adapter.setNewData(buildList(data))
        adapter.getVideoViewHolder()
        adapter.setSelectedNumber(selectedNumber)
        // What is already loaded goes to the new holders at once; the requests refresh it.
        viewModel.rankingBean.value?.let { adapter.setRankingBean(it) }
        viewModel.products.value?.let { adapter.setAdvertise(it) }
        viewModel.recommendBean.value?.let { adapter.setRecommendBean(it) }
        viewModel.jsdShopBean.value?.let { adapter.setJsdShopBean(it) }
        viewModel.changeNewBean.value?.let { adapter.setChangeNewBean(it) }
        viewModel.skuExceptedDelivery.value?.let { adapter.setSkuExceptedDelivery(it) }
        viewModel.productNewPeopleBean.value?.let { adapter.setProductNewPeopleBean(it) }
        viewModel.paramsComparison.value?.let { adapter.setParamsComparison(it) }
        viewModel.evaluationBean.value?.let { adapter.setEvaluationBean(it) }
        // The requests go out after the rows exist, so results that arrive through the observers
        // land on the current holders.
        requestSectionData()
    }

    private fun requestSectionData() {
        viewModel.getEvaluationData()
        viewModel.getRankingDetail()
        viewModel.getProductAd()
        viewModel.getProductNewAd()
        viewModel.getParamsComparison()
        viewModel.getOldSkuInfo()
        viewModel.getDelivery(true)
        // Recommendations are requested only under the same shouldShowRecommend check that adds
        // their rows in buildList.
        if (viewModel.shouldShowRecommend()) viewModel.getRecommendBean()
    }

    private fun buildList(data: ProductDetailDataBean): List<ViewHolderProxy> {
        val form = data.goodsDetailForm
        val list = mutableListOf<ViewHolderProxy>()
        // Rows are appended in display order. A section whose data is null or empty is left out
        // rather than shown blank.
        list += PriceBarViewHolder().apply {
            entity = data.priceBarEntity
            refreshProductDetail = { manager.refreshProductDetailData() }
        }
        // The extended-info row appears only when extendInfo is non-null.
        data.extendInfo?.let { list += ExtendInfoViewHolder().apply { entity = it } }
        list += ProductIntroduceViewHolder(GoodsParamBean(form), viewModel).apply {
            preferentialDialogFragment = { manager.showPreferentialDialog(it) }
            vipDialogFragment = { manager.showVipDialog() }
            isJfConvertProduct = viewModel.isJfConvertProduct()
        }
        // Added empty; its data arrives later through setRankingBean.
        list += RankingViewHolder()
        form?.heytapInfo?.let {
            // Added only when heytapInfo exists. A tap only sets the view model's isVipRefresh
            // flag.
            list += ProductVipViewHolder(it).apply { clickAction = { viewModel.isVipRefresh = true } }
        }
        list += serviceViewHolder(data)
        list += ChangeNewViewHolder().apply { productChangeNew = { manager.changeNew() } }
        // The add-on goods row is added only when the list has entries.
        data.selectProductDialogBean.additionGoodsInfo?.takeIf { it.isNotEmpty() }?.let { goods ->
            list += AddBuyViewHolder().apply {
                // The first argument totals what each add-on saves, treating a missing price as 0
                // and clamping negative savings to 0. For example, originals 100 and 50 with
                // prices 80 and 60 give 20 + 0 = 20, and an original of 30 with no price adds 30.
                entity = AddBuyBean(
                    goods.sumOf { ((it.originalPrice ?: 0.0) - (it.price ?: 0.0)).coerceAtLeast(0.0) },
                    goods
                )
            }
        }
        list += EvaluationViewHolder().apply {
            imageClickListener = { manager.showCommentImage(it) }
            showCommentListener = { page, tagId -> manager.showComment(page, tagId) }
        }
        // The form's sku id takes precedence over the view model's. spuId has no fallback and
        // becomes empty. Both recommendation rows get these same ids.
        val skuId = form?.goodsSkuId?.toString() ?: viewModel.skuId
        val spuId = form?.goodsSpuId?.toString() ?: ""
        if (viewModel.shouldShowRecommend()) {
            list += RecommendForYouViewHolder().apply {
                mHostGoodsSkuId = skuId
                mHostGoodsSpuId = spuId
            }
        }
        val listBean = data.productDetailListBean
        // True when any of the three parameter sources has entries. It gates the parameter section
        // and sets the selling-point row's isShowLastItem, so the two agree.
        val hasParams = listBean.specificationList.isNotEmpty() || listBean.packListData.isNotEmpty() ||
                listBean.listParam.isNotEmpty()
        // The selling-point row is added only when sellParameters is non-empty, and it gets a copy
        // of that list.
        form?.sellParameters?.takeIf { it.isNotEmpty() }?.let {
            list += SellingPointViewHolder().apply {
                this.list = it.toMutableList()
                isShowLastItem = hasParams
                scrollProductParam = { manager.scrollToProductParam() }
            }
        }
        // 商品详情
        if (listBean.listDetails.isNotEmpty()) {
            // Detail pictures get a title row followed by one row per bean.
            list += title("商品详情", false)
            list += details(listBean.listDetails)
        }
        // 规格参数: each group's title and rows, the packing list, then the parameter pictures
        if (hasParams) {
            list += title("规格参数", true)
            // Each group adds its name as a title with top margin 8 when the name is non-empty,
            // then one row per attribute.
            listBean.specificationList.forEach { group ->
                if (!group.groupName.isNullOrEmpty()) list += title(group.groupName ?: "", false, 8f)
                group.attributes?.forEachIndexed { index, specification ->
                    list += ProductDetailsSpecificationViewHolder().apply {
                        entity = specification
                        // Only a group's last row gets a bottom margin of 12, so a group of 3
                        // gives 0, 0, 12.
                        marginBottom = if (index == (group.attributes?.size ?: 0) - 1) 12f else 0f
                    }
                }
            }
            // The packing list follows all groups, under its own title with margin 8.
            if (listBean.packListData.isNotEmpty()) {
                list += title("包装清单", false, 8f)
                listBean.packListData.forEach { list += ProductDetailsPackListViewHolder(it) }
            }
            // Parameter pictures close the section without a title of their own, and their indices
            // restart at 0.
            list += details(listBean.listParam)
        }
        // 购买须知
        if (listBean.purchaseNotesUrl.isNotEmpty()) {
            // Purchase notes get a title and picture rows only when the list is non-empty.
            list += title("购买须知", false)
            list += details(listBean.purchaseNotesUrl)
        }
        // Always added, and filled later through setAdvertise.
        list += ProductAdvertiseViewHolder()
        if (viewModel.shouldShowRecommend()) {
            // The title and the bottom recommendations are added together, under the same check as
            // the earlier recommendation row.
            list += BottomRecommendTitleViewHolder()
            list += BottomRecommendViewHolder().apply {
                this.skuId = skuId
                this.spuId = spuId
            }
        }
        // Always the last row.
        list += BottomMarginViewHolder()
        return list
    }

    /**
     * The top margin defaults to 12; group and packing titles pass 8.
     */
    private fun title(text: String, isFirst: Boolean, top: Float = 12f) = ProductDetailsDataTitleViewHolder().apply {
        title = text
        isFirstTitle = isFirst
        marginTop = top
    }

    /**
     * index is the position within this one list, so each section numbers its rows from 0.
     */
    private fun details(beans: List<ProductDetailsBean>) =
        beans.mapIndexed { index, bean -> ProductDetailsViewHolder.newInstance(bean, index) }

    /**
     * The selection row: the chosen sku's values, quantity, promotion and services, the guarantee
     * tags, the colour pictures and the delivery and shop lines; its taps open the dialogs.
     */
    private fun serviceViewHolder(data: ProductDetailDataBean): ProductServiceViewHolder {
        val form = data.goodsDetailForm
        val dialogBean = data.selectProductDialogBean
        // The shown sku is the entry whose skuId equals the form's goodsSkuId as a string. If none
        // matches, every key is empty.
        val sku = form?.attributes?.skuItems?.find { it.skuId == form.goodsSkuId?.toString() }
        val hasPromo = !dialogBean.suits.isNullOrEmpty()
        val holder = ProductServiceViewHolder()
        // With suits present, the promotion shown is selectedPromo, or else the view model's
        // selected suit name, or else 单品. Without suits it is empty even when selectedPromo is
        // set.
        holder.entity = ProductServiceBean(
            isJfConvertProduct = viewModel.isJfConvertProduct(),
            serviceList = form?.vipSerForm?.nameList ?: emptyList(),
            selectedService = selectedService,
            attributesColorParams = form?.attributesColorParams?.mapNotNull { it.colorUrl } ?: emptyList(),
            number = selectedNumber,
            skuKey1 = sku?.key1 ?: "",
            skuKey2 = sku?.key2 ?: "",
            skuKey3 = sku?.key3 ?: "",
            skuKey4 = sku?.key4 ?: "",
            skuKey5 = sku?.key5 ?: "",
            jsdEnable = form?.jsdEnable == true,
            hasService = !dialogBean.insuranceServiceList.isNullOrEmpty(),
            hasPromo = hasPromo,
            selectedPromo = if (hasPromo) selectedPromo.ifEmpty { viewModel.selectedSuits.value?.suitsName ?: "单品" } else "",
            laserPersonal = form?.laserPersonal
        ).apply {
            // Copies what is already loaded, so the row shows shop and delivery data before the
            // later setters run.
            jsdShopBean = viewModel.jsdShopBean.value
            skuExceptedDelivery.value = viewModel.skuExceptedDelivery.value
        }
        // The row posts a code: 1 opens the select dialog with 0, 3 opens it with 3, and 2 opens
        // the service dialog. Other codes do nothing.
        holder.dialog.observe(fm) {
            when (it) {
                1 -> manager.showSelectDialog(0)
                2 -> manager.showServiceDialog()
                3 -> manager.showSelectDialog(3)
            }
        }
        holder.addressDialog.observe(fm) {
            // Signed in: the address list; otherwise sign in first and then look the delivery up.
            isLoginAsync(false, ShowDeliveryAddressDialogAction(this), LoginThenDeliveryAction(this))
        }
        // Each location request from the row starts a new location and shop lookup.
        holder.getLocation.observe(fm) { requestShop() }
        return holder
    }

    /** Locates the device and asks for the nearest shop that delivers this sku. */
    private fun requestShop() {
        // If no location service is registered, the call is skipped and no shop request is made.
        HTAliasRouter.getInstance().getService(ILocation::class.java)?.startLocation(object : LocationListener<LocationInfo> {
            override fun onSuccess(locationInfo: LocationInfo?) {
                // A success without a location is ignored.
                locationInfo ?: return
                // The coordinates go as strings next to the view model's skuId, not the form's sku
                // id used for the rows.
                viewModel.getJsdShopDetailList(
                    mapOf(
                        "skuId" to viewModel.skuId,
                        "latitude" to locationInfo.latitude.toString(),
                        "longitude" to locationInfo.longitude.toString()
                    )
                )
            }

            // A failed location leaves the shop data as it was.
            override fun onFailed(code: Int, message: String) {}
        })
    }
}
