/*
 * Binds a packing-list row that shows two entries side by side, each with a name and an optional
 * "xN" count, and can report the row's exposure. Both entries share one row height, kept in dp on
 * the PackListDataForms entity. That height starts from entity.height and, on the first layout
 * pass, grows to 64 dp if either name is wider than its TextView. The firstinit and secondinit
 * flags on the entity record that each entry has been measured, so rebinding the same entity skips
 * the measuring and reuses the stored height.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.databinding.PfProductProductDetailItemProductDetailsPackListBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.PackListDataForm
import com.heytap.store.product.productdetail.data.PackListDataForms
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.sdk.R

import androidx.databinding.ViewDataBinding

class ProductDetailsPackListViewHolder(
    val entity: PackListDataForms,
) : ViewHolderProxy {

    /**
     * Expanded row height in dp; it is converted by setItemHeight and written back into
     * entity.height so later binds restore it.
     */
    val itemMaxHeight = 64f

    /**
     * Converts dp to pixels and reassigns layoutParams so the new height is picked up on the next
     * layout.
     */
    private fun setItemHeight(constraintLayout: ConstraintLayout, height: Float) {
        val layoutParams = constraintLayout.layoutParams
        layoutParams.height = SizeUtils.dp2px(height)
        constraintLayout.layoutParams = layoutParams
    }

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_product_details_pack_list
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemProductDetailsPackListBinding> {
            setNumber(entity.first, firstNumber, firstContent)
            setNumber(entity.second, secondNumber, secondContent)
            // Applied before any measuring, so a rebound row gets the height already saved on the
            // entity.
            setItemHeight(searchClassificationItemContentLayout, entity.height)

            // Both listeners are registered when either entry is unmeasured; each one sets only
            // its own flag when it runs.
            if (!entity.firstinit || !entity.secondinit) {
                textViewOverFlowed(searchClassificationItemContentLayout, firstContent, 0, entity.first?.name ?: "", entity)
                textViewOverFlowed(searchClassificationItemContentLayout, secondContent, 1, entity.second?.name ?: "", entity)
            }
            if (entity.isAttachExposure) {
                val listMap = arrayListOf<Pair<String, String>>()
                listMap.add(Pair("sku_id", ProductDetailDataReport.skuId))
                ProductDetailDataReport.elementExposure(
                    holder.itemView,
                    "300",
                    "商品详情页",
                    "30",
                    "",
                    "01",
                    "3003001",
                    "商详包装清单曝光",
                    listMap
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setNumber(data: PackListDataForm?, number: TextView, content: TextView) {
        // Half the screen width is the budget for the name, minus fixed dp margins and, when
        // shown, the count text. Example: a 1080 px wide screen at density 3 with "x3" measuring
        // 30 px gives 540 - 228 - 30 = 282 px.
        val maxContentWidth = DisplayUtil.getScreenWidth(content.context) / 2
        val amount = data?.amount
        // A null entry or an amount of 0 or 1 hides the count.
        if (amount != null && amount > 1) {
            number.text = "x$amount"
            number.visibility = View.VISIBLE
            //数量文字宽度 + 固定边距
            val fixedWidth = SizeUtils.dp2px(76) + number.paint.measureText(number.text.toString()).toInt()
            content.maxWidth = maxContentWidth - fixedWidth
        } else {
            number.text = ""
            number.visibility = View.GONE
            content.maxWidth = maxContentWidth
            content.maxWidth = maxContentWidth - SizeUtils.dp2px(72)
        }
    }

    private fun textViewOverFlowed(constraintLayout: ConstraintLayout, textView: TextView, index: Int, text: String, entity: PackListDataForms?) {
        textView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the check runs once per registration, since global layout fires
                // on every layout pass.
                textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                entity?.apply {
                    val width = textView.width.toDouble()
                    // measureText gives the width of the whole name drawn on one line, which is
                    // compared to the laid-out view width.
                    val textWidth = textView.paint.measureText(text).toDouble()
                    if (!firstinit || !secondinit) {
                        //初次进入时 判断宽度处理对应的布局的高度
                        if (textWidth > width) {
                            setItemHeight(constraintLayout, itemMaxHeight)
                            height = itemMaxHeight
                        }
                    }
                    // Index 0 marks the first entry as measured, and any other index marks the
                    // second.
                    if (index == 0) {
                        firstinit = true
                    } else {
                        secondinit = true
                    }
                }
            }
        })
    }
}
