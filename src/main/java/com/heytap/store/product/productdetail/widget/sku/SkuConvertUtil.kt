/*
 * Converts a product's attribute form into Sku objects, and into a map from attribute name to
 * option values. attributesToSku pairs each config, by position, with the matching keyN field of
 * every sku item. getAttributesConfigs lists each config's option strings.
 */
package com.heytap.store.product.productdetail.widget.sku

import com.heytap.store.product.businessbase.data.newdata.AttributesForm
import com.heytap.store.product.productdetail.data.Sku
import com.heytap.store.product.productdetail.data.SkuAttribute

object SkuConvertUtil {

    /**
     * skuItems + config 合并成 sku
     * */
    fun attributesToSku (attributes: AttributesForm): List<Sku>{
        val skuList = mutableListOf<Sku>()
        // Null skuItems yields an empty list, and null configs yields Skus with no attributes.
        attributes.skuItems?.forEach { skuItem ->
            val attributeList = mutableListOf<SkuAttribute>()
            attributes.configs?.forEachIndexed { index, configsItem ->
                val skuAttribute = SkuAttribute().apply {
                    key = configsItem.name?: ""
                    // Only the first five configs map to key1 through key5, and later indexes get
                    // null and are skipped. Example: configs Color and Storage with key1 "Black"
                    // and key2 null give one attribute, Color=Black.
                    val value = when(index) {
                        0 -> skuItem.key1
                        1 -> skuItem.key2
                        2 -> skuItem.key3
                        3 -> skuItem.key4
                        4 -> skuItem.key5
                        else -> null
                    }
                    value?.let {
                        this.value = value
                        attributeList.add(this)
                    }
                }
            }
            val sku = Sku().apply {
                id = skuItem.skuId
                stockQuantity = 1
                this.attributes = attributeList
            }
            skuList.add(sku)
        }
        return skuList
    }

    fun getAttributesConfigs(attributes: AttributesForm): Map<String, List<String>> {
        val attributesMap = mutableMapOf<String, List<String>>()
        attributes.configs?.forEach { configsItem ->
            val key = configsItem.name?:""
            val attributesList: List<String> = configsItem.values?.map { it.item?: "" }?: emptyList()
            // The first config with a given name wins. Later duplicates are dropped, including
            // unnamed configs that share the empty key.
            if (!attributesMap.contains(key)) {
                attributesMap[key] = attributesList
            }
        }
        return attributesMap
    }
}
