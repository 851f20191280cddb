package com.heytap.store.product.productdetail.delegate

import com.heytap.store.product.productdetail.data.ProductDetailDataBean

/**
 * The product detail list: passes what the page model loads later (ranking, ads, recommendations,
 * shop, trade-in, delivery, new-user offer, comparison, evaluation) to the list's holders, and
 * keeps the choices made in the select dialog (quantity, services, promotion) in step with them.
 */
class ProductDetailListDelegate : ProductDetailBaseDelegate() {

    var selectedNumber: Int = 1
        set(value) {
            field = value
            adapter.setSelectedNumber(value)
        }

    var selectedService: List<String> = emptyList()
        set(value) {
            field = value
            adapter.setSelectedService(value)
        }

    var selectedPromo: String = ""
        set(value) {
            field = value
            adapter.setSelectedPromo(value)
        }

    override fun init() {
        val owner = fm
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
        adapter.setSelectedNumber(selectedNumber)
    }
}
