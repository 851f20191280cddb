/*
 * Lists attribute rows for choosing a product variant, one PromoItemViewHolder per SkuBean, and
 * reports a skuId once every row has a value. map holds the chosen value for each row index, and
 * an empty or absent entry means nothing is chosen in that row. setData seeds map from the current
 * sku and builds the rows. Each tap writes map and runs onSelect, which recomputes every
 * attribute's SkuStatus through getStatus and, once no row is left unchosen, looks up the matching
 * entry in skus.
 */
package com.heytap.store.product.productdetail.widget.promo

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.product.businessbase.data.newdata.AttributesItems
import com.heytap.store.product.productdetail.adapter.CommonAdapter
import com.heytap.store.product.productdetail.adapter.holder.PromoItemViewHolder
import com.heytap.store.product.productdetail.data.SkuAttribute
import com.heytap.store.product.productdetail.data.SkuBean
import com.heytap.store.product.productdetail.widget.newsku.SkuStatus

class PromoProductView : RecyclerView {
    /**
     * Each entry is one variant combination. Only key1 to key5 are matched, so selection covers
     * rows 0 to 4.
     */
    private var skus: List<AttributesItems> = ArrayList()
    private var data: List<SkuBean> = ArrayList()
    /**
     * Maps a row index to its chosen value. setData never clears it, so if currentSku matches
     * nothing, the earlier choices remain.
     */
    private var map = linkedMapOf<Int, String>()
    private var currentSku = ""
    var onSkuSelectChangeListener: (skuId: String) -> Unit = {}
    private val mAdapter = CommonAdapter()

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        layoutManager = LinearLayoutManager(context)
        adapter = mAdapter
    }

    /**
     * A sku counts when every other row's choice matches it and its key at pos equals this
     * attribute's value; an unchosen row matches anything, and the row's own choice is ignored.
     * Example: with map {0: "A", 1: "B"}, pos 1 and value "C", only skus with key1 "A" and key2
     * "C" count.
     */
    private fun getStatus(attributeItem: SkuAttribute, pos: Int): SkuStatus {
        val currentSelected = map.get(pos) == attributeItem.value
        val availables = ArrayList<AttributesItems>()
        skus.forEach {
            val one =
                pos == 0 || map.get(0).isNullOrEmpty() || it.key1.equals(map.get(0))
            val two =
                pos == 1 || map.get(1).isNullOrEmpty() || it.key2.equals(map.get(1))
            val three =
                pos == 2 || map.get(2).isNullOrEmpty() || it.key3.equals(map.get(2))
            val four =
                pos == 3 || map.get(3).isNullOrEmpty() || it.key4.equals(map.get(3))
            val five =
                pos == 4 || map.get(4).isNullOrEmpty() || it.key5.equals(map.get(4))
            val currentSelectable = attributeItem.value == it.getKeys()[pos]
            if (one && two && three && four && five && currentSelectable) {
                availables.add(it)
            }
        }
        if (availables.isEmpty()) {
            return SkuStatus.NotSelectable
        }
        // The attribute is out of stock only when every matching sku has stock false; a null stock
        // counts as available.
        val isOutOfStock = availables.all { it.stock == false }
        when {
            currentSelected && isOutOfStock -> return SkuStatus.SelectedOutOfStock
            !currentSelected && isOutOfStock -> return SkuStatus.UnselectedOutOfStock
            currentSelected && !isOutOfStock -> return SkuStatus.Selected
            !currentSelected && !isOutOfStock -> return SkuStatus.Unselected
        }
        return SkuStatus.Unselected
    }

    private fun getUnSelectAttributes(): String {
        val unselectedIndicator = ArrayList<String>()
        // Every adapter item must be a PromoItemViewHolder, or the cast throws.
        mAdapter.data.forEachIndexed { index, proxy ->
            val viewHolder = proxy as PromoItemViewHolder
            if (map[index].isNullOrEmpty()) {
                unselectedIndicator.add(viewHolder.skuBean.title)
            }
        }
        // Returns an empty string only when every row has a value, which onSelect relies on.
        return unselectedIndicator.joinToString("、")
    }

    private fun notifyData() {
        val data = data.mapIndexed { index, skuBean ->
            val viewHolder = PromoItemViewHolder(skuBean)
            // Statuses are computed before setNewData, so the first bind already shows them, based
            // on map as seeded by setCurrentSku.
            viewHolder.skuBean.list.forEach { skuAttributeItem ->
                skuAttributeItem.status = getStatus(skuAttributeItem, index)
            }
            viewHolder.checkListener = { pos: Int, value: String, isSelectable: Boolean ->
                // 只保存可以选择的value  其他的置空
                map[pos] = if (isSelectable) value else ""
                onSelect()
            }
            viewHolder
        }
        mAdapter.setNewData(data)
    }

    private fun onSelect() {
        updateStatus()
        // Statuses refresh on every tap, but the listener fires only once no row is unchosen.
        getUnSelectAttributes().run {
            if (this != "") {
                return
            }
        }
        // map[i] ?: "" is compared with key ?: "", so an absent entry matches an empty key.
        skus.find {
            (map[0] ?: "") == (it.key1 ?: "") && (map[1] ?: "") == (it.key2 ?: "") && (map[2] ?: "") == (it.key3
                ?: "") && (map[3] ?: "") == (it.key4 ?: "") && (map[4] ?: "") == (it.key5 ?: "")
        }?.run {
            // Only the first matching sku is reported. With no match nothing is invoked, and a
            // null skuId is sent as an empty string.
            onSkuSelectChangeListener.invoke(this.skuId ?: "")
        }
    }

    private fun setCurrentSku(value: String) {
        currentSku = value
        skus.find { it.skuId == currentSku }?.run {
            // Copying all five keys marks every row as chosen, so a later change to a single row
            // reaches the listener right away.
            map[0] = this.key1 ?: ""
            map[1] = this.key2 ?: ""
            map[2] = this.key3 ?: ""
            map[3] = this.key4 ?: ""
            map[4] = this.key5 ?: ""
        }
    }

    private fun updateStatus() {
        mAdapter.data.forEachIndexed { index, proxy ->
            val viewHolder = proxy as PromoItemViewHolder
            viewHolder.skuBean.list.forEach { skuAttributeItem ->
                skuAttributeItem.status = getStatus(skuAttributeItem, index)
            }
        }
        // Redraws all rows, because one choice can change statuses in every other row.
        mAdapter.notifyDataSetChanged()
    }

    fun setData(
        skus: List<AttributesItems>,
        data: List<SkuBean>,
        currentSku: String
    ) {
        this.skus = skus
        this.data = data
        // Must run before notifyData, because the statuses computed there read map. setData itself
        // never invokes onSkuSelectChangeListener.
        setCurrentSku(currentSku)
        notifyData()
    }
}
