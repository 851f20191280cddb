/*
 * Shows a product's option rows as a vertical RecyclerView and tracks which value is picked in
 * each row. setData stores the SKU combinations and the rows, seeds the picks from a given map or
 * from the current SKU's keys, and then builds one NewSkuViewHolder per row. Each pick goes
 * through that row's checkListener into the shared index-to-value map. Every pick triggers a full
 * status recompute and a report of the row titles still unpicked, and once every row is picked, a
 * lookup of the matching SKU id. Status matching covers only row indexes 0 to 4.
 */
package com.heytap.store.product.productdetail.widget.newsku

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.product.businessbase.data.newdata.AttributesItems
import com.heytap.store.product.productdetail.adapter.CommonAdapter
import com.heytap.store.product.productdetail.adapter.holder.NewSkuViewHolder
import com.heytap.store.product.productdetail.data.SkuAttribute
import com.heytap.store.product.productdetail.data.SkuBean

class SkuLayout constructor(
    context: Context,
    attributeSet: AttributeSet?
) : RecyclerView(context, attributeSet) {
    /**
     * Every SKU combination, each with up to five keys, a stock flag and a skuId; getStatus and
     * onSelect both search it.
     */
    private var skus: List<AttributesItems> = ArrayList()
    private var data: List<SkuBean> = ArrayList()
    /**
     * Maps a row index to the value chosen in that row, where "" or an absent entry means nothing
     * is picked. getStatus, onSelect and getUnSelectAttributes all read it, and
     * onSkuSelectMapListener hands it out.
     */
    private var map: LinkedHashMap<Int, String> = LinkedHashMap()
    private var currentSku: String = ""

    private val mAdapter: CommonAdapter = CommonAdapter()

    var onSkuSelectChangeListener:(String)->Unit={}
    var onSkuSelectMapListener:(LinkedHashMap<Int, String>)->Unit={}
    var unSelectAttributesChangeListener:(String)->Unit={}
    init {
        layoutManager = LinearLayoutManager(context)
        adapter = mAdapter
    }

    // Status of one attribute value in row [index], given the values chosen in the other rows
    private fun getStatus(skuAttribute: SkuAttribute, index: Int): SkuStatus {
        val selected = map[index] == skuAttribute.value
        val filterList = ArrayList<AttributesItems>()
        // Keeps the SKUs that agree with the picks in every other row and that carry this value in
        // row index. Rows with no pick do not filter anything.
        for (item in skus) {
            // The value's own row is exempt from matching, so the other values in the same row
            // stay reachable while one of them is picked.
            val condition1 = index == 0 || map[0].isNullOrEmpty() || item.key1 == map[0]
            val condition2 = index == 1 || map[1].isNullOrEmpty() || item.key2 == map[1]
            val condition3 = index == 2 || map[2].isNullOrEmpty() || item.key3 == map[2]
            val condition4 = index == 3 || map[3].isNullOrEmpty() || item.key4 == map[3]
            val condition5 = index == 4 || map[4].isNullOrEmpty() || item.key5 == map[4]
            val condition6 = skuAttribute.value == item.getKeys()[index]

            if (condition1 && condition2 && condition3 && condition4 && condition5 && condition6) {
                filterList.add(item)
            }
        }
        if (filterList.isEmpty()) {
            return SkuStatus.NotSelectable
        }
        // For example, with picks {0: Black} and SKUs (Black,128,in stock) and (Black,256,out of
        // stock), the value 256 in row 1 keeps only Black/256, which gives UnselectedOutOfStock. A
        // value 512 keeps no SKU and is NotSelectable.
        val isOutOfStock = filterList.all { it.stock == false }
        if (selected && isOutOfStock) {
            return SkuStatus.SelectedOutOfStock
        }
        if (!selected && isOutOfStock) {
            return SkuStatus.UnselectedOutOfStock
        }
        if (selected && !isOutOfStock) {
            return SkuStatus.Selected
        }
        if (!selected && !isOutOfStock) {
            return SkuStatus.Unselected
        }
        return SkuStatus.Unselected

    }

    private fun notifyData() {
        val finalData = data.mapIndexed { index, skuBean ->
            val proxy = NewSkuViewHolder(skuBean)
            proxy.skuBean.list.forEach { skuAttribute ->
                skuAttribute.status = getStatus(skuAttribute, index)
            }
            // A deselect stores "" instead of removing the entry, and getUnSelectAttributes and
            // the SKU lookup both treat "" as unpicked.
            proxy.checkListener = { position, value, selected ->
                if (!selected) {
                    map[position] = ""
                } else {
                    map[position] = value
                }
                onSkuSelectMapListener(map)
                onSelect()
            }
            proxy
        }
        mAdapter.setNewData(finalData)
    }

    private fun onSelect() {
        updateStatus()
        val unSelectAttributes = getUnSelectAttributes()
        unSelectAttributesChangeListener(unSelectAttributes)
        // A SKU is looked up only once every row has a choice. Null keys and absent choices are
        // compared as "" so rows the SKU lacks still match.
        if (unSelectAttributes == "") {
            val find = skus.find {
                (map[0] ?: "") == (it.key1 ?: "") && (map[1] ?: "") == (it.key2 ?: "")
                        && (map[2] ?: "") == (it.key3 ?: "")
                        && (map[3] ?: "") == (it.key4 ?: "")
                        && (map[4] ?: "") == (it.key5 ?: "")
            } ?: return
            onSkuSelectChangeListener(find.skuId?:"")
        }
    }

    /**
     * Recomputes every value in every row, because a pick in one row changes which combinations
     * remain for all the others. notifyDataSetChanged then redraws the whole list.
     */
    private fun updateStatus() {
        mAdapter.data.forEachIndexed { index, proxy ->
            val holder = proxy as NewSkuViewHolder
            holder.skuBean.list.forEach {
                it.status = getStatus(it, index)
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Collects the titles of adapter rows whose pick is missing or empty and joins them with "、".
     * An empty result means every row has a pick, which is the condition onSelect uses to start
     * the SKU lookup.
     */
    fun getUnSelectAttributes(): String {
        val finalList = ArrayList<String?>()
        mAdapter.data.forEachIndexed { index, proxy ->
            val holder = proxy as NewSkuViewHolder

            map[index].let {
                if (it.isNullOrEmpty()) {
                    finalList.add(holder.skuBean.title)
                }
            }
        }
        return finalList.joinToString("、")
    }

    fun setData(
        skus: List<AttributesItems>,
        data: List<SkuBean>,
        currentSku: String,
        map: LinkedHashMap<Int, String>? = null
    ) {
        this.skus = skus
        this.data = data
        this.currentSku = currentSku
        // With no map given, the picks are seeded from the SKU whose id equals currentSku, and its
        // null keys become "". If no SKU matches, the map keeps whatever entries it already had.
        if (map == null) {
            skus.find { it.skuId == currentSku }?.let {
                this@SkuLayout.map[0] = it.key1 ?: ""
                this@SkuLayout.map[1] = it.key2 ?: ""
                this@SkuLayout.map[2] = it.key3 ?: ""
                this@SkuLayout.map[3] = it.key4 ?: ""
                this@SkuLayout.map[4] = it.key5 ?: ""
            }
        } else {
            // The caller's map object itself is kept, so later picks write into it.
            this@SkuLayout.map = map
        }
        notifyData()
    }

}
