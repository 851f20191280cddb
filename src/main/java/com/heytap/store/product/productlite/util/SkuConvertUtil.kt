/*
 * Converts a product's AttributesForm into a list of Sku objects, pairing each sku item's key1 to
 * key5 with the config names in order. It also groups the config names with their item values in
 * declaration order.
 */
package com.heytap.store.product.productlite.util

import com.heytap.store.product.businessbase.data.newdata.AttributesForm
import com.heytap.store.product.productdetail.data.Sku
import com.heytap.store.product.productdetail.data.SkuAttribute

object SkuConvertUtil {
    /**
     * 商品套餐属性参数集合
     */
    fun attributesToSku(attributes: AttributesForm?): List<Sku> {
        // An empty list comes back when attributes is null, and also when skuItems is null.
        val skus = mutableListOf<Sku>()
        if (attributes == null) {
            return skus
        }

        attributes.skuItems?.forEach {
            val skuAttributes = mutableListOf<SkuAttribute>()

            // index pairs each config position with key1 to key5, so configs past the fifth get
            // null and are skipped. For configs ["颜色","配置"] with key1="A" and key2=null, the sku
            // gets only the attribute 颜色=A.
            var index = 0
            attributes.configs?.forEach { config ->
                val skuAttr = SkuAttribute().apply {
                    key = config.name ?: ""
                }

                val value: String? = when (index) {
                    0 -> it.key1
                    1 -> it.key2
                    2 -> it.key3
                    3 -> it.key4
                    4 -> it.key5
                    else -> null
                }

                value?.let {
                    skuAttr.value = it
                    skuAttributes.add(skuAttr)
                }
                index++
            }

            skus.add(Sku().apply {
                id = it.skuId
                // Stock is fixed at 1 for every sku, whatever the source data holds.
                stockQuantity = 1
                this.attributes = skuAttributes
            })
        }

        return skus
    }

    fun getAttributesConfigs(attributes: AttributesForm): Map<String, List<String>> {
        // LinkedHashMap keeps the configs in declaration order; a null config name becomes the key
        // "", and null item values become "".
        val configs = LinkedHashMap<String, List<String>>()
        attributes.configs.orEmpty().forEach { config ->
            val name = config.name.orEmpty()
            val values = config.values?.map { v -> v.item.orEmpty() }.orEmpty()
            // the first config with a given name wins
            if (!configs.containsKey(name)) {
                configs[name] = values
            }
        }
        return configs
    }
}
