package com.heytap.store.product.businessbase.data.newdata

/**
 * Callers compare against these exact strings, so change the values only if the matching strings
 * change too.
 */
const val PROMOTION_TYPE_CROWN_FUNDING = "CROWN_FUNDING"//冠名宠机
const val PROMOTION_TYPE_DEPOSIT_SALE = "DEPOSIT_SALE"//定金预售
const val PROMOTION_TYPE_FISSION_PINGOU = "FISSION_PINGOU"//裂变拼购
const val PROMOTION_TYPE_REDUCE = "REDUCE"//满减活动
const val PROMOTION_TYPE_FLASH_SALE = "FLASH_SALE"//秒杀活动
const val PROMOTION_TYPE_FULL_PRE_SALE = "FULL_PRE_SALE"//全款预售
