/*
 * Binds the SKU selection item of a product detail list. It feeds the bean's suits, SKU lists and
 * current skuId into the promotion and attribute layouts, and hands them the holder's listener
 * lambdas. The user's choices come back through LiveData fields. selectProductDialogBean and
 * skuSelectBean are lateinit and must be set before onBindViewHolder runs. When isSupportByOne is
 * true, a support-type chooser drives supportType and showSkuSelect; otherwise supportType is
 * cleared and the chooser is hidden.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.text.Html
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.heytap.store.product.businessbase.data.newdata.Suits
import com.heytap.store.product.databinding.PfProductProductDetailItemSkuBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.SelectProductDialogBean
import com.heytap.store.product.productdetail.data.SkuAttribute
import com.heytap.store.product.productdetail.data.SkuSelectBean
import com.heytap.store.product.productdetail.widget.AddAndSubView
import com.heytap.store.sdk.R

class SkuSelectViewHolder : ViewHolderProxy {
    lateinit var selectProductDialogBean: SelectProductDialogBean
    lateinit var skuSelectBean: SkuSelectBean
    /**
     * Passed to newSkuLayout.setData as the selection to restore; it may be null.
     */
    var map: LinkedHashMap<Int, String>? = null
    var suitsId: Long? = null

    /**
     * These lambdas are copied onto the child layouts during bind, so replacing them afterwards
     * only takes effect on the next bind.
     */
    var onSkuSelectChangeListener: ((String) -> Unit) = {}
    var onSkuSelectMapListener: ((LinkedHashMap<Int, String>) -> Unit) = {}
    var unSelectAttributesChangeListener: ((String) -> Unit) = {}

    /**
     * Key of the chosen support type: "1" or "2" when the chooser is shown, an empty string when
     * it is hidden.
     */
    var supportType = MutableLiveData<String>()
    /**
     * False only while the second support type is selected.
     */
    var showSkuSelect = MutableLiveData(true)

    /**
     * Order matters: index 0 is the default selection and the only option that keeps showSkuSelect
     * true.
     */
    val types: List<SkuAttribute> = arrayListOf(
        SkuAttribute("1", "全款支持"),
        SkuAttribute("2", "1元支持"),
    )

    /**
     * Stays unset until the user changes the quantity, and bind then falls back to 1; keeping it
     * here lets the quantity survive rebinding.
     */
    var number: MutableLiveData<Int> = MutableLiveData()
    var currentSuitsChangeListener: ((suitsBean: Suits?, isCanSupport: Boolean) -> Unit) =
        { _, _ -> }

    override
    fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemSkuBinding> {
            val b = this
            // 促销
            b.promoProductLayout.setData(selectProductDialogBean.suits, suitsId)
            b.promoProductLayout.currentSuitsChangeListener = currentSuitsChangeListener

            // 属性组合
            b.newSkuLayout.setData(
                selectProductDialogBean.skus,
                selectProductDialogBean.skuBeans,
                selectProductDialogBean.skuId.toString(),
                map
            )
            b.newSkuLayout.onSkuSelectChangeListener = onSkuSelectChangeListener
            b.newSkuLayout.onSkuSelectMapListener = onSkuSelectMapListener
            b.newSkuLayout.unSelectAttributesChangeListener = unSelectAttributesChangeListener

            // 1元支持
            if (selectProductDialogBean.isSupportByOne) {
                b.buyType.visibility = View.VISIBLE
                // Options are shown by value, and the listener below maps a picked value back to
                // its entry with indexOfFirst.
                b.buyType.buildItemLayout(0, "支持类型", types.map { it.value })
                // 选择支持类型
                b.buyType.listener = { _, _, commonPopupOption ->
                    val selectPosition: Int =
                        types.indexOfFirst { it.value == commonPopupOption.value }
                    b.buyType.optionItemViewSelectStatus(selectPosition)
                    supportType.value = types[selectPosition].key
                    showSkuSelect.value = selectPosition == 0
                }
                // Each bind resets the choice to the first type, overriding an earlier pick, and
                // sets showSkuSelect back to true.
                b.buyType.optionItemViewSelectStatus(types[0])
                supportType.value = types[0].key

                // Only a non-empty description replaces tvText; null or empty leaves the text the
                // view already had.
                skuSelectBean.lotteryRuleDesc?.let {
                    b.tvText.text = Html.fromHtml(it.takeIf { it.isNotEmpty() } ?: return@let)
                }
                showSkuSelect.value = true
            } else {
                supportType.value = ""
                b.buyType.visibility = View.GONE
            }

            // 购买数量
            b.amountView.mMaxNum = skuSelectBean.orderLimited
            b.amountView.mCurrentNum = number.value ?: 1
            b.amountView.mListener = object : AddAndSubView.OnNumChangeListener {
                override fun onNumChange(num: Int) {
                    number.value = num
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_item_sku
}
