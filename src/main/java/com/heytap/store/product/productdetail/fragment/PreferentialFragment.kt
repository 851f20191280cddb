/*
 * Shows the preferential list (coupon rows and a final-price row) in a RecyclerView driven by an
 * activity-scoped PreferentialViewModel. Its LiveData streams supply the list contents, trigger
 * padding of the last row, request dismissal and report per-coupon status changes. Observers are
 * attached only when the content view is shown, after which initializedListener runs and
 * initialized becomes true. A status change on the first coupon activity marks type-3 price
 * expression items in the activity's product entity and re-posts that LiveData so its observers
 * refresh.
 */
package com.heytap.store.product.productdetail.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm
import com.heytap.store.product.databinding.PfProductProductDetailDialogPreferentialBinding
import com.heytap.store.product.productdetail.adapter.CommonAdapter
import com.heytap.store.product.productdetail.adapter.holder.PreferentialCouponViewHolder
import com.heytap.store.product.productdetail.adapter.holder.PreferentialFinalPriceViewHolder
import com.heytap.store.product.productdetail.viewmodel.PreferentialViewModel
import com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel
import com.heytap.store.sdk.R

class PreferentialFragment :
    StoreBaseFragment<PreferentialViewModel, PfProductProductDetailDialogPreferentialBinding>() {
    private val needLoadingViewValue: Boolean by lazy { false }
    private val activityViewModel: ProductDetailMainViewModel by lazy {
        getActivityScopeViewModel(ProductDetailMainViewModel::class.java)
    }
    var initialized = false
    var dismissListener: () -> Unit = {}
    val adapter = CommonAdapter()
    var initializedListener: () -> Unit = {}

    override fun createViewModel(): PreferentialViewModel {
        // Taken from activity scope, so list, status and form state are shared with anything else
        // in the same activity that uses this view model.
        return getActivityScopeViewModel(PreferentialViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_dialog_preferential
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showFragmentContentView() {
        super.showFragmentContentView()
        afterInitView()
    }

    override val needLoadingView: Boolean get() = needLoadingViewValue

    @SuppressLint("NotifyDataSetChanged")
    private fun afterInitView() {
        val dialogBinding = binding ?: return
        dialogBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        dialogBinding.recyclerView.adapter = adapter
        // Observers use the activity as lifecycle owner, so they stay active for the activity's
        // lifetime rather than the fragment view's.
        viewModel.getList().observe(requireActivity()){
            // A null list clears the adapter.
            adapter.setNewData(it?: emptyList())
        }
        viewModel.getAutoFull().observe(requireActivity()){ need ->
            if(need == true){
                autoFull()
            }
        }
        viewModel.getCloseDialog().observe(requireActivity()){ close ->
            if(close == true){
                dismissListener()
            }
        }
        viewModel.getCouponsStatus().observe(requireActivity()){ pair->
            val couponIndex = pair?.first ?:return@observe
            val couponStatus = pair.second
            // Index 0 with status 1 does not touch row 0. Instead, every coupon row whose activity
            // id equals the first coupon activity id gets status 1 and is redrawn.
            if(couponIndex == 0 && couponStatus == 1){
                updateGoodsDetailFormCouponStatus()
                adapter.data.forEachIndexed { index, value ->
                    if(value is PreferentialCouponViewHolder){
                        if(value.couponsInfo?.couponsActivityId == viewModel.getFirstCouponsActivityId()){
                            value.couponsStatus = couponStatus
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
                return@observe
            }
            // An out-of-range index or a non-coupon row yields null, so no status is stored, but
            // the row at couponIndex is still notified.
            val selectedCoupon =  (adapter.data.getOrNull(couponIndex) as? PreferentialCouponViewHolder)
            selectedCoupon?.let {
                it.couponsStatus = couponStatus
                // The product entity is updated only when the selected coupon's activity id is
                // non-null and equals the first coupon activity id.
                if(viewModel.getFirstCouponsActivityId() == it.couponsInfo?.couponsActivityId && it.couponsInfo?.couponsActivityId!=null){
                    updateGoodsDetailFormCouponStatus()
                }
            }
            adapter.notifyItemChanged(couponIndex)
        }
        initializedListener()
        initialized = true
    }

    private fun autoFull(){
        binding ?: return
        binding?.recyclerView?.let { recycler ->
            recycler.postDelayed({
                val linearLayoutManager = recycler.layoutManager as LinearLayoutManager
                if(this.isFullScreen(linearLayoutManager)){
                    return@postDelayed
                }
                val lastVisibleItemPosition: Int =
                    linearLayoutManager.findLastVisibleItemPosition()
                val actionControl = binding!!.tvAction
                // The target line is 54 dp above the action view's top edge on screen.
                val actionControlY = getLocationY(actionControl) - SizeUtils.dp2px(54)
                val lastVisibleItem: View? =
                    linearLayoutManager.findViewByPosition(lastVisibleItemPosition)
                var paddingTop = 0
                lastVisibleItem?.let {
                    // Example: the action view is at y 1200, and 54 dp is 162 px at density 3, so
                    // the target is 1038. A last row whose top is at 900 gets 138 px of top
                    // padding, while a row already below 1038 gets 0.
                    paddingTop = actionControlY - getLocationY(it)
                    if (paddingTop < 0) {
                        paddingTop = 0
                    }
                    it.setPadding(0, paddingTop, 0, 0)
                }
            },50)
        }
    }

    private fun getLocationY(view: View): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // getLocationOnScreen fills x at index 0 and y at index 1.
        return location[1]
    }

    /**
     * Returns false only when the last completely visible item is the list's last item and the
     * first completely visible item is 0. For example, with 5 items, last 4 and first 0, padding
     * is applied.
     */
    private fun isFullScreen(linearLayoutManager: LinearLayoutManager):Boolean{
        // 获取当前完整可见的最后一个项目
        val lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
        val lastPosition = viewModel.getList().value?.size ?: 0

        // 如果最后一个完整可见项目不是最后一项，说明列表已占满整个RecyclerView
        if (lastVisibleItemPosition + 1 != lastPosition) {
            return true
        }

        // 第一个完整可见的项目不是第一项，同样说明列表已占满
        val firstCompletelyVisibleItemPosition =
            linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        return firstCompletelyVisibleItemPosition != 0
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateGoodsDetailFormCouponStatus(){
        val productEntity =  activityViewModel.productEntity.also{
            val value = it.value
            value?.productDetailData?.goodsDetailForm?.priceTag?.priceExpression?.item?.forEach { data ->
                if(data.type ==3){
                    data.couponStatus = true
                }
            }
        }
        // Reassigning the same object makes observers of productEntity run again with the modified
        // price items.
        productEntity.value = productEntity.value
    }

    fun getShopInfoCoupons(){
        viewModel.getShopInfoCoupons()
    }

    fun setGoodsDetailForm(goodsDetailForm: GoodsDetailForm) {
        // The form is stored in the view model whether or not row 0 is a final-price row.
        viewModel.getGoodsDetailForm().value = goodsDetailForm
        (adapter.elementAtOrNull(0) as? PreferentialFinalPriceViewHolder)?.let {
            // A null priceTag leaves the final-price row unchanged.
            val priceTag =  goodsDetailForm.priceTag  ?: return
            it.entity = priceTag
            adapter.notifyItemChanged(0)
        }
    }
}
