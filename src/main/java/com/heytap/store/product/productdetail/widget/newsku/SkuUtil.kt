/*
 * Turns the attribute configs of a goods detail or of a suite item into SkuBean rows, one per
 * config, each holding SkuAttribute values keyed by the config name. The two functions differ only
 * in that the goods-detail version also requires showColorValue to be true before color data is
 * kept. Null attributes give an empty list, and a config with null values gives a row with no
 * values.
 */
package com.heytap.store.product.productdetail.widget.newsku

import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm
import com.heytap.store.product.businessbase.data.newdata.SuitsSpuItem
import com.heytap.store.product.productdetail.data.SkuAttribute
import com.heytap.store.product.productdetail.data.SkuBean

object SkuUtil {
    fun getAttributesConfigs(goodsDetailForm: GoodsDetailForm): List<SkuBean> {
        val attributes = goodsDetailForm.attributes ?: return ArrayList()
        val list = ArrayList<SkuBean>()
        attributes.configs?.forEach { configs ->
            val title = configs.name ?: ""
            // Swatches need every value to have a color or colorSample. A null values list yields
            // false, while an empty one yields true, since all() on an empty list is true.
            val containColor = configs.values?.all {
                !(it.color.isNullOrEmpty() && it.colorSample.isNullOrEmpty())
            } == true && goodsDetailForm.showColorValue==true
            // The config's checked flag must also equal 1. Otherwise color and colorSample are set
            // to "", and a null item becomes an empty value.
            val showColorVal = containColor && configs.checked==1
            val map = configs.values?.map {
                SkuAttribute(
                    key = title,
                    value = it.item ?: "",
                    color = if(showColorVal) it.color ?: "" else "",
                    colorSample = if(showColorVal) it.colorSample ?: "" else "",
                )
            } ?: ArrayList()
            list.add(
                SkuBean(title, map)
            )
        }
        return list
    }
    fun getAttributesConfigs2(goodsDetailForm: SuitsSpuItem): List<SkuBean> {
        val attributes = goodsDetailForm.attributes ?: return ArrayList()
        val list = ArrayList<SkuBean>()
        attributes.configs?.forEach { configs ->
            val title = configs.name ?: ""
            // This is the same swatch rule as in getAttributesConfigs, but without the
            // showColorValue requirement.
            val containColor = configs.values?.all {
                !(it.color.isNullOrEmpty() && it.colorSample.isNullOrEmpty())
            } == true
            val showColorVal = containColor && configs.checked==1
            val map = configs.values?.map {
                SkuAttribute(
                    key = title,
                    value = it.item ?: "",
                    color = if(showColorVal) it.color ?: "" else "",
                    colorSample = if(showColorVal) it.colorSample ?: "" else "",
                )
            } ?: ArrayList()
            list.add(
                SkuBean(title, map)
            )
        }
        return list
    }
}
