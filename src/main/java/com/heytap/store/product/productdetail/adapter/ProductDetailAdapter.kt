/*
 * Acts as the product detail page's list adapter, whose rows are ViewHolderProxy objects in data,
 * and lets callers push fetched data to a row by its holder type instead of by position. Most
 * setters find the first row of a type, assign the value and refresh that row on a posted
 * runnable; others only assign and leave redrawing to the holder. getPosition maps section numbers
 * 0 to 5 to row positions. Add-on product selection is read and written through the
 * AddBuyViewHolder entity. Video holders are cached in videoViewHolderMaps, which
 * getVideoViewHolder must rebuild after rows change so that autoPlayPause and stopVideo reach the
 * current ones.
 */
package com.heytap.store.product.productdetail.adapter

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.heytap.store.content.bean.Articles
import com.heytap.store.content.bean.InformationFlow
import com.heytap.store.product.businessbase.data.pb.Products
import com.heytap.store.product.productdetail.adapter.holder.AddBuyItemViewHolder
import com.heytap.store.product.productdetail.adapter.holder.AddBuyViewHolder
import com.heytap.store.product.productdetail.adapter.holder.BottomRecommendTitleViewHolder
import com.heytap.store.product.productdetail.adapter.holder.BottomRecommendViewHolder
import com.heytap.store.product.productdetail.adapter.holder.ChangeNewViewHolder
import com.heytap.store.product.productdetail.adapter.holder.DetailsViewHolderProxy
import com.heytap.store.product.productdetail.adapter.holder.EvaluationViewHolder
import com.heytap.store.product.productdetail.adapter.holder.PriceBarViewHolder
import com.heytap.store.product.productdetail.adapter.holder.ProductAdvertiseViewHolder
import com.heytap.store.product.productdetail.adapter.holder.ProductContentViewHolder
import com.heytap.store.product.productdetail.adapter.holder.ProductDetailsDataTitleViewHolder
import com.heytap.store.product.productdetail.adapter.holder.ProductDetailsVideoViewHolder
import com.heytap.store.product.productdetail.adapter.holder.ProductIntroduceViewHolder
import com.heytap.store.product.productdetail.adapter.holder.ProductServiceViewHolder
import com.heytap.store.product.productdetail.adapter.holder.RankingViewHolder
import com.heytap.store.product.productdetail.adapter.holder.RecommendForYouViewHolder
import com.heytap.store.product.productdetail.data.NavigationDetail
import com.heytap.store.product.productdetail.data.SkuExceptedDelivery
import com.heytap.store.product.productdetail.data.bean.ChangeNewBean
import com.heytap.store.product.productdetail.data.bean.EvaluationBean
import com.heytap.store.product.productdetail.data.bean.JsdShopBean
import com.heytap.store.product.productdetail.data.bean.ProductNewPeopleBean
import com.heytap.store.product.productdetail.data.bean.RankingBean
import com.heytap.store.product_support.data.RecommendProductCardInfoBean

class ProductDetailAdapter : CommonAdapter() {

    private var bottomRecommendViewHolder: BottomRecommendViewHolder? = null
    private val videoViewHolderMaps: MutableList<ProductDetailsVideoViewHolder> = mutableListOf()

    /**
     * Falls back to scanning data for the first BottomRecommendViewHolder. The result is not
     * stored, so each call scans again.
     */
    private fun getBottomRecommendViewHolder(): BottomRecommendViewHolder? {
        if (bottomRecommendViewHolder != null) return bottomRecommendViewHolder
        return data.filterIsInstance<BottomRecommendViewHolder>().firstOrNull()
    }

    /**
     * Runs fn at once on the first row of type T and does nothing if there is none; no notify is
     * sent. Because fn is not crossinline, callers may use a non-local return, as getAddBuyGoods
     * does with return null.
     */
    private inline fun <reified T : ViewHolderProxy> getHolder(fn: T.() -> Unit) {
        data.filterIsInstance<T>().firstOrNull()?.let(fn)
    }

    // Runs fn on the first holder of type T once the list is posted, then refreshes that item
    private inline fun <reified T : ViewHolderProxy> getHolderIndexed(crossinline fn: T.(index: Int) -> Unit) {
        mRecyclerView?.post { getHolder<T> { val index = data.indexOf(this); fn(this, index); notifyItemChanged(index) } }
    }

    /**
     * Gives -1 when the section's row is absent or index is outside 0..5.
     */
    fun getPosition(index: Int): Int = when (index) {
        0 -> data.indexOfFirst { it is PriceBarViewHolder }
        1 -> data.indexOfFirst { it is EvaluationViewHolder }
        2 -> data.indexOfFirst { it is DetailsViewHolderProxy && it.entity.detailsType == 0 }
        // && binds tighter than ||, so this matches either a detailsType 1 proxy or the first data
        // title, whichever comes first.
        3 -> data.indexOfFirst { it is DetailsViewHolderProxy && it.entity.detailsType == 1 || it is ProductDetailsDataTitleViewHolder && it.isFirstTitle }
        4 -> data.indexOfFirst { it is BottomRecommendTitleViewHolder }
        5 -> data.indexOfFirst { it is ProductAdvertiseViewHolder }
        else -> -1
    }

    /**
     * Assigns without notifying the adapter, unlike the setters that use getHolderIndexed.
     */
    fun setRankingBean(value: RankingBean) {
        getHolder<RankingViewHolder> { entity.value = value }
    }

    fun setAdvertise(value: Products?) {
        // A null Products leaves the advertise row with a null list.
        getHolderIndexed<ProductAdvertiseViewHolder> { list = value?.details }
    }

    fun setRecommendBean(value: List<List<RecommendProductCardInfoBean>>?) {
        getHolderIndexed<RecommendForYouViewHolder> { list = value ?: emptyList() }
    }


    fun setJsdShopBean(value: JsdShopBean?) {
        getHolderIndexed<ProductServiceViewHolder> { entity.jsdShopBean = value }
    }

    fun setChangeNewBean(value: ChangeNewBean?) {
        getHolderIndexed<ChangeNewViewHolder> { entity.value = value }
    }

    fun setSkuExceptedDelivery(value: SkuExceptedDelivery) {
        // Same as setRankingBean: there is no notifyItemChanged, unlike the other
        // ProductServiceViewHolder setters.
        getHolder<ProductServiceViewHolder> { entity.skuExceptedDelivery.value = value }
    }

    fun setProductContent(articles: Articles) = getHolderIndexed<ProductContentViewHolder> { this.articles = articles }

    /**
     * Inserts a content row on the first call and updates it in place on later calls.
     */
    fun setProductContent(info: InformationFlow<Articles>) {
        val index = data.indexOfFirst { it is ProductContentViewHolder }
        if (index == -1) {
            // If there is no evaluation row, indexOfFirst returns -1, so insertIndex is 0 and the
            // content row goes to the top of the list.
            val insertIndex = data.indexOfFirst { it is EvaluationViewHolder } + 1
            data.add(insertIndex, ProductContentViewHolder().apply { this.info = info })
            notifyItemRangeInserted(insertIndex, 1)
            // Rebuilds the video cache because data has just grown.
            getVideoViewHolder()
        } else {
            (data[index] as? ProductContentViewHolder)?.info = info
            notifyItemChanged(index)
        }
    }

    fun setProductNewPeopleBean(value: ProductNewPeopleBean) {
        getHolder<ProductIntroduceViewHolder> { productNewPeopleBean.value = value }
    }

    fun setParamsComparison(value: List<NavigationDetail>?) {
        getHolderIndexed<ProductIntroduceViewHolder> { this.compareList = value }
    }

    fun setEvaluationBean(value: EvaluationBean?) {
        getHolderIndexed<EvaluationViewHolder> { entity = value }
    }

    fun setSelectedNumber(value: Int) {
        getHolderIndexed<ProductServiceViewHolder> { entity.number = value }
    }

    fun setSelectedService(value: List<String>) {
        getHolderIndexed<ProductServiceViewHolder> { entity.selectedService = value }
    }

    fun setSelectedPromo(value: String) {
        getHolderIndexed<ProductServiceViewHolder> { entity.selectedPromo = value }
    }


    /**
     * 获取附属产品选择的数据
     */
    fun getAddBuyGoods(): String? {
        var productArr = JsonArray()
        getHolder<AddBuyViewHolder> {
            // If the selection value is not a List (for example null), the non-local return makes
            // the whole method return null.
            val selectedIndex = entity.selectGoodsInfo.value as? List<Int> ?: return null
            // Indexes past the end of additionGoodsInfo are skipped, and a missing sku id or price
            // just omits that key. For example, selection [0, 2] over three goods gives a
            // two-element array with id and price for goods 0 and 2.
            selectedIndex.forEach { index ->
                entity.additionGoodsInfo?.getOrNull(index)?.let { info ->
                    productArr.add(JsonObject().apply {
                        info.goodsSkuId?.also { addProperty("id", it) }
                        info.price?.also { addProperty("price", it) }
                    })
                }
            }
        }
        // Returns null both for an empty selection and when no AddBuyViewHolder exists.
        return if (productArr.size() == 0) null else productArr.toString()
    }

    fun getAddBuyGoodIds(): List<Long> {
        val array = mutableListOf<Long>()
        getHolder<AddBuyViewHolder> {
            // Returns the still-empty list when no selection value is a List.
            val selectedIndex = entity.selectGoodsInfo.value as? List<Int> ?: return array
            selectedIndex.forEach { index ->
                entity.additionGoodsInfo?.getOrNull(index)?.goodsSkuId?.let(array::add)
            }
        }
        return array
    }

    /**
     * Lets every cached video holder decide whether to play or pause; with no argument, isScroll
     * is false.
     */
    fun autoPlayPause(isScroll: Boolean = false) {
        videoViewHolderMaps.forEach { it.autoPlay(isScroll) }
    }

    fun notifyScrollTop() {
        val viewHolder = getBottomRecommendViewHolder()
        viewHolder?.notifyScrollTop()
    }

    fun notifyScroll() {
        autoPlayPause()
        getBottomRecommendViewHolder()?.hideMaskView()
    }

    // 附属产品选中数据
    fun setAddBuyGoodIds(list: List<Long>) {
        val selects = mutableListOf<Int>()
        getHolder<AddBuyViewHolder> {
            // Uses the same index for additionGoodsInfo and the holder's inner mAdapter rows. For
            // example, list [11, 33] against goods ids [11, 22, 33] gives selects [0, 2], rows 0
            // and 2 checked and row 1 unchecked.
            entity.additionGoodsInfo?.forEachIndexed { index, additionGoodsInfo ->
                // 当前可选列表是否存在已选择的产品
                if (list.contains(additionGoodsInfo.goodsSkuId)) {
                    selects.add(index)
                    // 更新列表选中状态
                    (mAdapter.data.getOrNull(index) as? AddBuyItemViewHolder)?.checked?.value = true
                } else {
                    (mAdapter.data.getOrNull(index) as? AddBuyItemViewHolder)?.checked?.value = false
                }
            }
            // Replaces the whole selection, so ids not among the current goods are dropped. If
            // additionGoodsInfo is null, the selection becomes empty.
            entity.selectGoodsInfo.value = selects
        }
    }

    fun getVideoViewHolder() {
        // Clears first so that repeated calls do not add the same holder twice.
        videoViewHolderMaps.clear()
        data.forEach {
            if (it is ProductDetailsVideoViewHolder)
                videoViewHolderMaps.add(it)
        }
    }

    fun stopVideo() {
        videoViewHolderMaps.forEach { it.stopVideo() }
    }
}
