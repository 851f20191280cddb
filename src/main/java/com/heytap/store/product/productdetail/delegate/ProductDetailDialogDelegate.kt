/*
 * Opens the product detail page's dialogs and keeps the page in step with them through view models
 * obtained from fm.getActivityScopeViewModel. Each dialog fragment and view model is created
 * lazily on first use and then reused. The show methods copy detail data or adapter state into a
 * dialog's view model before showing it. The observers registered by init push choices made in the
 * select-product dialog back to the adapter or the manager, or trigger a detail refresh. bindData
 * must run before the show methods, or they pass null detail data.
 */
package com.heytap.store.product.productdetail.delegate

import com.heytap.store.product.common.utils.toast
import com.heytap.store.product.productdetail.data.ProductDetailDataBean
import com.heytap.store.product.productdetail.dialog.PreferentialAndInstallmentDialogFragment
import com.heytap.store.product.productdetail.dialog.ProductDetailDeliveryAddressDialog
import com.heytap.store.product.productdetail.dialog.SelectProductDialogFragment
import com.heytap.store.product.productdetail.dialog.ServiceDescriptionDialogFragment
import com.heytap.store.product.productdetail.dialog.VipDialogFragment
import com.heytap.store.product.productdetail.viewmodel.DeliveryAddressViewModel
import com.heytap.store.product.productdetail.viewmodel.PreferentialAndInstallmentModel
import com.heytap.store.product.productdetail.viewmodel.ProductVipViewModel
import com.heytap.store.product.productdetail.viewmodel.SelectProductViewModel
import com.heytap.store.product.productdetail.viewmodel.ServiceDescriptionViewModel

class ProductDetailDialogDelegate : ProductDetailBaseDelegate() {
    /**
     * One fragment instance per delegate, shown again on each call.
     */
    private val preferentialDialogFragment by lazy { PreferentialAndInstallmentDialogFragment() }
    private val preferentialAndInstallmentModel by lazy {
        fm.getActivityScopeViewModel(PreferentialAndInstallmentModel::class.java)
    }

    private val selectProductDialogFragment by lazy { SelectProductDialogFragment() }
    private val selectProductViewModel by lazy {
        fm.getActivityScopeViewModel(SelectProductViewModel::class.java)
    }

    private val serviceDescriptionDialogFragment by lazy { ServiceDescriptionDialogFragment() }
    private val serviceDescriptionViewModel by lazy {
        fm.getActivityScopeViewModel(ServiceDescriptionViewModel::class.java)
    }

    private val vipDialogFragment by lazy { VipDialogFragment() }
    private val vipViewModel by lazy {
        fm.getActivityScopeViewModel(ProductVipViewModel::class.java)
    }

    private val deliveryAddressViewModel by lazy{
        fm.getActivityScopeViewModel(DeliveryAddressViewModel::class.java)
    }

    private val deliveryAddressDialog by lazy { ProductDetailDeliveryAddressDialog() }

    /**
     * The last bean passed to bindData. It is null until then.
     */
    private var data: ProductDetailDataBean? = null


    private fun initSelectProductDialogViewModel() {

        // Only a SKU different from the page's current one causes a refresh. For example, if the
        // dialog picks "1002" while viewModel.skuId is "1001", the page switches to "1002" and the
        // manager reloads the details. The value seeded by bindData matches the page, so it does
        // not trigger a reload.
        selectProductViewModel.skuId.observe(fm) {
            if (it != viewModel.skuId) {
                viewModel.skuId = it
                refreshProductDetail()
            }
        }

        selectProductViewModel.selectProductIds.observe(fm) {
            it ?: return@observe
            adapter.setAddBuyGoodIds(it)
        }

        // Null results are skipped. Results are handled only when the dialog is not already open:
        // an empty list shows a toast, and a non-empty one opens the dialog at page 0.
        selectProductViewModel.listAddBuyRecommend.observe(fm) {
            it ?: return@observe
            if (selectProductDialogFragment.dialog?.isShowing != true) {
                // dialog 未显示时：无推荐则提示加购成功，否则打开 selectProductDialog
                if (it.isEmpty()) toast("加入购物车成功") else showSelectProductDialog(0)

            }
        }

        selectProductViewModel.insurance.observe(fm) {
            updateSelectService(it)
        }
        selectProductViewModel.number.observe(fm) { it ->
            it ?: return@observe
            updateSelectNum(it)
        }

        deliveryAddressViewModel.list.observe(fm){

        }

        viewModel.selectedSuits.observe(fm) {
            // When no suit is selected, or selectedSuits is null, the label falls back to "单品".
            updateSelectPromo(it?.suitsName ?: "单品")
        }

    }



    override fun bindData(data: ProductDetailDataBean) {
        this.data = data
        // Seeds the dialog's SKU only once, while it is still null. Later binds after a refresh
        // keep the SKU the user picked.
        if (selectProductViewModel.skuId.value == null)
            selectProductViewModel.skuId.value = data.goodsDetailForm?.goodsSkuId.toString()
        preferentialAndInstallmentModel.goodsDetailForm.value = data.goodsDetailForm
    }

    fun showPreferentialDialogFragment(selectPosition: Int) {
        preferentialDialogFragment.tabSelectPosition = selectPosition
        // postValue delivers on the main thread after current work, unlike the direct assignment
        // in bindData.
        preferentialAndInstallmentModel.goodsDetailForm.postValue(data?.goodsDetailForm)
        // hopInfoCoupons is set to true only for products that are not JF-convert products.
        if (!viewModel.isJfConvertProduct()) {
            preferentialDialogFragment.hopInfoCoupons = true
        }
        preferentialDialogFragment.show(fm.childFragmentManager, "优惠弹窗")
    }

    fun showSelectProductDialog(page: Int) {
        // Copies the adapter's current add-on selection into the view model so the dialog opens
        // with the page's state.
        selectProductViewModel.selectProductIds.value = adapter.getAddBuyGoodIds()
        selectProductViewModel.addBuyGoods.value = adapter.getAddBuyGoods()
        selectProductDialogFragment.show(fm.childFragmentManager, "品相弹窗", page)
    }

    fun showServiceDescriptionDialog() {
        serviceDescriptionViewModel.goodsDetailForm.value = data?.goodsDetailForm
        serviceDescriptionDialogFragment.show(fm.childFragmentManager, "服务弹窗")
    }

    fun showVipDialogFragment() {
        vipViewModel.data.value = data?.goodsDetailForm?.oppoMemberPromotion
        vipDialogFragment.show(fm.childFragmentManager)
    }

    private fun updateSelectNum(num: Int) {
        manager.upDateCartNum(num)
    }

    private fun updateSelectPromo(suitsName: String) {
        manager.updateDialogSelectPromo(suitsName)
    }

    private fun updateSelectService(list: List<String>) {
        manager.updateDialogSelectService(list)
    }

    private fun refreshProductDetail() {
        manager.refreshProductDetailData()
    }

    fun dismissSelectProductDialog() {
        selectProductDialogFragment.dismiss()
    }

    override fun init() {
        initSelectProductDialogViewModel()
    }

    /**
     * This does not open a dialog directly. It requests recommendations for cartId, and the
     * listAddBuyRecommend observer decides whether to show a toast or open the select-product
     * dialog.
     */
    fun showAddBuyDialog(cartId: String) {
        selectProductViewModel.getAddBuyDialogRecommend(cartId)
    }


    fun showDeliveryAddressDialog(){
        deliveryAddressDialog.show(fm.childFragmentManager)
    }
}
